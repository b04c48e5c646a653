/*
 * Bound to one pager page. On a click it decodes the matching bundled image from the assets'
 * imagebackground folder and gives its bitmap to WallpaperManager, then shows a confirmation toast
 * and finishes the host activity. The page index counts back from the end of the fragment's
 * assetNames, so with 5 names page 1 opens index 3. The try-with-resources closes the asset stream
 * whether or not setting the wallpaper succeeds.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.drarotra.mediapro.lockscreen.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets the system wallpaper from the asset behind a page, then closes the activity.
 */
final class SystemWallpaperClickListener implements View.OnClickListener {
	
	private ImagePagerAdapter adapter;
	private final int position;
	
	SystemWallpaperClickListener(ImagePagerAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) {
		// With 3 assets, page 0 opens assetNames[2], since imageUris was filled in reverse.
		// asset names are shown in reverse order, so map the page back to its asset
		try (InputStream ins = adapter.pagerFragment.context.getAssets().open("imagebackground/" + adapter.pagerFragment.assetNames[adapter.pagerFragment.assetNames.length - 1 - position])) {
			// Only IOException is caught, so a failure to decode the image or to cast it to
			// BitmapDrawable propagates out of onClick.
			Drawable d = Drawable.createFromStream(ins, null);

			WallpaperManager wallpaperManager = WallpaperManager.getInstance(adapter.pagerFragment.context);

			// setBitmap replaces the system wallpaper and needs the SET_WALLPAPER permission.
			wallpaperManager.setBitmap(((BitmapDrawable) d).getBitmap());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The toast and finish run even when reading the asset failed.
		Toast.makeText(adapter.pagerFragment.getActivity(), adapter.pagerFragment.getString(R.string.set_Wallpaper_text), Toast.LENGTH_SHORT).show();
		adapter.pagerFragment.getActivity().finish();
	}
	
}
