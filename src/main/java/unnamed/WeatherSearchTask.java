/*
 * Runs from the Handler posted in LockPagerAdapter.bindViews: creates a WeatherFetcher with
 * arguments 5000, 5000 and true, stores it on the adapter, turns on icon download and Celsius,
 * then starts a GPS query that reports back to the adapter's onWeatherLoaded.
 */
package unnamed;

import android.util.Log;

final class WeatherSearchTask implements Runnable {
	
	private LockPagerAdapter pager;
	
	WeatherSearchTask(LockPagerAdapter pager){
		this.pager = pager;
	}
	
	
	public final void run() {
		this.pager.weatherService = WeatherFetcher.create(5000, 5000, true);
		try {
			LockPagerAdapter adapter = pager;

			Log.d("searchByGPS", "searchByGPS");
			
			adapter.weatherService.downloadIcons = true;
			// Celsius is requested because onWeatherLoaded converts to Fahrenheit itself when the
			// preference asks for it.
			adapter.weatherService.setTemperatureUnit(TemperatureUnit.CELSIUS);
			WeatherFetcher fetcher = adapter.weatherService;
			LocationMode mode = LocationMode.GPS;
			adapter.weatherService.queryByGps(adapter.context.getApplicationContext(), adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
