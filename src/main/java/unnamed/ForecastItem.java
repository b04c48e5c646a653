/*
 * Holds one forecast entry's icon URL; the constructor ignores its WeatherResult argument.
 */
package unnamed;

public final class ForecastItem {
	String iconUrl;
	
	public ForecastItem(WeatherResult parent) {
	}
}
