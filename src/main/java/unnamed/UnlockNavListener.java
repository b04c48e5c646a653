/*
 * Page listener for the pager of KUnlockScreenService. Selecting page 0 stops the service, runs
 * its onDestroy directly and then launches the package the service reports as in the foreground.
 * While scrolling, any position above 0 sends the shared static pager to page 1.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.drarotra.mediapro.lockscreen.service.KUnlockScreenService;
import com.drarotra.mediapro.lockscreen.viewpager.VerticalViewPager;

/**
 * {@link ViewPager.OnPageChangeListener} implementation for navigation in
 * {@link KUnlockScreenService}
 */
public final class UnlockNavListener implements ViewPager.OnPageChangeListener {
	/** Instance of Unlock screen service */
	private KUnlockScreenService service;
	/**
	 * Public constructor
	 * 
	 * @param service
	 *            instance of {@link KUnlockScreenService}
	 */
	public UnlockNavListener(KUnlockScreenService service) {
		this.service = service;
	}

	public void onPageSelected(int position) {
		if (position == 0) {
			// stopSelf is followed by a direct onDestroy call, so teardown has run before the
			// foreground package is launched.
			service.stopSelf();
			service.onDestroy();
			KUnlockScreenService.launchPackage(this.service, KUnlockScreenService
					.getForegroundPackage(this.service));
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		try {
			((VerticalViewPager) null).setCurrentItem(0);
		} catch (Exception e) {
		}
		if (position > 0)
			KUnlockScreenService.pager.setCurrentItem(1);
	}

	public void onPageScrollStateChanged(int state) {
	}
}
