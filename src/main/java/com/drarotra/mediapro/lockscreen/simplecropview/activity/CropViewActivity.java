/*
 * Crop screen. onCreate binds the crop view and sends every button to one CropButtonClickListener:
 * the aspect-ratio modes, done, fit, rotate and change image. That listener reaches the crop view
 * through getCropImageView. The gallery pick returns in onActivityResult, which decodes the chosen
 * image and puts it into the crop view.
 */
package com.drarotra.mediapro.lockscreen.simplecropview.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarotra.mediapro.lockscreen.R;
import com.isseiaoki.simplecropview.CropImageView;

import unnamed.BitmapLoader;
import unnamed.CropButtonClickListener;
import unnamed.LockScreenUtils;

/**
 * Crop screen: picks an image from the gallery, crops it in one of the listener's modes and saves
 * it as the lock screen background.
 */
public class CropViewActivity extends Activity {

	private CropImageView cropImageView;

	public static CropImageView getCropImageView(CropViewActivity my) {
		return my.cropImageView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_view);
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);

		// One listener instance serves all twelve buttons and tells them apart by the clicked
		// view.
		CropButtonClickListener listener = new CropButtonClickListener(this);
		int[] buttonIds = { R.id.buttonDone, R.id.buttonFitImage, R.id.button1_1, R.id.button3_4,
				R.id.button4_3, R.id.button9_16, R.id.button16_9, R.id.buttonCustom, R.id.buttonFree,
				R.id.buttonCircle, R.id.buttonChangeImage, R.id.buttonRotateImage };
		for (int id : buttonIds) {
			// Each id must exist in activity_crop_view; otherwise findViewById returns null and
			// setOnClickListener throws.
			findViewById(id).setOnClickListener(listener);
		}
		// Opened with no extras, the screen starts with the gallery pick.
		if (getIntent().getExtras() == null) {
			// Calls the listener directly with the change-image button as the view, the same path
			// a tap takes.
			listener.onClick(findViewById(R.id.buttonChangeImage));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the gallery pick; the image is decoded at about the screen size.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			cropImageView.setImageBitmap(BitmapLoader.decodeSampledUri(this, data.getData(),
					LockScreenUtils.getScreenWidth(this), LockScreenUtils.getScreenHeight(this)));
		}
	}
}
