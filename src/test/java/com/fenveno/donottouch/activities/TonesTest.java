/*
 * Robolectric tests cover choosing an alarm's tone. TonesActivity lists the tones for the alarm
 * given in its "TonesActivity" extra, and a tap opens SelectedToneActivity with that alarm as
 * "value" and a row as "selectedItem". The tone screen previews tones on a looping MediaPlayer,
 * takes custom tones from the system ringtone picker, and saves either a built-in slot into the
 * serialized ToneData under "toneFor" or a custom URI and title under keys for that alarm. Alarm 0
 * is motion, 1 pocket, 2 unplug and 3 full charge, as the key table and the save test show. setUp
 * registers every tone with ShadowMediaPlayer so previews can prepare.
 */
package com.fenveno.donottouch.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.fenveno.donottouch.AppTestRunner;
import com.fenveno.donottouch.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.prefs.AppUtils;
import json.ToneSerializer;
import tones.RingtoneItem;
import tones.ToneData;

@RunWith(AppTestRunner.class)
public class TonesTest {
    /**
     * The content URI used as the custom tone; setUp gives it media info, and pickCustom gives it
     * a title and content.
     */
    private static final String CUSTOM = "content://tones.test/audio/7";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The dashboard's first-run tones: slot 6 for every alarm.
        saveTones(6, 6, 6, 6);
        // Every listed tone and two further raw tones get a 1000 ms duration, along with CUSTOM,
        // so any tone the screens load can be prepared; the default-tone text plays alarm_clock_2.
        for (RingtoneItem tone : AppUtils.getToneList(app)) {
            ShadowMediaPlayer.addMediaInfo(media(raw(tone.sound)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        for (String uri : new String[]{raw(R.raw.alarm_clock_2), raw(R.raw.alarm_clock_5), CUSTOM}) {
            ShadowMediaPlayer.addMediaInfo(media(uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /**
     * Stores all four slots as one serialized ToneData, which the list reads to mark the current
     * tone and which a save rewrites.
     */
    private void saveTones(int motion, int pocket, int unplug, int full) {
        ToneData tones = new ToneData();
        tones.motionTone = motion;
        tones.pocketTone = pocket;
        tones.unplugTone = unplug;
        tones.fullChargeTone = full;
        AppUtils.putString(app, "toneFor", new ToneSerializer().serialize(tones));
    }

    private ToneData saved() {
        return (ToneData) new ToneSerializer().fromJson(AppUtils.getString(app, "toneFor", null));
    }

    /**
     * Tests compare DataSource values to check which URI a player was given.
     */
    private DataSource media(String uri) {
        return DataSource.toDataSource(app, Uri.parse(uri));
    }

    private String raw(int id) {
        return "android.resource://" + app.getPackageName() + "/" + id;
    }

    private DataSource sound(int slot) {
        // Maps a slot index to the resource URI of that tone's sound.
        return media(raw(AppUtils.getTones(app).get(slot).sound));
    }

    private TonesActivity list(int alarm) {
        // The extra selects the alarm whose tone the list shows.
        return Robolectric.buildActivity(TonesActivity.class, new Intent(app, TonesActivity.class).putExtra("TonesActivity", alarm)).setup().get();
    }

    private static ActivityController<SelectedToneActivity> screen(Intent intent) {
        return Robolectric.buildActivity(SelectedToneActivity.class, intent).setup();
    }

    private ActivityController<SelectedToneActivity> screen(int alarm, int row) {
        // In the tone screen row 0 is the custom-tone entry, so a built-in slot s appears as row s
        // + 1.
        return screen(new Intent(app, SelectedToneActivity.class).putExtra("value", alarm).putExtra("selectedItem", row));
    }

    private static ViewGroup rows(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The marked rows of the tone list (TonesActivity) or the tone screen (SelectedToneActivity). */
    private static int[] marked(Activity activity) {
        // The two screens use different lists and indicator views. A row counts as marked when its
        // indicator is VISIBLE, and only rows currently laid out as children are checked.
        boolean list = activity instanceof TonesActivity;
        ViewGroup rows = rows(activity, list ? R.id.tonesList : R.id.customToneRv);
        return java.util.stream.IntStream.range(0, rows.getChildCount())
                .filter(i -> rows.getChildAt(i).findViewById(list ? R.id.rowToneCheck : R.id.selectBtn).getVisibility() == View.VISIBLE).toArray();
    }

    private static String name(TonesActivity activity, int row) {
        return ((TextView) rows(activity, R.id.tonesList).getChildAt(row).findViewById(R.id.rowToneName)).getText().toString();
    }

    private static MediaPlayer player(SelectedToneActivity screen) throws Exception {
        // The player field is reached by reflection; it is null when the screen was opened on no
        // tone.
        java.lang.reflect.Field field = SelectedToneActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(screen);
    }

    private static DataSource source(SelectedToneActivity screen) throws Exception {
        return shadowOf(player(screen)).getDataSource();
    }

    /** Whether the play/pause button shows this icon (play_icon and pause_icon are aliases). */
    private static boolean shows(SelectedToneActivity screen, int icon) {
        // The icon is loaded through the screen, so both sides resolve to the resource id the
        // drawable was actually created from.
        int shown = shadowOf(((ImageView) screen.findViewById(R.id.playPauseButton)).getDrawable()).getCreatedFromResId();
        return shown == shadowOf(screen.getDrawable(icon)).getCreatedFromResId();
    }

    private static Intent opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The custom-tone button opens the ringtone picker (request 1); it answers with data. */
    private static void pick(SelectedToneActivity screen, Intent data) {
        screen.findViewById(R.id.customToneButton).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        assertEquals(1, picker.requestCode);
        // The result is delivered with RESULT_OK and the caller's data, as the picker would return
        // it.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    /** Picks CUSTOM, a content URI titled "Morning Song" whose content is {1, 2, 3}. */
    private void pickCustom(SelectedToneActivity screen) {
        // The one-row cursor answers the screen's query for the tone's title, and the input stream
        // supplies the bytes a save copies to the cache.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList("title"));
        cursor.setResults(new Object[][]{{"Morning Song"}});
        shadowOf(app.getContentResolver()).setCursor(Uri.parse(CUSTOM), cursor);
        shadowOf(app.getContentResolver()).registerInputStream(Uri.parse(CUSTOM), new ByteArrayInputStream(new byte[]{1, 2, 3}));
        pick(screen, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse(CUSTOM)));
    }

    // Job 1: the 15 tones, the saved one marked; a custom tone comes first, by its title, marked.
    @Test
    public void listMarksTheSavedToneAndPutsTheCustomToneFirst() {
        // With pocket on slot 3 and no custom tone, the list has 15 rows and marks row 3, which is
        // slot 3.
        saveTones(6, 3, 6, 6);
        TonesActivity pocket = list(1);
        assertEquals(15, rows(pocket, R.id.tonesList).getChildCount());
        assertArrayEquals(new int[]{3}, marked(pocket));
        assertEquals(AppUtils.getTones(app).get(3).title, name(pocket, 3));

        String[][] keys = {{"customMotionTone", "customMotionTitle"}, {"customPocketTone", "customPocketTitle"},
                {"customUnPlugChargerTone", "customUnPlugChargerTitle"}, {"customFullChargeTone", "customFullChargeTitle"}};
        // For each alarm, saving its custom keys adds a 16th row at index 0 with the saved title,
        // and that row is marked instead of the slot. Earlier alarms' keys stay set, but each list
        // reads only its own.
        for (int alarm = 0; alarm < 4; alarm++) {
            AppUtils.putString(app, keys[alarm][0], CUSTOM);
            AppUtils.putString(app, keys[alarm][1], "Song " + alarm);
            TonesActivity custom = list(alarm);
            assertEquals(16, rows(custom, R.id.tonesList).getChildCount());
            assertArrayEquals(new int[]{0}, marked(custom));
            assertEquals("Song " + alarm, name(custom, 0));
        }
    }

    // Job 2: a tap moves the mark; with no ad the tone screen opens for that alarm on the same tone
    // (its row = slot + 1); a custom row shifts the list by one and opens on the custom tone.
    @Test
    public void pickMovesTheMarkAndOpensTheToneScreen() throws Exception {
        TonesActivity unplug = list(2);
        // Tapping row 2 marks it and opens the tone screen with selectedItem 3 (slot 2 plus 1) and
        // customTone false; the list then finishes.
        rows(unplug, R.id.tonesList).getChildAt(2).performClick();
        assertArrayEquals(new int[]{2}, marked(unplug));
        Intent intent = opened(unplug);
        assertEquals(SelectedToneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("value", -1));
        assertEquals(3, intent.getIntExtra("selectedItem", -1));
        assertFalse(intent.getBooleanExtra("customTone", true));
        assertTrue(unplug.isFinishing());

        // With a custom tone, list row 3 is slot 2, so selectedItem is still 3. Row 0 opens the
        // screen on row 0 with customTone true, and that screen loads CUSTOM into its player.
        AppUtils.putString(app, "customUnPlugChargerTone", CUSTOM);
        TonesActivity custom = list(2);
        rows(custom, R.id.tonesList).getChildAt(3).performClick();
        assertEquals(3, opened(custom).getIntExtra("selectedItem", -1));
        rows(custom, R.id.tonesList).getChildAt(0).performClick();
        intent = opened(custom);
        assertEquals(0, intent.getIntExtra("selectedItem", -1));
        assertTrue(intent.getBooleanExtra("customTone", false));
        assertEquals(media(CUSTOM), source(screen(intent).get()));
    }

    // Job 3: play/pause loops the row's tone and swaps the icon; reset restarts it from the start;
    // the default-tone text plays alarm_clock_2 on row 0; a tap on a row selects it.
    @Test
    public void previewPlaysPausesResetsAndTakesTheDefaultTone() throws Exception {
        SelectedToneActivity screen = screen(0, 3).get();
        // Opening on row 3 prepares slot 2's sound before anything is clicked.
        assertEquals(sound(2), source(screen));
        assertArrayEquals(new int[]{7}, marked(screen));
        View play = screen.findViewById(R.id.playPauseButton);
        play.performClick();
        MediaPlayer first = player(screen);
        assertTrue(first.isPlaying());
        assertTrue(first.isLooping());
        assertTrue(shows(screen, R.drawable.pause_icon));
        // Idling 300 ms moves the shadow player's position forward, and reset restarts the same
        // source from the start while still playing, so its position is lower.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        int position = first.getCurrentPosition();
        screen.findViewById(R.id.resetButton).performClick();
        assertTrue(player(screen).isPlaying());
        assertTrue(position >= 300 && player(screen).getCurrentPosition() < position);
        assertEquals(sound(2), source(screen));
        // A second click pauses the player and the button goes back to the play icon.
        play.performClick();
        assertFalse(player(screen).isPlaying());
        assertTrue(shows(screen, R.drawable.play_icon));

        // The default-tone text loads and plays alarm_clock_2 and selects row 0; a tap on row 9
        // selects row 9.
        screen.findViewById(R.id.defaultToneText).performClick();
        assertEquals(media(raw(R.raw.alarm_clock_2)), source(screen));
        assertTrue(player(screen).isPlaying());
        assertEquals(0, screen.selectedIndex);
        rows(screen, R.id.customToneRv).getChildAt(9).performClick();
        assertEquals(9, screen.selectedIndex);
    }

    // Job 4: row 0 and the custom-tone button open the ringtone picker; its URI is taken with its
    // title and played; a result without a tone shows the toast.
    @Test
    public void customToneComesFromTheRingtonePicker() throws Exception {
        SelectedToneActivity screen = screen(1, 7).get();
        // Row 0 of the tone screen launches the picker with request 1 without delivering a result,
        // and pickCustom then opens it again through the button.
        rows(screen, R.id.customToneRv).getChildAt(0).performClick();
        ShadowActivity.IntentForResult row = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, row.intent.getAction());
        assertEquals(1, row.requestCode);
        pickCustom(screen);
        // After a pick the indicator shows, the title is stored under the pocket key, the URI is
        // held under temCustomTone, and the mark moves to row 0.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.customToneIndicator).getVisibility());
        assertEquals("Morning Song", AppUtils.getString(app, "customPocketTitle", null));
        assertEquals(CUSTOM, AppUtils.getString(app, "temCustomTone", null));
        assertArrayEquals(new int[]{0}, marked(screen));
        screen.findViewById(R.id.playPauseButton).performClick();
        assertEquals(media(CUSTOM), source(screen));
        assertTrue(player(screen).isPlaying());

        // An answer without a picked URI shows the toast and leaves the indicator hidden.
        SelectedToneActivity failed = screen(1, 7).get();
        pick(failed, new Intent());
        assertEquals("select audio from music app", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, failed.findViewById(R.id.customToneIndicator).getVisibility());
    }

    // Job 5: a built-in tone saves its slot for this alarm only and drops the alarm's custom tone;
    // a custom one saves its URI and title and a cached copy; the screen closes.
    @Test
    public void saveStoresTheSlotOrTheCustomToneAndCloses() throws Exception {
        // With a custom unplug tone saved, choosing row 10 and saving stores slot 9 only in
        // unplugTone, removes the custom key and finishes.
        AppUtils.putString(app, "customUnPlugChargerTone", CUSTOM);
        SelectedToneActivity unplug = screen(2, 3).get();
        rows(unplug, R.id.customToneRv).getChildAt(10).performClick();
        unplug.findViewById(R.id.saveButton).performClick();
        ToneData tones = saved();
        assertArrayEquals(new int[]{6, 6, 9, 6}, new int[]{tones.motionTone, tones.pocketTone, tones.unplugTone, tones.fullChargeTone});
        assertNull(AppUtils.getString(app, "customUnPlugChargerTone", null));
        assertTrue(unplug.isFinishing());

        // Saving a custom pocket tone stores its URI and title, copies its bytes to a cache file
        // named after the key, and leaves the pocket slot at 6.
        SelectedToneActivity pocket = screen(1, 3).get();
        pickCustom(pocket);
        pocket.findViewById(R.id.saveButton).performClick();
        assertEquals(CUSTOM, AppUtils.getString(app, "customPocketTone", null));
        assertEquals("Morning Song", AppUtils.getString(app, "customPocketTitle", null));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(app.getCacheDir(), "customPocketTone").toPath()));
        assertEquals(6, saved().pocketTone);
        assertTrue(pocket.isFinishing());
    }

    // Job 6: back and the toolbar arrow reopen the list for the same alarm; a playing preview stops.
    @Test
    public void backReturnsToTheSameAlarmAndStopsThePreview() throws Exception {
        // Full-charge alarm, row 2. Back reopens the list for alarm 3 and finishes, and by the
        // time the screen is paused the preview has stopped.
        ActivityController<SelectedToneActivity> controller = screen(3, 2);
        SelectedToneActivity screen = controller.get();
        screen.findViewById(R.id.playPauseButton).performClick();
        screen.onBackPressed();
        controller.pause();
        Intent back = opened(screen);
        assertEquals(TonesActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(3, back.getIntExtra("TonesActivity", -1));
        assertTrue(screen.isFinishing());
        assertFalse(player(screen).isPlaying());

        // The toolbar arrow does the same without a pause, so the arrow itself stops the preview.
        SelectedToneActivity arrow = screen(3, 2).get();
        arrow.findViewById(R.id.playPauseButton).performClick();
        ((Toolbar) arrow.findViewById(R.id.settingAction)).navigationOnClickListener.onClick(null);
        assertEquals(3, opened(arrow).getIntExtra("TonesActivity", -1));
        assertTrue(arrow.isFinishing());
        assertFalse(player(arrow).isPlaying());

        // Opened on no tone (row -1), the screen has no player: reset, the arrow and leaving work.
        ActivityController<SelectedToneActivity> none = screen(3, -1);
        none.get().findViewById(R.id.resetButton).performClick();
        ((Toolbar) none.get().findViewById(R.id.settingAction)).navigationOnClickListener.onClick(null);
        // Pausing and destroying the screen with no player completes, and the screen is finishing.
        none.pause().destroy();
        assertTrue(none.get().isFinishing());
    }
}
