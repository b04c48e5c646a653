package unnamed;

import android.util.Log;

/**
 * Each run creates a new fetcher and replaces the shared static one. Failures are only logged.
 */
final class GpsSearchTask implements Runnable {		
	private LockPagerAdapter2 owner;
	
	GpsSearchTask(LockPagerAdapter2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		LockPagerAdapter2.weatherFetcher = WeatherFetcher.create(5000, 5000, true);

    	try {
			Log.d("searchByGPS", "searchByGPS");
			
			LockPagerAdapter2.weatherFetcher.downloadIcons = true;
			// Always requests Celsius, because onWeatherLoaded does its own Fahrenheit conversion.
			LockPagerAdapter2.weatherFetcher.setTemperatureUnit(TemperatureUnit.CELSIUS);
			LockPagerAdapter2.weatherFetcher.queryByGps(owner.service.getApplicationContext(), owner);
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
	}    	
}
