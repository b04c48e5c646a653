/*
 * Holds static state shared across the app: the notification list that NotificationAdapter reads
 * for its row count and items, plus static slots for an adapter, a flash timer and a camera. The
 * list is created in the static initializer, so it exists before any reader touches it. As a pager
 * adapter it reports zero pages and removes page views by identity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class CameraPagerAdapter extends PagerAdapter {
	
	/**
	 * Backing store for NotificationAdapter, whose getItem and getCount index straight into it, so
	 * positions must stay below its size.
	 */
	public static List<NotificationItem> notifications;
	public static NotificationAdapter adapter;
    public static Timer flashTimer;   	
    public static Camera camera;
	
	static
	{
	    notifications = new ArrayList<NotificationItem>();
	}
	
	public final int getCount()
	{
	  return 0;
	}

	public final boolean isViewFromObject(View view, Object object)
	{
	  return view == object;
	}

	  public final Object instantiateItem(ViewGroup viewPager, int pageNumber)
	  {
	    ((Activity) null).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    return new View(null);
	  }

	  public final void destroyItem(ViewGroup collection, int position, Object view)
	  {
	    collection.removeView((View)view);
	  }
	  
	  public static void turnOnFlash()
	  {
	    // Only logs on API level 21 (Lollipop) and above; below that level the call has no effect.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
	      Log.d("tunrOnFlash VERSION_CODES.LOLLIPOP", "OK");
	  }
}
