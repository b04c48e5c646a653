/*
 * Handles every button on the crop screen. The done button cuts the crop frame out of the
 * displayed bitmap, optionally masks it to a circle, stretches it to screen size, saves it as a
 * PNG in the app folder and points the wallpaper preferences at that file before closing the
 * screen. The ratio buttons change the crop view's mode, the change button opens the gallery
 * picker, and the rotate button replaces the view's image with a rotated copy.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.CropImageView.CropMode;
import com.isseiaoki.simplecropview.CropImageView.RotateDegrees;
import com.drarotra.mediapro.lockscreen.R;
import com.drarotra.mediapro.lockscreen.simplecropview.activity.CropViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CropButtonClickListener implements View.OnClickListener {
	private CropViewActivity activity;
	
	public CropButtonClickListener(CropViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent pickIntent;
		switch (view.getId()) {
			case R.id.buttonDone:
				// Makes sure the folder the PNG is written into exists.
				LockScreenUtils.createAppFolder();
				CropImageView cropView = CropViewActivity.getCropImageView(activity);
				Bitmap bitmap = cropView.getImageBitmap();
				if(bitmap != null) {
					// Crop frame bounds converted to image coordinates
					float left = cropView.frameRect.left / cropView.scale;
					float top = cropView.frameRect.top / cropView.scale;
					float right = cropView.frameRect.right / cropView.scale;
					float bottom = cropView.frameRect.bottom / cropView.scale;
					// Frame and image rectangles are in view coordinates, so dividing by scale and
					// subtracting the image's offset gives bitmap pixels. Example: scale 0.5,
					// frame left 150, image left 50 gives x = 300 - 100 = 200.
					bitmap = Bitmap.createBitmap(bitmap, Math.round(left - cropView.imageRect.left / cropView.scale),
							Math.round(top - cropView.imageRect.top / cropView.scale), Math.round(right - left),
							Math.round(bottom - top), null, false);
					// A filled circle is drawn first, then SRC_IN keeps bitmap pixels only where
					// the circle is, leaving the corners transparent; the radius is half the
					// shorter side.
					if(cropView.cropMode == CropMode.CIRCLE && bitmap != null) {
						Bitmap circleBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
								Bitmap.Config.ARGB_8888);
						Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
						Canvas canvas = new Canvas(circleBitmap);
						int centerX = bitmap.getWidth() / 2;
						int centerY = bitmap.getHeight() / 2;
						Paint paint = new Paint();
						paint.setAntiAlias(true);
						paint.setFilterBitmap(true);
						canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY), paint);
						paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
						canvas.drawBitmap(bitmap, rect, rect, paint);
						bitmap = circleBitmap;
					}
				}
				else {
					bitmap = null;
				}
				FileOutputStream out = null;
				try {
					// Same folder createAppFolder creates; each save overwrites the single
					// converted_img.png.
					String path = Environment.getExternalStorageDirectory() + File.separator + "TohLockScreen";
					path = path + File.separator + "converted_img.png";
					out = new FileOutputStream(path);

					// Stretches to the exact screen size without keeping the aspect ratio. When
					// there was no bitmap, the null here makes this call throw, which the catch
					// reports as a save failure.
					Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 
							LockScreenUtils.getScreenWidth(activity), LockScreenUtils.getScreenHeight(activity), true);      

					// PNG is lossless, so the quality argument 0 is ignored.
					if(resizedBitmap.compress(Bitmap.CompressFormat.PNG, 0, out)){
						// The gallery flag and path are set only after a successful compress.
						PrefUtils.putBoolean(activity, "pref_is_gallery_bg", true);
						PrefUtils.putString(activity, "pref_gallery_image_uri", path);
						// LockScreenUtils.loadWallpaper reads this file: the device image, the asset choice blanked.
						activity.getSharedPreferences("pref_wallpaper", Context.MODE_PRIVATE).edit().putString("imagebackground", "")
								.putString("deviceimagebackground", Uri.fromFile(new File(path)).toString()).commit();
					}
					else{
						Toast.makeText(activity, R.string.save_img_fail, Toast.LENGTH_SHORT).show();
						PrefUtils.putBoolean(activity, "pref_is_gallery_bg", false);
					}

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity, R.string.save_img_fail, Toast.LENGTH_SHORT).show();
					PrefUtils.putBoolean(activity, "pref_is_gallery_bg", false);
				}finally{
					if(out!=null)
					{
						try {
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				// The screen closes whether or not the save succeeded.
				activity.finish();
				break;

			case R.id.buttonFitImage:
				CropViewActivity.getCropImageView(activity).setCropMode(CropMode.RATIO_FIT_IMAGE);
				break;

			case R.id.button1_1:
				CropViewActivity.getCropImageView(activity).setCropMode(CropMode.RATIO_1_1);
				break;

			case R.id.button3_4:
				CropViewActivity.getCropImageView(activity).setCropMode(CropMode.RATIO_3_4);
				break;

			case R.id.button4_3:
				CropViewActivity.getCropImageView(activity).setCropMode(CropMode.RATIO_4_3);
				break;

			case R.id.button9_16:
				CropViewActivity.getCropImageView(activity).setCropMode(CropMode.RATIO_9_16);
				break;

			case R.id.button16_9:
				CropViewActivity.getCropImageView(activity).setCropMode(CropMode.RATIO_16_9);
				break;
				
			case R.id.buttonCustom:
				// Sets a fixed 7:5 custom ratio rather than asking the user.
				CropViewActivity.getCropImageView(activity).setCustomRatio(7, 5);
				break;

			case R.id.buttonFree:
				CropViewActivity.getCropImageView(activity).setCropMode(CropMode.RATIO_FREE);
				break;
				
			case R.id.buttonCircle:
				CropViewActivity.getCropImageView(activity).setCropMode(CropMode.CIRCLE);
				break;

			case R.id.buttonChangeImage:
				pickIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				// Request code 1 tags the gallery result returned to the activity.
				activity.startActivityForResult(pickIntent, 1);

				break;

			case R.id.buttonRotateImage:
				CropImageView rotateView = CropViewActivity.getCropImageView(activity);
				RotateDegrees rotation = RotateDegrees.ROTATE_90D;
				Bitmap source = rotateView.getImageBitmap();
				// With no image loaded this does nothing; otherwise a new bitmap rotated by
				// ROTATE_90D's value, filtered for smoothness, replaces the view's image.
				if(source != null) {
					Matrix matrix = new Matrix();
					matrix.postRotate(rotation.getValue());
					rotateView.setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(),
							source.getHeight(), matrix, true));
				}
				break;

		}
	}
}
