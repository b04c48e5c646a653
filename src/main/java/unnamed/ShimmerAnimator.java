/*
 * Drives a ShimmerTextView's band position from 0 to 1 in every cycle, using a ValueAnimator that
 * repeats forever.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.drarotra.mediapro.lockscreen.view.ShimmerTextView;

/**
 * Sweeps a light band across a ShimmerTextView, again and again.
 */
public final class ShimmerAnimator {

	private long duration = 1000L;

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void start(final ShimmerTextView view) {
		// start reads duration only here, so setDuration affects only later starts. No animator is
		// kept, so each call runs one more animator.
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(duration);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				view.setBandPosition((Float) animation.getAnimatedValue());
			}
		});
		animator.start();
	}
}
