/*
 * Starts the app's activity as a launcher would, then collects that activity's window together
 * with every window added through the WindowManager. It prints the visible texts of each window
 * and draws all of them, stacked top to bottom, into one PNG. The windows list is built once and
 * is then read twice: first to print the texts and size the image, then to draw.
 */
package com.drarotra.mediapro.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Starts the app under Robolectric, its host here (the README's start command, not a test):
 * opens the activity named by -Dactivity (by default the manifest's launcher) with the extras of
 * -Dextras (key=value;key=value), prints the visible texts of its window and of every window the
 * app added through the WindowManager, and writes a PNG of them to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStarter {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An empty or missing property means the launcher entry is used; any other value must be a
        // fully qualified activity class name, or Class.forName throws.
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            // The query is limited to the app's own package, so only the app's launcher activities
            // can match.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The first match is taken; with no launcher activity, get(0) throws
            // IndexOutOfBoundsException.
            name = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        }
        Intent intent = new Intent(app, Class.forName(name));
        // An unset property splits into a single empty string, which has no '=' and adds nothing.
        for (String pair : System.getProperty("extras", "").split(";")) {
            // Pairs without '=' are skipped. The split is at the first '=', so "a=b=c" puts extra
            // "a" with value "b=c".
            if (pair.contains("="))
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
        // Runs work that was posted to the main looper during start-up, so windows added from
        // posted tasks are present before the list is built.
        shadowOf(Looper.getMainLooper()).idle();

        List<View> roots = new ArrayList<>();
        // The activity's own window goes first, so it sits at the top of the image.
        roots.add(activity.getWindow().getDecorView());
        // The contains check keeps a window out when Robolectric's window manager also lists the
        // decor view, so it is not printed or drawn twice.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (!roots.contains(view))
                roots.add(view);

        System.out.println("Started " + name);
        // The image is as wide as the widest window and as tall as all windows together. For
        // example, an 800 by 1200 activity and an 800 by 300 overlay give 800 by 1500.
        int width = 0, height = 0;
        for (View root : roots) {
            System.out.println("-- window " + root.getClass().getSimpleName());
            printTexts(root);
            width = Math.max(width, root.getWidth());
            height += root.getHeight();
        }
        // Bitmap.createBitmap throws on a zero size, so each side is at least 1 even when no
        // window has been laid out.
        Bitmap shot = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(shot);
        // After each window is drawn the canvas moves down by that window's height, so the next
        // window is drawn directly below it.
        for (View root : roots) {
            root.draw(canvas);
            canvas.translate(0, root.getHeight());
        }
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and prints each non-empty TextView text in layout order.
     */
    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not VISIBLE, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
