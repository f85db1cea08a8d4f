/*
 * Lists the apps used in the foreground during the last five days, each with its label, icon and
 * total foreground time, in a vertical RecyclerView. All the work happens in onCreate. It queries
 * usage statistics and opens the usage access settings if none come back. It then walks the
 * per-package aggregated statistics, skipping idle packages and this app itself. PackageManager
 * supplies each label and icon, and the package name stands in for the label when lookup fails.
 * The resulting RecordingItem list replaces the adapter's items.
 */
package com.fenveno.donottouch.activities;

import app.listeners.BaseActivity;

import app.recording.RecordingItem;

import app.ringtone.ui.MediaListAdapter;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenveno.donottouch.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AppUsageActivity extends BaseActivity {

    public RecyclerView usageRecyclerView;

    public ArrayList<RecordingItem> usageItems;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_usage);


        usageRecyclerView = findViewById(R.id.usageRecyclerView);
        // The adapter is attached empty here and is filled only at the end of onCreate.
        usageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        MediaListAdapter usageListAdapter = new MediaListAdapter(this);
        usageRecyclerView.setAdapter(usageListAdapter);
        List<UsageStats> usageStats;
        usageItems = new ArrayList<RecordingItem>();
        ArrayList<RecordingItem> usage_list = new ArrayList<>();
        Calendar beginCal = Calendar.getInstance();
        // The window starts five days before now. For example, opened at 14:00 on day 10, it spans
        // from 14:00 on day 5 up to the current time.
        beginCal.add(Calendar.DAY_OF_YEAR, -5);
        final UsageStatsManager usageStatsManager = (UsageStatsManager) this.getSystemService(Context.USAGE_STATS_SERVICE);
        // This result only decides whether to ask for usage access; the list itself comes from the
        // aggregate query below.
        usageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginCal.getTimeInMillis(), System.currentTimeMillis());
        // No stats returned: ask the user to grant usage access
        if (usageStats.isEmpty()) {
            // The method does not return after launching settings, so the list below is still
            // built, possibly empty.
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }


        // Per-package statistics; a later entry for a package already stored is merged into it
        // with UsageStats.add.
        ArrayMap<String, UsageStats> aggregatedStats = new ArrayMap<String, UsageStats>();

        PackageManager pm = this.getPackageManager();
        ArrayMap<String, String> appInfoMap = new ArrayMap<String, String>();
        ArrayList<UsageStats> statsArrayList = new ArrayList<>();
        usageStats.size();

        // The aggregate map is keyed by package name, so each package comes through once with its
        // foreground time summed over the window.
        for (Map.Entry<String, UsageStats> entry : usageStatsManager.queryAndAggregateUsageStats(beginCal.getTimeInMillis(), System.currentTimeMillis()).entrySet()) {

            if (entry.getValue().getTotalTimeInForeground() > 0) {
                // Foreground time is in milliseconds and formatElapsedTime takes seconds, so
                // 3,725,000 ms becomes 3725 s, shown as 1:02:05.
                Log.d("Utils: Package Name " + entry.getKey(), " Time used " + DateUtils.formatElapsedTime(entry.getValue().getTotalTimeInForeground() / 1000));
                Drawable icon = null;
                UsageStats existingStats =
                        aggregatedStats.get(entry.getValue().getPackageName());
                try {
                    // Throws NameNotFoundException for a package that is not installed or not
                    // visible, which jumps to the fallback in the catch.
                    PackageItemInfo appInfo = pm.getApplicationInfo(entry.getValue().getPackageName(), 0);
                    icon = pm.getApplicationIcon(entry.getValue().getPackageName());
                    String appName = appInfo.loadLabel(pm).toString();
                    if (Objects.equals(entry.getValue().getPackageName(), this.getApplicationContext().getPackageName()))
                        continue;

                    appInfoMap.put(entry.getValue().getPackageName(), appName);
                    if (existingStats == null) {
                        aggregatedStats.put(entry.getValue().getPackageName(), entry.getValue());
                    } else {
                        existingStats.add(entry.getValue());
                    }
                    usage_list.add(new RecordingItem(appName, icon, entry.getValue().getTotalTimeInForeground()));
                    Log.d("Utils ", "App Name " + appName + " last time used " + entry.getValue().getLastTimeUsed());
                } catch (PackageManager.NameNotFoundException e) {
                    Log.d("Utils ", "Exception " + e);
                    Log.d("Utils ", "App Name " + entry.getValue().getPackageName()
                            + " time used " + DateUtils.formatElapsedTime(entry.getValue().getTotalTimeInForeground() / 1000));
                    // The fallback still lists the entry, titled by its package name; the icon
                    // stays null if this lookup fails too.
                    try {
                        icon = pm.getApplicationIcon(entry.getValue().getPackageName());
                    } catch (PackageManager.NameNotFoundException ex) {
                        Log.d("Utils ", "Exception " + ex);
                    }
                    usage_list.add(new RecordingItem(entry.getValue().getPackageName(), icon, entry.getValue().getTotalTimeInForeground()));
                }
            }
        }
        statsArrayList.addAll(aggregatedStats.values());

        usageItems = usage_list;

        // With no items, the adapter keeps whatever it held after construction.
        if (usageItems.size() > 0) {
            usageListAdapter.items.clear();
            usageListAdapter.items.addAll(usageItems);
            usageListAdapter.notifyDataSetChanged();
        }

    }

}
