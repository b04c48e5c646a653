/*
 * Checks the two buttons of TestActivity: one starts the alarm setting screen for result, and the
 * other launches an installed calculator or shows a toast when none is found.
 */
package com.drarotra.mediapro.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.drarotra.mediapro.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void setAlarmButtonStartsAlarmScreenForResult() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        activity.findViewById(R.id.testbtn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The alarm intent goes out under request code 202, so a result can be told apart from the
        // calculator's 201.
        assertEquals("android.intent.action.SET_ALARM", started.intent.getAction());
        assertEquals(202, started.requestCode);
    }

    @Test
    public void calculatorTextLaunchesInstalledCalculator() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        // The package is installed and a launcher activity is registered for it, because the
        // lookup needs both an installed package and a launchable entry.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.android.calculator2";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(info.packageName);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = info.packageName;
        resolve.activityInfo.name = "Calculator";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, resolve);

        activity.findViewById(R.id.test_text).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Only the package of the started component is checked, so which class is launched depends
        // on the resolve entry registered above.
        assertEquals(info.packageName, started.intent.getComponent().getPackageName());
        assertEquals(201, started.requestCode);
    }

    @Test
    public void calculatorTextToastsWhenNoneInstalled() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        activity.findViewById(R.id.test_text).performClick();
        // With no calculator installed nothing is started, and the failure shows only as the
        // no_calculator_support toast.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getString(R.string.no_calculator_support), ShadowToast.getTextOfLatestToast());
    }
}
