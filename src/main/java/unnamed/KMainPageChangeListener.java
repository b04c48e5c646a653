/*
 * Switches the main screen's overlay opacity and blur view while its pager scrolls.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.drarotra.mediapro.lockscreen.activity.KMainActivity;

public final class KMainPageChangeListener implements ViewPager.OnPageChangeListener {
	private KMainActivity activity;

	public KMainPageChangeListener(KMainActivity a) {
		this.activity = a;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While page 0 is scrolled, the overlay sits at half opacity with the blur shown; on page
		// 1 the overlay goes fully clear and the blur is hidden. Other positions change nothing.
		if (position == 0) {
			this.activity.overlayView.setAlpha(0.5f);
			this.activity.blurView.setVisibility(View.VISIBLE);
		}
		if (position == 1) {
			this.activity.overlayView.setAlpha(0.0f);
			this.activity.hideBlurView();
		}
	}

	@Override
	public void onPageSelected(int position) {
	}
}
