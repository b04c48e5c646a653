package unnamed;

/**
 * Implemented by PinLockPagerAdapter, which updates the weather views when a result arrives.
 */
public interface WeatherCallback {
	/**
	 * To be called when weather loading has completed.
	 *
	 * @param weatherResult Contains all weather information.
	 */
	void onWeatherLoaded(WeatherResult weatherResult);
}
