/*
 * Hosts one ImagePagerFragment that fills the content area and receives the launching intent's
 * extras as its arguments. The fragment is looked up by its class simple name as the tag, so after
 * recreation the existing instance is reused rather than a second one being added.
 */
package com.drarotra.mediapro.lockscreen.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import unnamed.ImagePagerFragment;

public class WallpaperHomeImageActivity extends FragmentActivity {

	@Override
	public void onCreate(Bundle bundle) {

		super.onCreate(bundle);

		Log.d("devuser", "frindex" + getIntent().getIntExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 0));

		String tag = ImagePagerFragment.class.getSimpleName();

		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
		
		// Only a newly created fragment gets the intent extras; a restored one keeps the arguments
		// it was created with.
		if (fragment == null) {
			
			fragment = new ImagePagerFragment();
			fragment.setArguments(getIntent().getExtras());
		}
		// replace on android.R.id.content swaps out any fragment already there, so only one pager
		// fragment stays attached.
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment,

				tag).commit();
	}
}
