/*
 * Handles a notice broadcast by logging it and reading the package, title, text and icon extras
 * into locals. The constructor keeps no reference to the adapter it receives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

final class PinLockNoticeReceiver extends BroadcastReceiver {
	
	PinLockNoticeReceiver(PinLockPagerAdapter owner) {
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		Log.d("CustomPagerAdapter", "onNotice");
		String pkg = intent.getStringExtra("package");
		String title = intent.getStringExtra("title");
		String body = intent.getStringExtra("text");
		// The cast needs the icon extra to be a Bitmap; a missing extra gives null.
		Bitmap icon = (Bitmap) intent.getParcelableExtra("icon");
	} 
}
