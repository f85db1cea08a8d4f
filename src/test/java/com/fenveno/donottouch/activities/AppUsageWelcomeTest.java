/*
 * Robolectric tests for the app usage list and the welcome screen's delayed hand-off. The first
 * two seed the shadow package manager and usage stats, build AppUsageActivity and then read its
 * recycler rows or the intent it started. The third drives WelcomeActivity through pause and
 * resume with the shadow main looper's clock, then checks when the dashboard is started and when
 * first_interstitial is cleared.
 */
package com.fenveno.donottouch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenveno.donottouch.AppTestRunner;
import com.fenveno.donottouch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.prefs.AppUtils;

@RunWith(AppTestRunner.class)
public class AppUsageWelcomeTest {
    private static final long DAY = 86_400_000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appUsageListsOtherAppsUsedInTheLastFiveDays() {
        // Only maps is installed, so it is the only package with a label and an icon of its own.
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        maps.applicationInfo.nonLocalizedLabel = "Maps";
        shadowOf(app.getPackageManager()).installPackage(maps);
        Drawable icon = new ColorDrawable(Color.RED);
        shadowOf(app.getPackageManager()).setApplicationIcon(maps.packageName, icon);
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable(Color.BLUE));
        long now = new Date().getTime();
        // The seeded cases are an installed app, an uninstalled one, one with zero foreground
        // time, one six days back and this app itself; each tests one rule of the list.
        usage("com.example.maps", now - DAY, 125_999);
        usage("com.example.removed", now - 2 * DAY, 60_000);
        usage("com.example.unused", now - DAY, 0);
        usage("com.example.old", now - 6 * DAY, 60_000);
        usage(app.getPackageName(), now - DAY, 30_000);

        AppUsageActivity activity = Robolectric.buildActivity(AppUsageActivity.class).setup().get();
        Map<String, String> rows = new HashMap<>();
        // Rows are keyed by the text shown, so a duplicate title would overwrite an earlier row
        // and go unnoticed.
        for (int i = 0; i < activity.usageRecyclerView.getChildCount(); i++) {
            View row = activity.usageRecyclerView.getChildAt(i);
            String title = ((TextView) row.findViewById(R.id.title_text)).getText().toString();
            rows.put(title, ((TextView) row.findViewById(R.id.duration_text)).getText().toString());
            if (title.equals("Maps")) {
                assertSame(icon, ((ImageView) row.findViewById(R.id.thumbnail)).getDrawable());
            }
        }
        Map<String, String> expected = new HashMap<>();
        // 125,999 ms shows as 02:05, which is 125 whole seconds as 2 minutes and 5 seconds; the
        // leftover 999 ms is dropped, since rounding would give 02:06.
        expected.put("Maps", "02:05");
        // An uninstalled package is still listed under its package name. The zero-time entry, the
        // six-day-old entry and this app's own entry do not appear.
        expected.put("com.example.removed", "01:00");
        assertEquals(expected, rows);
        // When usage data is present, no settings screen is opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appUsageWithoutDataOpensUsageAccessAndListsNothing() {
        AppUsageActivity activity = Robolectric.buildActivity(AppUsageActivity.class).setup().get();
        // With no usage stats seeded, the activity sends the user to the usage access settings and
        // leaves the list empty.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(0, activity.usageRecyclerView.getChildCount());
    }

    @Test
    public void welcomeHandsOverToTheDashboard800msAfterEachResume() {
        // The flag starts true so that the test can show it is cleared only by the hand-off
        // itself.
        AppUtils.putBoolean(app, "first_interstitial", true);
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcomeAnimation).getVisibility());
        // Pressing Back while the animation plays neither finishes the screen nor starts anything,
        // as the checks below show.
        welcome.onBackPressed();
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        // Pausing at 700 ms, before the 800 ms delay ends, cancels the hand-off: a further second
        // passes with nothing started and the flag still set.
        controller.pause();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertTrue(AppUtils.getBoolean(app, "first_interstitial"));

        // Resume starts a full new 800 ms wait rather than the 100 ms that were left: after 799 ms
        // the screen is still open, and the next millisecond triggers the hand-off.
        controller.resume();
        ShadowLooper.idleMainLooper(799, TimeUnit.MILLISECONDS);
        assertFalse(welcome.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent dashboard = shadowOf(welcome).getNextStartedActivity();
        assertEquals(DashBoardScreen.class.getName(), dashboard.getComponent().getClassName());
        // In the same step the dashboard is started in a new task, the welcome screen finishes and
        // first_interstitial is cleared.
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(welcome.isFinishing());
        assertFalse(AppUtils.getBoolean(app, "first_interstitial"));
    }

    /**
     * Each entry spans one hour from time under INTERVAL_BEST, so the cases differ only in
     * package, start time and foreground total.
     */
    private void usage(String packageName, long time, long foregroundMillis) {
        UsageStatsManager manager = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(manager).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(time).setLastTimeStamp(time + 3_600_000L)
                .setLastTimeUsed(time + 3_600_000L).setTotalTimeInForeground(foregroundMillis).build());
    }
}
