/*
 * Robolectric tests drive SettingsActivity through its views and check what it plays and stores.
 * Each test builds a fresh activity with start() and acts through clicks, touches or seek bar
 * changes. It then reads the outcome from view state, shadow media players, started intents, or
 * the values CloseUtils reads back from preferences. Several tests build a second activity after a
 * change to show that the setting carries into a new screen. The helpers on, icon and player only
 * read state, while touch also drains the main looper.
 */
package com.fenveno.donottouch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenveno.donottouch.AppTestRunner;
import com.fenveno.donottouch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.prefs.AppUtils;
import detection.CloseUtils;

@RunWith(AppTestRunner.class)
public class SettingsActivityTest {
    /**
     * Supplies the package name for resource URIs and the context that CloseUtils reads
     * preferences through.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start, postCreate, resume and visible, so views and their listeners
     * exist before a test clicks.
     */
    private static ActivityController<SettingsActivity> start() {
        return Robolectric.buildActivity(SettingsActivity.class).setup();
    }

    /**
     * Delivers a full tap as a down event then an up event at point (1, 1) with time 0. It then
     * drains the main looper so anything the tap posted has run before the caller asserts.
     */
    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts the view to CompoundButton, so the id must name a switch or checkbox in the layout.
     */
    private static boolean on(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so it can be compared
     * directly with R.drawable ids.
     */
    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the activity's mediaPlayer field on every call, so after a preview moves to another
     * tone it reflects the new player.
     */
    private static ShadowMediaPlayer player(SettingsActivity activity) {
        return shadowOf(activity.mediaPlayer);
    }

    @Test
    public void playButtonsPreviewOneLoopingToneAtATimeAndPauseResume() {
        // Registers the resource URI of each of the three bundled tones with a 5000 ms duration
        // and no preparation delay, so ShadowMediaPlayer can prepare and play them.
        for (int tone : new int[] {R.raw.alarm, R.raw.siren, R.raw.vuvuzela}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + tone),
                    new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        ActivityController<SettingsActivity> controller = start();
        SettingsActivity activity = controller.get();
        // The default row starts the alarm tone on a looping player; the playing row shows
        // ic_play, as the following asserts check.
        activity.findViewById(R.id.iv_play_default).performClick();
        MediaPlayer alarm = activity.mediaPlayer;
        assertEquals(R.raw.alarm, player(activity).getSourceResId());
        assertTrue(alarm.isPlaying());
        assertTrue(alarm.isLooping());
        assertEquals(R.drawable.ic_play, icon(activity, R.id.iv_play_default));

        // Starting another tone releases the old player (shadow state END) and puts a new one in
        // the field, so only one preview exists at a time; the row that stopped switches to
        // ic_pause.
        activity.findViewById(R.id.iv_play_super).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(alarm).getState());
        assertEquals(R.raw.siren, player(activity).getSourceResId());
        assertEquals(R.drawable.ic_play, icon(activity, R.id.iv_play_super));
        assertEquals(R.drawable.ic_pause, icon(activity, R.id.iv_play_default));
        // A click on the row that is playing pauses that player in place, and a further click
        // resumes the same player instead of creating another.
        activity.findViewById(R.id.iv_play_super).performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(activity, R.id.iv_play_super));
        activity.findViewById(R.id.iv_play_super).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());

        // The music row plays the vuvuzela tone through yet another new player.
        activity.findViewById(R.id.play_music_song).performClick();
        assertEquals(R.raw.vuvuzela, player(activity).getSourceResId());
        MediaPlayer music = activity.mediaPlayer;
        // Pausing the activity releases the player and clears the field, so leaving the screen
        // stops the preview.
        controller.pause();
        assertNull(activity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void toneSwitchesKeepExactlyOneOnAndSaveItsNumber() {
        SettingsActivity activity = start().get();
        // On a fresh install the default tone switch is on.
        assertTrue(on(activity, R.id.switchDefaultTone));
        // Each switch saves its number as a string, "2" for super and "3" for music, and turning
        // one on turns the previous one off.
        touch(activity.findViewById(R.id.switchSuperTone));
        assertEquals("2", CloseUtils.getRingtone(app));
        assertFalse(on(activity, R.id.switchDefaultTone));
        touch(activity.findViewById(R.id.switchMusicTone));
        assertEquals("3", CloseUtils.getRingtone(app));
        assertFalse(on(activity, R.id.switchSuperTone));
        assertTrue(on(activity, R.id.switchMusicTone));

        // A new activity reads the saved "3" back and restores the music switch.
        activity = start().get();
        assertTrue(on(activity, R.id.switchMusicTone));
        assertFalse(on(activity, R.id.switchDefaultTone));
    }

    @Test
    public void customButtonOpensRingtonePickerAndStoresThePickedUri() {
        // This is the key of RingtoneManager.EXTRA_RINGTONE_EXISTING_URI; with no custom tone
        // saved, the picker gets no current selection.
        String existing = "android.intent.extra.ringtone.EXISTING_URI";
        SettingsActivity activity = start().get();
        activity.findViewById(R.id.setting_btn_custom_solution).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 1 is what ties the later result to the picker.
        assertEquals(1, request.requestCode);
        assertEquals("android.intent.action.RINGTONE_PICKER", request.intent.getAction());
        assertFalse(request.intent.hasExtra(existing));

        Uri picked = Uri.parse("content://media/internal/audio/media/7");
        // Returns a picked URI as the picker would. The activity stores its string as the ringtone
        // in place of a number and turns all three switches off.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("android.intent.extra.ringtone.PICKED_URI", picked));
        assertEquals(picked.toString(), CloseUtils.getRingtone(app));
        assertFalse(on(activity, R.id.switchDefaultTone) || on(activity, R.id.switchSuperTone) || on(activity, R.id.switchMusicTone));

        // The second open passes the saved URI back as the existing one, so the picker can show it
        // selected.
        activity.findViewById(R.id.setting_btn_custom_solution).performClick();
        assertEquals(picked, shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(existing));
    }

    @Test
    public void sensitivityBarStoresTheValueTheMotionAlarmReads() {
        SettingsActivity activity = start().get();
        SeekBar bar = activity.findViewById(R.id.sensitivitySeekBar);
        // The bar starts at 5, and the label beside it shows the same number.
        assertEquals(5, bar.getProgress());
        assertEquals("5", ((TextView) activity.findViewById(R.id.sensitivityValue)).getText().toString());
        // A programmatic setProgress is enough to update the label and save the value, as the
        // asserts show.
        bar.setProgress(9);
        assertEquals("9", ((TextView) activity.findViewById(R.id.sensitivityValue)).getText().toString());
        assertEquals(9, CloseUtils.getMotionSensitivity(app));
        // A new activity restores the saved 9 onto its bar.
        assertEquals(9, ((SeekBar) start().get().findViewById(R.id.sensitivitySeekBar)).getProgress());
    }

    // The lock switch and the PIN row: LockScreenActivityTest.
    @Test
    public void locationSwitchShowsTheSavedSettingAndBackCloses() {
        SettingsActivity activity = start().get();
        // Location recording is on by default.
        assertTrue(on(activity, R.id.locationSwitch));
        ((SharedPreferences) AppUtils.getInstance().target).edit().putBoolean("SHOULD_RECORD_LOCATIONS", false).apply();
        assertFalse(on(start().get(), R.id.locationSwitch));
        ((com.google.android.material.appbar.MaterialToolbar) activity.findViewById(R.id.setting_back_toolbar))
                .navigationOnClickListener.onClick(null);
        assertTrue(activity.isFinishing());
    }
}
