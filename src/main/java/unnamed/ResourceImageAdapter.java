package unnamed;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarotra.mediapro.lockscreen.R;

/**
 * Pager adapter that shows drawable resources looked up by name at runtime, and also answers
 * ImageResourceProvider lookups from a thumbnail id array. instantiateItem builds the name
 * drawable/wpios followed by position plus 901, resolves it with getIdentifier in the activity's
 * package and sets it as the background of a new ImageView. getCount is fixed at 1, matching the
 * single thumbnail, so only position 0, named wpios901, is requested.
 */
public final class ResourceImageAdapter extends PagerAdapter implements ImageResourceProvider {

    public ResourceImageAdapter(Activity context) {
            this.context = context;
    }

    private Activity context;

    private final int[] thumbIds = new int[] {
                    R.drawable.thumb_wpios913
    };

    private static String resourcePrefix = "drawable/wpios";


    @Override
    public final int getCount() {
            return 1;
    }

    @Override
    public final int getImageResource(int position) {
            // Only position 0 exists in this one-element array.
            return thumbIds[position];
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

            ImageView view = new ImageView(context);
            // drawable names are numbered from 901
            String resName = resourcePrefix+(position+901);
            Log.d("check Res uri",resName);

            // getIdentifier returns 0 when no drawable has that name, and getResourceName on the
            // next line then throws Resources.NotFoundException.
            int resID = context.getResources().getIdentifier(resName , null, context.getPackageName());
            Log.d("Res name",context.getResources().getResourceName(resID));

            context.getResources().getDrawable(resID);

            view.setBackgroundResource(resID);

            container.addView(view, 0);

            return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {

            // Pages are matched by identity with the ImageView returned from instantiateItem.
            return view == (View) object;
    }

}
