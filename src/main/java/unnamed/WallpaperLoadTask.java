/*
 * Blurs a bitmap off the main thread and sets the result as a view's background. doInBackground
 * passes the bitmap, context and radius to PrefUtils.blurBitmap; onPostExecute, on the main
 * thread, wraps a non-null result in a BitmapDrawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

public final class WallpaperLoadTask extends AsyncTask {

    private final Bitmap bitmap;
    private final Context context;
    private final float radius;
    private final View backgroundView;

    public WallpaperLoadTask(Bitmap bitmap, Context context, float radius, View backgroundView) {
        super();
        this.bitmap = bitmap;
        this.context = context;
        this.radius = radius;
        this.backgroundView = backgroundView;
    }

    @Override
    protected final Object doInBackground(Object objects[]) {
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        Bitmap.createBitmap(bitmap, 0, 0, 
                bitmap.getWidth(), bitmap.getHeight());
        return PrefUtils.blurBitmap(context, bitmap, radius);
    }
        
   @Override
   protected final void onPostExecute(Object obj) {
       Bitmap bitmap1 = (Bitmap) obj;
       super.onPostExecute(bitmap1);
       // A null blur result leaves the background unchanged; the API 16 split matches
       // LockScreenUtils.setViewBackground.
       if(bitmap1 != null)
           if (Build.VERSION.SDK_INT < 16)
               backgroundView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap1));
           else
               backgroundView.setBackground(new BitmapDrawable(context.getResources(), bitmap1));
       return;
   }

}
