package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import weatherstub.WeatherServer;

/**
 * The shadows entry installs PlaceGeocoder in place of every Geocoder used during these tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WeatherFetcherTest.PlaceGeocoder.class)
public class WeatherFetcherTest {

    /** Every Geocoder answers with the address the test set (Robolectric's keeps one per instance). */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static so that one setting reaches every Geocoder the fetcher creates; volatile so the
         * test thread's write is seen by whichever thread calls getFromLocation.
         */
        public static volatile List<Address> addresses;

        /**
         * The coordinates and the result limit are ignored, and the same list comes back for any
         * query.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            return addresses;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port. The folder path is relative, so it resolves against the
        // working directory, which must be the project root for places.csv and the icons to be
        // found.
        server = WeatherServer.start(0, new File("stubs/weatherstub"));
        PrefUtils.putString(context, "pref_weather_server_url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Puts the device at the place, queries, and returns what reached the callback. */
    private List<WeatherResult> query(WeatherFetcher fetcher, String place, double lat, double lon) throws Exception {
        // The fix carries the current time and the GPS provider is enabled, so a last known
        // location is there for queryByGps to read.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.UK);
        address.setAddressLine(0, place);
        PlaceGeocoder.addresses = Collections.singletonList(address);

        List<WeatherResult> results = new ArrayList<>();
        // Cleared so that a log line left by an earlier query cannot end this wait at once.
        ShadowLog.clear();
        fetcher.queryByGps(context, results::add);
        // Waits at most 500 x 20 ms = 10 s. Sleeping gives other threads time, and idling delivers
        // anything posted to the main looper; either a result or a WeatherFetcher log line ends
        // the loop.
        for (int i = 0; i < 500 && results.isEmpty() && ShadowLog.getLogsForTag("WeatherFetcher").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return results;
    }

    @Test
    public void eachPlaceGetsTheWeatherOfItsNearestServerPlace() throws Exception {
        WeatherFetcher fetcher = WeatherFetcher.create(5000, 5000, true);
        fetcher.setTemperatureUnit(TemperatureUnit.CELSIUS);

        // Westminster's fix is nearest the server row that gives 14 and light rain. The address
        // comes from the geocoder, because the server sends only a place string.
        WeatherResult london = query(fetcher, "Westminster", 51.50, -0.13).get(0);
        assertEquals(14, london.temperature);
        assertEquals("Light rain", london.description);
        assertEquals("Westminster", london.address.getAddressLine(0));
        // The colour at (8, 8) shows which placeholder icon was downloaded.
        assertEquals(Color.parseColor("#1E6FD9"), london.icon.getPixel(8, 8));

        WeatherResult cairo = query(fetcher, "Giza", 29.98, 31.13).get(0);
        assertEquals(31, cairo.temperature);
        assertEquals("Sunny", cairo.description);
        assertEquals("Giza", cairo.address.getAddressLine(0));
        assertEquals(Color.parseColor("#F5C518"), cairo.icon.getPixel(8, 8));

        // Fahrenheit: asked of the server, and converted by the lock screens
        fetcher.setTemperatureUnit(TemperatureUnit.FAHRENHEIT);
        fetcher.downloadIcons = false;
        WeatherResult hot = query(fetcher, "Giza", 29.98, 31.13).get(0);
        // The server converts with round(31 * 9/5 + 32) = round(87.8) = 88, and toFahrenheit
        // agrees; for -3 it yields 26.6, rounded to 27.
        assertEquals(88, hot.temperature);
        // With downloadIcons off, no icon is fetched and the field stays null.
        assertEquals(null, hot.icon);
        assertEquals(88, WeatherFetcher.toFahrenheit(31));
        assertEquals(27, WeatherFetcher.toFahrenheit(-3));
        assertEquals(32, WeatherFetcher.toFahrenheit(0));
    }

    @Test
    public void unreachableServerHandsNothing() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket leaves a port that was free a moment ago, so
        // a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PrefUtils.putString(context, "pref_weather_server_url", "http://127.0.0.1:" + closedPort);
        List<WeatherResult> results = query(WeatherFetcher.create(2000, 2000, true), "Westminster", 51.50, -0.13);
        // The failure is logged under the WeatherFetcher tag, which is also what ended the wait.
        assertFalse(ShadowLog.getLogsForTag("WeatherFetcher").isEmpty());
        // One more idle lets any late posted result arrive before the check that none did.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
    }
}
