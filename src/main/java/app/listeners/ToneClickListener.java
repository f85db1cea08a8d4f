/*
 * Handles SelectedToneActivity's buttons, with the mode given at construction picking the action.
 * Next and previous move selectedIndex within AppUtils' tone list and call resetTone. The picker
 * mode launches the system ringtone picker with request code 1, so its result comes back to the
 * activity's onActivityResult. The save mode writes the choice under a key chosen by the
 * activity's toneType.
 */
package app.listeners;

import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.Toast;

import app.ads.AdManager;
import app.prefs.AppUtils;

import com.fenveno.donottouch.activities.SelectedToneActivity;

public final class ToneClickListener implements View.OnClickListener {
    public final int mode;
    public final SelectedToneActivity activity;

    public ToneClickListener(SelectedToneActivity selectedToneActivity, int mode) {
        this.mode = mode;
        this.activity = selectedToneActivity;
    }

    @Override
    public final void onClick(View view) {
        SelectedToneActivity selectedToneActivity = this.activity;
        switch (mode) {
            case 0: {
                // A picked custom tone takes priority over the list selection.
                if (selectedToneActivity.customToneUri != null) {
                    selectedToneActivity.playCustomTone();
                    return;
                } else {
                    selectedToneActivity.togglePlayback();
                    return;
                }
            }
            case 1: {
                // Bounded by size - 1: with 5 tones, index 4 is the last reachable and a further
                // click shows the toast.
                if (selectedToneActivity.selectedIndex < AppUtils.getToneList(selectedToneActivity).size() - 1) {
                    selectedToneActivity.selectedIndex++;
                    selectedToneActivity.resetTone();
                    return;
                } else {
                    Toast.makeText(selectedToneActivity, "No next audio", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 2: {
                int index = selectedToneActivity.selectedIndex;
                // The lower bound is 1, not 0: from index 2 a click goes to 1, and the next click
                // reports no previous audio, so this button never reaches index 0.
                if (index > 1) {
                    selectedToneActivity.selectedIndex = index - 1;
                    // Clears the custom tone so the list entry plays instead of the picked one.
                    selectedToneActivity.customToneUri = null;
                    selectedToneActivity.resetTone();
                    return;
                } else {
                    Toast.makeText(selectedToneActivity, "No previous audio", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 3: {
                try {
                    AppUtils.putBoolean(selectedToneActivity, "system", true);
                    Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                    intent.putExtra("android.intent.extra.ringtone.TYPE", RingtoneManager.TYPE_RINGTONE);
                    intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                    intent.putExtra("android.intent.extra.ringtone.DEFAULT_URI", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                    // Any exception from starting the picker, such as no activity handling the
                    // action, shows the toast instead.
                    selectedToneActivity.startActivityForResult(intent, 1);
                    // Reached only when the launch succeeds, so a failed launch leaves
                    // resumeAdEnabled as it was.
                    AdManager.getInstance().resumeAdEnabled = false;
                    return;
                } catch (Exception e) {
                    Toast.makeText(selectedToneActivity, "music app not found to pick audio", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 4: {
                // Clears the temporary custom tone before saving.
                AppUtils.putString(selectedToneActivity, "temCustomTone", null);
                int toneType = selectedToneActivity.toneType;
                // toneType 0 to 3 each pass their own index and key (motion, pocket,
                // unplug-charger, full-charge) to saveChanges; any other value saves nothing.
                if (toneType == 0) {
                    selectedToneActivity.saveChanges(0, "customMotionTone");
                    return;
                } else if (toneType == 1) {
                    selectedToneActivity.saveChanges(1, "customPocketTone");
                    return;
                } else if (toneType == 2) {
                    selectedToneActivity.saveChanges(2, "customUnPlugChargerTone");
                    return;
                } else if (toneType == 3) {
                    selectedToneActivity.saveChanges(3, "customFullChargeTone");
                    return;
                } else {
                    return;
                }
            }
            default: {
                selectedToneActivity.onBackPressed();
                return;
            }
        }
    }
}
