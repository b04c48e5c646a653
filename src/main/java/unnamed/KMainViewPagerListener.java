/*
 * Unlocks from the main screen's pager: once a scroll comes to rest, the activity finishes and
 * launches the package it holds for unlocking.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.drarotra.mediapro.lockscreen.activity.KMainActivity;
import com.drarotra.mediapro.lockscreen.viewpager.VerticalViewPager;

public final class KMainViewPagerListener implements ViewPager.OnPageChangeListener {
	private KMainActivity activity;

	public KMainViewPagerListener(KMainActivity a) {
		this.activity = a;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// State 0 is ViewPager.SCROLL_STATE_IDLE, reached whenever a drag or settle ends.
		if (state == 0) {
			// hide my activity
			this.activity.finish();
			// unlock to package
			KMainActivity.launchPackage(this.activity, KMainActivity.getUnlockPackage(this.activity));
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		try {
			VerticalViewPager pager = null;
			pager.setCurrentItem(0);
		} catch (Exception e) {
		}
		// Any scroll position past the first page sets the static pager to item 1.
		if (position > 0)
			KMainActivity.pager.setCurrentItem(1);
	}

	@Override
	public void onPageSelected(int position) {
	}
}
