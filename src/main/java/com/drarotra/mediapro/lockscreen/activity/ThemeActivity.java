/*
 * Shows a grid of backgrounds listed from the imagebackground assets folder, with one
 * wallpaperItem per file name, through themeGridAdapter. Taps on grid items go to
 * ThemeItemClickListener, which receives this activity. The image loader is initialised before the
 * adapter is created. Pressing back opens SettingActivity and closes this screen.
 */
package com.drarotra.mediapro.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.GridView;

import com.drarotra.mediapro.lockscreen.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ThemeItemClickListener;
import unnamed.wallpaperItem;
import unnamed.themeGridAdapter;

import utils.UILApplication;

public class ThemeActivity extends Activity{

    private GridView gridView;

    /**
     * Public; holds one entry per asset file name, in the order AssetManager.list returned them.
     */
    public List<wallpaperItem> backgrounds;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.theme_background_layout);

        AssetManager am=getAssets();

        // Android method to iterate through asset folder
        backgrounds = new ArrayList();
        // If listing the folder throws, the grid is still built, with whatever items were added
        // before the failure.
        try {
            List<String> backgroundesT = Arrays.asList(am.list("imagebackground"));

            for(int i=0;i<backgroundesT.size();i++)
            {
                wallpaperItem backgroundItem=new wallpaperItem();
                backgroundItem.fileName=backgroundesT.get(i);
                backgrounds.add(backgroundItem);
            }


        } catch (IOException e) {

            e.printStackTrace();
            Log.d("assets", "IO EXception");
        }

        UILApplication.initImageLoader(this);

        gridView = (GridView) findViewById(R.id.gridview_theme);

        themeGridAdapter adapter = new themeGridAdapter(ThemeActivity.this,
                R.layout.theme_background_item, backgrounds);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new ThemeItemClickListener(this));

    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override

    public boolean onOptionsItemSelected(final MenuItem item) {

        int id = item.getItemId();

        // The settings menu item is consumed without doing anything; any other item falls through
        // to the default handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

   @Override

    public void onBackPressed() {

        // Back starts SettingActivity explicitly and finishes this screen, rather than relying on
        // the back stack to return there.
        Intent activityIntent = new Intent(ThemeActivity.this, SettingActivity.class);
        startActivity(activityIntent);
        finish();



        super.onBackPressed();
    }
}
