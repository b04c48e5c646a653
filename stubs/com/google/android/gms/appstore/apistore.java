package com.google.android.gms.appstore;

import android.app.Activity;

/**
 * Plain stand-in for an app-store service library that no registry serves; the settings screen
 * hands it the activity as it opens. It does nothing here.
 */
public final class apistore {

	public static void setting(Activity activity) {
	}
}
