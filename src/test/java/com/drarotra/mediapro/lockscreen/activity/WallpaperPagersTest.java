/*
 * Checks two wallpaper pagers with real bitmap decoding turned on. WallpaperHomeImageActivity
 * pages through three bundled images in reverse order, loading each one in the background, and its
 * set button writes the system wallpaper, shows a toast and finishes. KChooseWallpaper shows one
 * bundled drawable as a page background. Pages are found by their left offset, and the main looper
 * is idled after each step so that posted loads and layout finish.
 */
package com.drarotra.mediapro.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.drarotra.mediapro.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPagersTest {

    /** Asserts the colour at the middle of a bitmap, within JPEG's and RGB_565's error. */
    private static void assertColorNear(int expected, Bitmap bitmap) {
        // Only the centre pixel is read; each channel may differ by up to 11, and the hex value of
        // the pixel becomes the failure message.
        int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(actual) - Color.red(expected)) < 12
                && Math.abs(Color.green(actual) - Color.green(expected)) < 12
                && Math.abs(Color.blue(actual) - Color.blue(expected)) < 12);
    }

    /** The pager's page at a position: pages are laid out one pager width apart. */
    private static View page(ViewPager pager, int position) {
        // Children are not kept in position order, so the page is found by its left edge: with a
        // 480 wide pager, position 2 is the child at left 960.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth())
                return pager.getChildAt(i);
        throw new AssertionError("no page " + position);
    }

    @Test
    public void bundledImagesPageInReverseAndTheButtonSetsTheSystemWallpaper() throws Exception {
        WallpaperHomeImageActivity activity = Robolectric.buildActivity(WallpaperHomeImageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());

        // The first page shows the last asset, wpios928, once the image loader has loaded it.
        ImageView picture = (ImageView) page(pager, 0).findViewById(R.id.ivPicture);
        // Waits up to 250 rounds of 20 ms, about five seconds, for the loader, idling the main
        // looper each round so the loaded bitmap is delivered.
        for (int i = 0; i < 250 && !(picture.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertColorNear(0xff2e8b57, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        // its spinner is hidden, though the next page was inflated before it loaded
        assertEquals(View.GONE, page(pager, 0).findViewById(R.id.loading).getVisibility());

        // Jumping without smooth scrolling, then idling, lays out page 2 so that page can find it
        // at its offset.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The button on page 2 sets that page's image, so the system wallpaper should match the
        // colour of that image.
        page(pager, 2).findViewById(R.id.setwallpaper).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertColorNear(0xff3b5998, wallpaper);
        assertEquals(activity.getString(R.string.set_Wallpaper_text), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chooseWallpaperShowsTheBundledDrawable() {
        KChooseWallpaper activity = Robolectric.buildActivity(KChooseWallpaper.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager_k_choose_wallpaper);
        assertEquals(1, pager.getChildCount());
        // The bundled drawable is set as the child's background rather than as an image, so the
        // bitmap is read from there.
        Bitmap shown = ((BitmapDrawable) pager.getChildAt(0).getBackground()).getBitmap();
        assertEquals(0xffef6c00, shown.getPixel(0, 0));
    }
}
