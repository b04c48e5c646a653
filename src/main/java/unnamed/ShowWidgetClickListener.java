package unnamed;

import android.util.Log;
import android.view.View;

import com.drarotra.mediapro.lockscreen.viewpager.VerticalViewPager;

/**
 * Click listener that LockPagerAdapter sets on the widget layout of each page; every click writes
 * a debug log entry, and exceptions inside onClick are caught and dropped.
 */
final class ShowWidgetClickListener implements View.OnClickListener {
		ShowWidgetClickListener(LockPagerAdapter adapter){
			
		}
		
        public final void onClick (View view)
        {
          Log.d("Test success", "OK");
          try {
            ((VerticalViewPager) null).setCurrentItem(1);
          } catch (Exception e) {
          }
        }
      };
