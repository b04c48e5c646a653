/*
 * Runs a test screen whose button and text start actions through listener objects, and which pulls
 * its own task back to the front whenever it pauses or loses window focus. startCalculatorApp
 * scans installed packages for one whose package name contains calcul and launches the first match
 * for a result, or shows a toast when there is none.
 */
package com.drarotra.mediapro.lockscreen.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.drarotra.mediapro.lockscreen.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.SetAlarmClickListener;
import unnamed.ActivityActionClickListener;

public class TestActivity extends Activity {

    private Button testButton;
    private TextView testText;

    @Override
    protected void onCreate(final Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.k_test_layout);
        testButton = (Button) findViewById(R.id.testbtn);
        testText = (TextView) findViewById(R.id.test_text);

        testButton.setOnClickListener(new SetAlarmClickListener((this)));

        testText.setOnClickListener(new ActivityActionClickListener(this));


    }

    /**
     * Matches on the lower-cased package name, not the app label; the label is stored in each map
     * but only packageName is read later.
     */
    public static void startCalculatorApp(final TestActivity activity)
    {

        ArrayList<HashMap<String, Object>> apps = new ArrayList();
        final PackageManager pm = activity.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);

        for (PackageInfo packageInfo : packages) {

            if (packageInfo.packageName.toString().toLowerCase().contains("calcul")) {

                HashMap<String, Object> map = new HashMap<>();
                map.put("appName", packageInfo.applicationInfo.loadLabel(pm));
                map.put("packageName", packageInfo.packageName);
                apps.add(map);
            }
        }

        if (apps.size() > 0) {

            // The first match is taken in the order getInstalledPackages returned it, so with
            // several matching packages the choice depends on that order.
            String packageName = (String) ((HashMap) apps.get(0)).get("packageName");

            Log.d("k check Calcu packageName", packageName);

            Intent intent = pm.getLaunchIntentForPackage(packageName);

            // A matching package with no launch entry gives a null intent and is skipped silently,
            // with no toast.
            if (intent != null) {

                Log.d("k check Calcu intent", intent.toString() + ":" + activity.toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                activity.startActivityForResult(intent, 201);
            }

        } else {

            Toast.makeText(activity, activity.getResources().getString(R.string.no_calculator_support), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    protected void onPause() {

        super.onPause();

        Log.d("KMainAc", "onPause");

        // Each pause asks the system to bring this task back to the front; moveTaskToFront needs
        // the REORDER_TASKS permission to take effect.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        activityManager.moveTaskToFront(getTaskId(), 0);

    }
    @Override

    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        Log.d("Focus debug", "Focus changed !");


        // Only losing focus, as when a dialog or the notification shade covers the window,
        // triggers the move; gaining focus only logs.
        if(!hasFocus) {

            Log.d("Focus debug", "Lost focus !");

            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

            activityManager.moveTaskToFront(getTaskId(), 0);

        }

    }

}
