/*
 * Runs a GPS-based weather lookup. It stores a new fetcher in the adapter's shared static field,
 * turns on icon downloads, selects Celsius, and queries by location with the adapter passed as the
 * callback, printing any exception from those steps.
 */
package unnamed;

import android.util.Log;

final class GpsSearchTask implements Runnable {		
	private PinLockPagerAdapter owner;
	
	GpsSearchTask(PinLockPagerAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		PinLockPagerAdapter.weatherFetcher = WeatherFetcher.create(5000, 5000, true);

    	try {
			Log.d("searchByGPS", "searchByGPS");
			
			PinLockPagerAdapter.weatherFetcher.downloadIcons = true;
			PinLockPagerAdapter.weatherFetcher.setTemperatureUnit(TemperatureUnit.CELSIUS);
			PinLockPagerAdapter.weatherFetcher.queryByGps(owner.service.getApplicationContext(), owner);
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
	}    	
}
