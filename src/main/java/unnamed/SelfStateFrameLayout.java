/*
 * Wraps a page view in a full-size FrameLayout whose instance-state save and restore cover only
 * the frame itself, so the page's child views are neither saved nor restored through it. wrap
 * hands the page's layout params to the container and gives the page MATCH_PARENT in both
 * directions.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class SelfStateFrameLayout extends FrameLayout {
	static ViewGroup wrap(View page) {
		SelfStateFrameLayout container = new SelfStateFrameLayout(page.getContext());
		// A page without params leaves the container with its default ones.
		ViewGroup.LayoutParams lp = page.getLayoutParams();
		if (lp != null)
			container.setLayoutParams(lp);

		page.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(page);
		return container;
	}

	private SelfStateFrameLayout(Context context) {
		super(context);
	}

	// Saves and restores only this view's own state, not the children's
	@Override
	protected final void dispatchSaveInstanceState(SparseArray<Parcelable> states) {
		dispatchFreezeSelfOnly(states);
	}

	@Override
	protected final void dispatchRestoreInstanceState(
			SparseArray<Parcelable> states) {
		dispatchThawSelfOnly(states);
	}
}
