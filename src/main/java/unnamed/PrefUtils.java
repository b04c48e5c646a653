/*
 * Groups static helpers over one SharedPreferences store, which every accessor reaches through
 * prefs, plus two image helpers. applyBlur hands the work to WallpaperLoadTask. blurBitmap blurs
 * on the calling thread: it copies the pixels into an int array, then runs boxBlur along rows and
 * then along columns, with add keeping the running sums for each channel.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Reads and writes the app's default shared preferences. An absent string reads as "null_value",
 * which every caller treats as unset; an absent boolean reads as false.
 */
public final class PrefUtils {

	/**
	 * Every accessor calls this again, so all of them read and write the same default store for
	 * the given context's package.
	 */
	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getString(Context context, String key) {
		// Keys that were never written come back as the sentinel rather than null, so callers
		// compare with equals and need no null check.
		return prefs(context).getString(key, "null_value");
	}

	public static boolean getBoolean(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes to disk before it returns, and its boolean result is dropped here.
		prefs(context).edit().putString(key, value).commit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static boolean contains(Context context, String key) {
		return prefs(context).contains(key);
	}

	public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
		// The two-argument Resources.getDrawable with a Theme exists only from API 21.
		return resources.getDrawable(id, theme);
	}

	/**
	 * Blurs the bitmap off the UI thread and sets the result as the view's background.
	 */
	public static void applyBlur(Context context, Bitmap bitmap, View view, float radius) {
		new WallpaperLoadTask(bitmap, context, radius, view).execute();
	}

	/**
	 * Returns a blurred copy: a horizontal then a vertical box blur of the given radius, run twice.
	 */
	public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
		// The radius is rounded and then raised to at least 1, so 0.4 becomes r = 1, giving a
		// 3-pixel window.
		int w = bitmap.getWidth(), h = bitmap.getHeight(), r = Math.max(1, Math.round(radius));
		int[] pixels = new int[w * h];
		// Copies the pixels as packed ARGB ints with a row stride of w, so pixel (x, y) sits at y
		// * w + x.
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		// The first call blurs rows from pixels into tmp, and the second blurs columns back into
		// pixels, so each round ends with its output in pixels again.
		for (int pass = 0; pass < 2; pass++) {
			boxBlur(pixels, tmp, h, w, r, 1, w);
			boxBlur(tmp, pixels, w, h, r, w, 1);
		}
		// The result is a new ARGB_8888 bitmap, and the input bitmap is never written to.
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Averages each pixel with the r pixels on each side along one direction: lines of length len
	 * whose pixels lie step apart, the lines themselves lineStep apart. Edges repeat the end pixel.
	 */
	private static void boxBlur(int[] in, int[] out, int lines, int len, int r, int step, int lineStep) {
		// Sums are divided by the full window width even at the edges, because clamped reads fill
		// the missing neighbours.
		int span = 2 * r + 1;
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			// Sums are kept in the order alpha, red, green, blue, and are reset for every line.
			int[] sum = new int[4];
			for (int i = -r; i <= r; i++)
				add(sum, in[base + Math.min(Math.max(i, 0), len - 1) * step], 1);
			for (int i = 0; i < len; i++) {
				// Worked example with r = 1: for channel values 10, 20, 30 the first sum is 10 +
				// 10 + 20 = 40, so out[0] is 13. Adding 30 and removing 10 gives 60, so out[1] is
				// 20. Integer division rounds down.
				out[base + i * step] = (sum[0] / span) << 24 | (sum[1] / span) << 16 | (sum[2] / span) << 8 | sum[3] / span;
				// Slides the window one pixel on: adds the pixel entering at i + r + 1 and removes
				// the one leaving at i - r, each clamped to the line.
				add(sum, in[base + Math.min(i + r + 1, len - 1) * step], 1);
				add(sum, in[base + Math.max(i - r, 0) * step], -1);
			}
		}
	}

	private static void add(int[] sum, int color, int sign) {
		// The unsigned shift keeps alpha in 0..255. A signed shift would make an opaque pixel's
		// alpha negative.
		sum[0] += sign * (color >>> 24);
		sum[1] += sign * ((color >> 16) & 0xff);
		sum[2] += sign * ((color >> 8) & 0xff);
		sum[3] += sign * (color & 0xff);
	}
}
