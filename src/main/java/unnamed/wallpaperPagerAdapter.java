/*
 * Serves ViewPager pages from a list of wallpaperItem. Each page is a new ImageView decoded when
 * the page is created, added to the container, returned as the page key, and removed again when
 * the pager discards it.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One page per bundled background, showing its asset image at screen size.
 */
public final class wallpaperPagerAdapter extends PagerAdapter {

	/**
	 * Public and read on every getCount call. After changing the list, call notifyDataSetChanged,
	 * as PagerAdapter requires.
	 */
	public List<wallpaperItem> items;
	private final Context context;

	public wallpaperPagerAdapter(Context context, List<wallpaperItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = new ImageView(context);
		page.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Decodes on the calling thread at screen size every time a page is created, because no
		// bitmap is cached here.
		page.setImageBitmap(BitmapLoader.decodeSampledAsset(context, "imagebackground/" + items.get(position).fileName,
				LockScreenUtils.getScreenWidth(context), LockScreenUtils.getScreenHeight(context)));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view is its own key, so identity comparison is enough.
		return view == object;
	}
}
