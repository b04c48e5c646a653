/*
 * Receiver that LockPagerAdapter registers through LocalBroadcastManager for the "Msg" action;
 * onReceive logs each delivery and reads the package, title, text and icon extras from the intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class NoticeReceiver extends BroadcastReceiver{

	NoticeReceiver(LockPagerAdapter pager){
		
	}
	
	public final void onReceive(Context context, Intent intent){
        Log.d("CustomPagerAdapterNoPass", "onNotice");
        String packageName = intent.getStringExtra("package");
        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("text");
        intent.getParcelableExtra("icon");          
    }
}
