package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarotra.mediapro.lockscreen.activity.ThemeActivity;
import com.drarotra.mediapro.lockscreen.activity.ViewerActivity;

/**
 * Click listener for theme item, user can preview the selected theme background
 */
public final class ThemeItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	private ThemeActivity activity;

	public ThemeItemClickListener(ThemeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		// The backgrounds are handed over through a static field, not the intent, so they must be
		// set before the viewer starts; ITEM_POS carries the tapped index into that list.
		ViewerActivity.wallpapers = activity.backgrounds;

		Intent i = new Intent(activity, ViewerActivity.class);
		i.putExtra("ITEM_POS", pos);
		activity.startActivity(i);

		activity.finish();
	}

}
