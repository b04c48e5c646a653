package unnamed;

import android.view.View;

import com.drarotra.mediapro.lockscreen.viewpager.VerticalViewPager;

/**
 * Click handler that LockPagerAdapter attaches to the outside layout of every page it binds;
 * exceptions raised inside onClick are caught and dropped.
 */
final class ClockClickListener implements View.OnClickListener{
	
	ClockClickListener(LockPagerAdapter adapter){
	}
	
	
	public final void onClick (View view)
    {
      try {
        ((VerticalViewPager) null).setCurrentItem(0);
      } catch (Exception e) {
      }
    }
}
