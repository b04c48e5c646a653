/*
 * Receives callbacks from Universal Image Loader for one pager page and hides that page's progress
 * bar whether the load succeeds or fails. On failure it turns the FailReason type into a short
 * message and shows it as a toast in the fragment's activity, which it reaches through the
 * adapter's pagerFragment field.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hides the spinner of its page once loading ends, on success or failure.
 */
final class ImageLoadListener extends SimpleImageLoadingListener {
	
	private ImagePagerAdapter adapter;
	/**
	 * Captured at construction, so a later page that replaces the fragment's shared progressBar
	 * field does not change which spinner this listener hides.
	 */
	private ProgressBar progressBar;

	ImageLoadListener(ImagePagerAdapter adapter, ProgressBar progressBar)
	{
		this.adapter = adapter;
		this.progressBar = progressBar;
	}
	
	@Override
	public final void onLoadingComplete(String iu, View view, Bitmap loadedImage) {
		
		progressBar.setVisibility(View.GONE);

	}

	@Override
	public final void onLoadingFailed(String iu, View view, FailReason failReason) {
		// Stays null for any failure type not listed in the switch.
		String message = null;
		switch (failReason.getType()) {
		case IO_ERROR:
			message = "Input/Output error";
			break;
		case DECODING_ERROR:
			message = "Image can't be decoded";
			break;
		case NETWORK_DENIED:
			message = "Downloads are denied";
			break;
		case OUT_OF_MEMORY:
			message = "Out Of Memory error";
			break;
		case UNKNOWN:
			message = "Unknown error";
			break;
		default:
			break;
		}
		Toast.makeText(adapter.pagerFragment.getActivity(), message, Toast.LENGTH_SHORT).show();

		progressBar.setVisibility(View.GONE);

	}
	
}
