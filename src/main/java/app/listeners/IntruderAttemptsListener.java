/*
 * Handles a choice in the intruder screen's attempts list. The chosen Integer is saved under
 * SELFIE_ATTEMPTS in AppUtils' shared preferences and shown in the screen's attempts text.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;

import com.fenveno.donottouch.activities.IntruderScreen;

import app.prefs.AppUtils;

public final class IntruderAttemptsListener implements DialogInterface.OnClickListener {
    public final ArrayAdapter adapter;
    public final IntruderScreen intruderScreen;

    public IntruderAttemptsListener(IntruderScreen intruderScreen, ArrayAdapter arrayAdapter) {
        this.intruderScreen = intruderScreen;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayAdapter arrayAdapter = this.adapter;
        // which is the chosen item's index; adapter items must be Integers or the cast throws.
        int attempts = ((Integer) arrayAdapter.getItem(which)).intValue();
        SharedPreferences.Editor edit = ((SharedPreferences) AppUtils.getInstance().target).edit();
        edit.putInt("SELFIE_ATTEMPTS", attempts);
        // commit writes synchronously on the calling thread, so the value is stored before the
        // label changes, whereas apply would return before the write.
        edit.commit();
        this.intruderScreen.binding.attemptsText.setText("" + arrayAdapter.getItem(which));
    }
}
