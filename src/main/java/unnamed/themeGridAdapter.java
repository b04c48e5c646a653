/*
 * Feeds a grid with wallpaperItem entries and inflates the given layout for each cell. Each item's
 * file is loaded from the assets through the Universal Image Loader singleton, which must be
 * started first, for example by UILApplication.initImageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.drarotra.mediapro.lockscreen.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One grid cell per bundled background, showing its asset image through the image loader.
 */
public final class themeGridAdapter extends ArrayAdapter<wallpaperItem> {

	private final int layoutId;

	public themeGridAdapter(Context context, int layoutId, List<wallpaperItem> items) {
		super(context, layoutId, items);
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled cell when one is offered. attachToRoot is false because the grid
		// itself adds the returned view.
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		// The layout passed to the constructor must contain an ImageView with the id
		// theme_item_image.
		ImageView image = (ImageView) convertView.findViewById(R.id.theme_item_image);
		ImageLoader.getInstance().displayImage("assets://imagebackground/" + getItem(position).fileName, image);
		return convertView;
	}
}
