package actions;

import android.app.Activity;
import android.content.Intent;

import com.fenveno.donottouch.activities.SelectedToneActivity;

import app.intruder.AdCloseListener;
import app.ringtone.ui.RingtoneListAdapter;

/**
 * Runs after the ad for a picked list row: opens the tone screen for that tone. The tone screen's
 * row 0 is the system picker and built-in slot s is its row s + 1; the list's custom row (item 0)
 * opens it on the stored custom tone.
 */
public final class SelectToneAction implements AdCloseListener {
    public final int position;
    public final RingtoneListAdapter adapter;

    public SelectToneAction(int position, RingtoneListAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        Activity activity = adapter.activity;
        Intent intent = new Intent(activity, SelectedToneActivity.class);
        intent.putExtra("value", adapter.selectedMode);
        intent.putExtra("selectedItem", adapter.customToneSet ? position : position + 1);
        intent.putExtra("customTone", adapter.customToneSet && position == 0);
        activity.startActivity(intent);
        // The tone screen opens this list again when it is left.
        activity.finish();
    }
}
