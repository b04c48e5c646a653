package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.drarotra.mediapro.lockscreen.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.IOException;

import utils.UILApplication;

public class ImagePagerFragment extends Fragment {
	
	DisplayImageOptions imageOptions;
	String[] imageUris;
	
	Context context;
	String[] assetNames = null ;
	
	ProgressBar progressBar;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AssetManager am = getActivity().getAssets();

		context = getActivity();
		try {
			assetNames = am.list("imagebackground");
			Log.d("bbbbbbbbb", "" + assetNames);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// One URI slot for each asset name; a folder with no files gives a zero-length array.
		imageUris = new String[assetNames.length];

		// uris are stored in reverse order of the asset list
		int ppp = assetNames.length - 1;
		// With assets a, b, c this gives [c, b, a]; SystemWallpaperClickListener relies on this order.
		for (int i = 0; i < assetNames.length; i++) {
			imageUris[ppp] = "assets://imagebackground/" + assetNames[i];
			// ppp counts down from length-1 to 0 while i counts up, so i + ppp is always length-1.
			ppp--;

		}

		Log.e("SIZE", "size" + imageUris.length);

		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageForEmptyUri(R.drawable.ic_empty);
		builder.showImageOnFail(R.drawable.ic_error);
		// Clears an ImageView that is being reused before the new image loads, so an old page's
		// picture does not show in the meantime.
		builder.resetViewBeforeLoading(true);
		builder.cacheOnDisk(true);
		// EXACTLY scales the decoded image to the target view size, which keeps memory low
		// together with the 2-byte-per-pixel RGB_565 config below.
		builder.imageScaleType(ImageScaleType.EXACTLY);
		Bitmap.Config config = Bitmap.Config.RGB_565;
		if (config == null) {
			throw new IllegalArgumentException("bitmapConfig can't be null");
		}
		builder.bitmapConfig(config);
		builder.considerExifParams(true);
		// Each loaded image fades in over 300 milliseconds.
		builder.displayer(new FadeInBitmapDisplayer(300));
		imageOptions = builder.build();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fr_image_pager, container, false);
		
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
		rootView.findViewById(R.id.gallery1);
		
		// The loader must be initialised before the adapter is set, because instantiateItem calls
		// ImageLoader.getInstance().displayImage.
		UILApplication.initImageLoader(getActivity());
		pager.setAdapter(new ImagePagerAdapter(this));
		
		return rootView;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

	}

	@Override
	public final void onPause() {

		super.onPause();

	}

	@Override
	public final void onResume() {
		super.onResume();
	}
	
	
	
}
