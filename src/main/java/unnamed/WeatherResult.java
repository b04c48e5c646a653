/*
 * Plain holder that WeatherFetcher.query fills on its worker thread and passes unchanged to the
 * callback on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.location.Address;

/**
 * One weather report for the device's place: the temperature in the unit that was asked for, the
 * place's address, the condition text and its icon (null unless icons are downloaded).
 */
public final class WeatherResult {
	public int temperature;
	public Address address;
	public String description;
	public Bitmap icon;
}
