package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.drarotra.mediapro.lockscreen.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Supplies ViewPager pages, one for each URI in the fragment's imageUris array. Each page is
 * inflated from item_pager_image, and its image is loaded asynchronously through the ImageLoader
 * singleton with the fragment's display options. An ImageLoadListener hides the page's spinner
 * when loading ends, and the page's button gets a SystemWallpaperClickListener bound to that
 * position. The fragment must have built imageUris and imageOptions in onCreate before the pager
 * asks for pages.
 */
final class ImagePagerAdapter extends PagerAdapter {

	private LayoutInflater inflater;
	ImagePagerFragment pagerFragment;

	ImagePagerAdapter(ImagePagerFragment pagerFragment) {
		this.pagerFragment = pagerFragment;
		inflater = LayoutInflater.from(pagerFragment.getActivity());

	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final int getCount() {

		// The page count follows the fragment's array, so an empty asset folder gives a pager with
		// no pages.
		return pagerFragment.imageUris.length;
	}

	@Override
	public final Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
		assert imageLayout != null;

		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.ivPicture);
		Button button = (Button) imageLayout.findViewById(R.id.setwallpaper);
		// Shared field: each new page replaces it, so the load listener is handed this page's spinner
		// as it is now.
		pagerFragment.progressBar = (ProgressBar) imageLayout.findViewById(R.id.loading);

		ImageLoader.getInstance().displayImage(pagerFragment.imageUris[position], imageView, pagerFragment.imageOptions, new ImageLoadListener(this, pagerFragment.progressBar));

		button.setOnClickListener(new SystemWallpaperClickListener(this, position));


		// The inflated page is itself the key object: destroyItem removes it, and isViewFromObject
		// matches it by equals.
		view.addView(imageLayout, 0);

		return imageLayout;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {

		return view.equals(object);
	}

}
