/*
 * Robolectric tests that drive CropViewActivity end to end. Each test opens the crop screen and
 * answers its gallery pick with a generated three-band image. It then clicks the screen's buttons
 * and checks the crop view and the wallpaper that Done stores. openWithPickedImage fixes the order
 * of steps: setup makes the activity start the pick, receiveResult hands back the file URI, and
 * idling the main looper runs what the activity posted in response. Results are read back through
 * PrefUtils and LockScreenUtils, so the preferences written by Done carry each test's outcome.
 */
package com.drarotra.mediapro.lockscreen.simplecropview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.drarotra.mediapro.lockscreen.R;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.LockScreenUtils;
import unnamed.PrefUtils;

/**
 * Native graphics mode gives Bitmap, compress and decode real pixel storage, and every colour
 * assertion here reads those pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropViewActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the crop screen with no extras and answers its gallery pick with a 40x60 image in three bands: red, green, blue. */
    private CropViewActivity openWithPickedImage() throws Exception {
        // Rows 0 to 14 are red, 15 to 44 green and 45 to 59 blue, so green fills the middle half
        // of the height; the crop traces below depend on these bounds.
        Bitmap image = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 60; y++)
            for (int x = 0; x < 40; x++)
                image.setPixel(x, y, y < 15 ? Color.RED : y < 45 ? Color.GREEN : Color.BLUE);
        File file = new File(context.getCacheDir(), "picked.png");
        // PNG is lossless and ignores the quality argument, so the exact band colours survive the
        // file and plain equality checks hold.
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup takes the activity through create, start and resume; with no extras in the intent,
        // the activity is expected to start a gallery pick at once.
        CropViewActivity activity = Robolectric.buildActivity(CropViewActivity.class, new Intent(context, CropViewActivity.class)).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        // The reply carries a file URI to the PNG, as if the gallery had returned it for request
        // code 1.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Runs the work the activity posted to the main looper while handling the result, so the
        // image is in the crop view before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pickedImageCroppedToARatioBecomesTheLockWallpaper() throws Exception {
        CropViewActivity activity = openWithPickedImage();
        CropImageView cropView = CropViewActivity.getCropImageView(activity);
        // The picked image reaches the view at its full 40x60 size, not sampled down.
        assertEquals(40, cropView.getImageBitmap().getWidth());
        assertEquals(60, cropView.getImageBitmap().getHeight());
        assertTrue(cropView.getDrawable() != null);

        activity.findViewById(R.id.button16_9).performClick();
        // Traced through CropImageView.layoutFrame with fit scale s: the image is 40s by 60s, the
        // frame width is min(40s, 60s*16/9) = 40s and its height is 22.5s, hence the equal widths;
        // in image rows the frame spans 18.75 to 41.25, inside the green band.
        assertEquals(16f / 9, cropView.frameRect.width() / cropView.frameRect.height(), 0.01);
        assertEquals(cropView.imageRect.width(), cropView.frameRect.width(), 0.01);

        activity.findViewById(R.id.buttonDone).performClick();
        assertTrue(activity.isFinishing());
        // Done stores a plain file path rather than a URI string, which is why new File on the
        // stored value must find a file.
        assertTrue(PrefUtils.getBoolean(context, "pref_is_gallery_bg"));
        assertTrue(new File(PrefUtils.getString(context, "pref_gallery_image_uri")).isFile());
        // The 16:9 frame holds only the green band, stretched to the screen.
        Bitmap wallpaper = LockScreenUtils.loadWallpaper(context);
        assertEquals(LockScreenUtils.getScreenWidth(context), wallpaper.getWidth());
        assertEquals(Color.GREEN, wallpaper.getPixel(0, 0));
        assertEquals(Color.GREEN, wallpaper.getPixel(wallpaper.getWidth() - 1, wallpaper.getHeight() - 1));
    }

    @Test
    public void rotateTurnsTheImageAndCircleLeavesTransparentCorners() throws Exception {
        CropViewActivity activity = openWithPickedImage();
        activity.findViewById(R.id.buttonRotateImage).performClick();
        Bitmap rotated = CropViewActivity.getCropImageView(activity).getImageBitmap();
        // A clockwise quarter turn sends pixel (x, y) of the 40x60 image to (59 - y, x) of the
        // 60x40 result, so column 59 comes from red row 0 and column 0 from blue row 59.
        assertEquals(60, rotated.getWidth());
        assertEquals(Color.RED, rotated.getPixel(59, 20));
        assertEquals(Color.BLUE, rotated.getPixel(0, 20));

        // In circle mode the frame is a square of side min(60, 40) = 40 image pixels over columns
        // 10 to 50; its middle column 30 came from row 29, which is green.
        activity.findViewById(R.id.buttonCircle).performClick();
        activity.findViewById(R.id.buttonDone).performClick();
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(PrefUtils.getString(context, "pref_gallery_image_uri"))) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The corners of the square lie outside its inscribed circle, and the saved file keeps
        // their zero alpha.
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)));
        assertEquals(0, Color.alpha(saved.getPixel(saved.getWidth() - 1, saved.getHeight() - 1)));
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}
