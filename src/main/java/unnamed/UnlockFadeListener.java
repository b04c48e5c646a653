package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.drarotra.mediapro.lockscreen.service.KUnlockScreenService;

/**
 * {@link ViewPager.OnPageChangeListener} implementation for fade changes in
 * {@link KUnlockScreenService}
 */
public final class UnlockFadeListener implements ViewPager.OnPageChangeListener {
	/** Instance of Unlock screen service */
	private KUnlockScreenService service;

	/**
	 * Public constructor
	 * 
	 * @param service
	 *            instance of {@link KUnlockScreenService}
	 */
	public UnlockFadeListener(KUnlockScreenService service) {
		this.service = service;
	}

	public void onPageSelected(int position) {
	}

	// when slide, change overlayView and blurView
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// position is the page left of the scroll. From page 0 the overlay is half transparent and
		// the blur shows. From page 1 the overlay is cleared and the blur hidden. Higher positions
		// change nothing.
		if (position == 0) {
			service.overlayView.setAlpha(0.5F);
			service.blurView.setVisibility(View.VISIBLE);
		}
		if (position == 1) {
			service.overlayView.setAlpha(0.0F);
			service.hideBlur();
		}
	}

	public void onPageScrollStateChanged(int state) {
	}

}
