/*
 * create fixes the timeouts. queryByGps then starts a thread that runs query, which picks the
 * newest last-known fix, reverse-geocodes it to one address, builds the request from the stored or
 * default server base and the chosen unit, parses the JSON reply, and can also fetch the icon. get
 * performs each HTTP GET with the configured timeouts and returns the whole body. unit and
 * downloadIcons are read only when query runs on the worker thread, not when queryByGps is called.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drarotra.mediapro.lockscreen.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Asks the weather server (base address in pref_weather_server_url, default in res/values) for the
 * weather at the device's last known location. The server answers GET
 * {base}/weather?lat=..&lon=..&units=celsius|fahrenheit with JSON {"temperature": int,
 * "description": text, "icon": address of the icon, absolute or relative to the request}.
 */
public final class WeatherFetcher {

	/** When set, the condition icon is fetched into WeatherResult.icon. */
	public boolean downloadIcons;
	/**
	 * Timeouts are in milliseconds and go unchanged to HttpURLConnection, where 0 means no limit.
	 */
	private final int connectTimeout;
	private final int readTimeout;
	/**
	 * Only FAHRENHEIT changes the request. Any other value, including null, sends units=celsius.
	 */
	private TemperatureUnit unit = TemperatureUnit.CELSIUS;

	private WeatherFetcher(int connectTimeout, int readTimeout, boolean downloadIcons) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.downloadIcons = downloadIcons;
	}

	public static WeatherFetcher create(int connectTimeoutMs, int readTimeoutMs, boolean downloadIcons) {
		return new WeatherFetcher(connectTimeoutMs, readTimeoutMs, downloadIcons);
	}

	public void setTemperatureUnit(TemperatureUnit unit) {
		this.unit = unit;
	}

	public static int toFahrenheit(int celsius) {
		// celsius * 9 is integer arithmetic before the float division. For 21, 189 / 5f + 32 =
		// 69.8, which rounds to 70, and -40 stays -40.
		return Math.round(celsius * 9 / 5f + 32);
	}

	/**
	 * Looks the weather up on a worker thread and hands one result to the callback on the main
	 * thread. A failure (no location, no address, server unreachable or wrong answer) is logged
	 * and hands nothing.
	 */
	public void queryByGps(Context context, final WeatherCallback callback) {
		// Keeps only the application context, so the worker thread does not hold the caller's
		// context, which may be an activity.
		final Context app = context.getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final WeatherResult result = query(app);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							callback.onWeatherLoaded(result);
						}
					});
				} catch (Exception e) {
					// Also catches SecurityException from location reads without permission,
					// malformed URLs and JSONException, so none of them reaches the caller.
					Log.e("WeatherFetcher", "weather lookup failed", e);
				}
			}
		}, "WeatherFetcher").start();
	}

	private WeatherResult query(Context context) throws Exception {
		// the newest fix among the enabled providers
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		// getProviders(true) lists only enabled providers. If a gps fix has time 1000 and a
		// network fix has time 2000, the network fix is chosen.
		for (String provider : manager.getProviders(true)) {
			Location last = manager.getLastKnownLocation(provider);
			if (last != null && (location == null || last.getTime() > location.getTime()))
				location = last;
		}
		if (location == null)
			throw new IOException("no last known location");
		// Geocoder blocks on a network lookup, one reason query runs off the main thread. Only the
		// first address is kept.
		List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
		if (addresses == null || addresses.isEmpty())
			throw new IOException("no address for " + location);

		String base = PrefUtils.getString(context, "pref_weather_server_url");
		// The "null_value" sentinel from PrefUtils means the preference was never set, so the
		// resource default is used.
		if (base.equals("null_value"))
			base = context.getString(R.string.default_weather_server_url);
		URL url = new URL(base + "/weather?lat=" + location.getLatitude() + "&lon=" + location.getLongitude()
				+ "&units=" + (unit == TemperatureUnit.FAHRENHEIT ? "fahrenheit" : "celsius"));
		// The body is decoded as UTF-8, and malformed JSON throws JSONException.
		JSONObject json = new JSONObject(new String(get(url), "UTF-8"));

		WeatherResult result = new WeatherResult();
		// getInt throws if the key is missing. A numeric value such as 21.6 is truncated to 21.
		result.temperature = json.getInt("temperature");
		result.description = json.getString("description");
		result.address = addresses.get(0);
		if (downloadIcons) {
			// Relative icon addresses resolve against the request URL, so "icons/sun.png" becomes
			// {base}/icons/sun.png with the query dropped. An absolute address is used as given.
			byte[] icon = get(new URL(url, json.getString("icon")));
			// decodeByteArray returns null for bytes it cannot decode, so icon can be null even
			// with downloadIcons set.
			result.icon = BitmapFactory.decodeByteArray(icon, 0, icon.length);
		}
		return result;
	}

	private byte[] get(URL url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(connectTimeout);
		connection.setReadTimeout(readTimeout);
		try {
			// getResponseCode sends the request, and any code other than 200, including other 2xx
			// codes, throws.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException(url + " answered " + connection.getResponseCode());
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Reads until end of stream, 8 KiB at a time, keeping the whole body in memory.
			for (int n; (n = in.read(buffer)) != -1; )
				out.write(buffer, 0, n);
			return out.toByteArray();
		} finally {
			// The connection is released on success and on every throw alike.
			connection.disconnect();
		}
	}
}
