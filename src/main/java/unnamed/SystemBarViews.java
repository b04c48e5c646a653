/*
 * Holds two blank Views made with the given context, each with a visibility flag. The flags start
 * false until a caller sets them.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Views standing in for the status and navigation bars on releases before API 21, each with
 * whether it is to be shown.
 */
public final class SystemBarViews {

	public boolean statusBarVisible;
	public boolean navigationBarVisible;
	public View statusBarView;
	public View navigationBarView;

	public SystemBarViews(Context context) {
		statusBarView = new View(context);
		navigationBarView = new View(context);
	}
}
