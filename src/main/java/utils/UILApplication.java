/*
 * Holds one static helper that starts the Universal Image Loader singleton once per process with
 * the default configuration.
 */
package utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader that the theme grid and the bundled images pager display through.
 */
public final class UILApplication {

	/**
	 * Starts the image loader with the default configuration; later calls leave it as it is.
	 */
	public static void initImageLoader(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			// Passes the application context, because the singleton outlives any activity that
			// calls this.
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}
}
