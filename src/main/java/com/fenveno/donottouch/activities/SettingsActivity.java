/*
 * Lets the user preview three bundled alarm sounds, choose a system ringtone instead, and set
 * motion sensitivity, lock and location switches. onCreate builds the view binding, hands each
 * switch, the seek bar, the toolbar and the PIN row to small listener objects told apart by an
 * integer argument, and loads saved values from CloseUtils and SharedPreferences. Previews share
 * the single mediaPlayer field, with playingTone recording which one is loaded, and onPause and
 * onDestroy stop and release it. The custom button opens the system ringtone picker with request
 * code 1, onActivityResult saves the chosen URI through CloseUtils.setRingtone, and onResume
 * re-checks the switch of a saved built-in tone "1", "2" or "3".
 */
package com.fenveno.donottouch.activities;

import app.listeners.BaseActivity;
import app.listeners.SettingsClickListener;
import app.listeners.SettingsTouchListener;
import app.listeners.SettingsCheckedListener;
import app.listeners.SeekBarListener;

import androidx.viewbinding.ViewBindings;

import databinding.ActivitySettingsBinding;

import detection.CloseUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenveno.donottouch.R;

import app.prefs.AppUtils;

public class SettingsActivity extends BaseActivity implements View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    /**
     * The one preview player, or null when nothing is loaded; each path that replaces or drops it
     * calls stop and release first, so no second player keeps sounding.
     */
    public MediaPlayer mediaPlayer;
    // Tone being previewed: 0 none, 1 default, 2 super, 3 music.
    public int playingTone = 0;
    public boolean isDefaultTone;
    public boolean isTrackPaused;
    /**
     * Set to this in onCreate before the listeners are attached, and null until then.
     */
    public SettingsActivity activity;
    public boolean isPickerOpen;
    /**
     * Assigned once in onCreate; onPause, onResume and onActivityResult read it, so they rely on
     * onCreate having finished without throwing.
     */
    public ActivitySettingsBinding binding;
    public boolean isLockEnabled;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 must match the one passed to
        // startActivityForResult for the ringtone picker in onClick.
        // The picker's "Silent" entry returns no URI, which leaves the saved tone as it is.
        if (resultCode == RESULT_OK && requestCode == 1 && intent.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI") != null) {
            // A custom ringtone was picked, so none of the built-in tones stays selected.
            this.binding.defaultToneSwitch.setChecked(false);
            this.binding.superToneSwitch.setChecked(false);
            this.binding.musicToneSwitch.setChecked(false);
            // A white background with app-coloured text marks the custom tone as the active
            // choice, the same highlight onResume applies when the saved tone is not a built-in
            // one.
            this.binding.customToneButton.setBackgroundColor(getResources().getColor(R.color.white_color));
            this.binding.customToneButton.setTextColor(getResources().getColor(R.color.app_color));
            // Stores the URI as its string form; onClick and onResume read it back and treat any
            // value other than "1", "2" or "3" as such a URI.
            CloseUtils.setRingtone(this.activity, String.valueOf(intent.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI")));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The three preview buttons follow one scheme: tapping a tone other than the loaded one
        // replaces the player, and tapping the loaded one toggles pause and resume.
        int id = view.getId();
        if (id == R.id.iv_play_default) {
            // A different tone is requested, for example playingTone 2 while this button is tone
            // 1, so the old player is torn down and a new one is built.
            if (this.playingTone != 1) {
                MediaPlayer player = this.mediaPlayer;
                if (player != null) {
                    // stop comes before release, and release before the new create, so two
                    // previews never play at once and the old player's resources are freed.
                    player.stop();
                    this.mediaPlayer.release();
                }
                // While a tone plays, its own button shows ic_play and the other two show
                // ic_pause; the super and music branches use the same convention.
                this.binding.playDefault.setImageResource(R.drawable.ic_play);
                this.binding.playSuper.setImageResource(R.drawable.ic_pause);
                this.binding.playMusic.setImageResource(R.drawable.ic_pause);
                this.mediaPlayer = null;
                this.playingTone = 1;
                // MediaPlayer.create returns an already prepared player, so start can follow
                // directly without waiting for onPrepared.
                this.mediaPlayer = MediaPlayer.create(this, R.raw.alarm);
                this.mediaPlayer.start();
                // Looping keeps the preview going until the button is tapped again, another tone
                // is picked or the activity pauses.
                this.mediaPlayer.setLooping(true);
            } else {
                MediaPlayer player = this.mediaPlayer;
                // Same tone: a stopped or paused player is resumed, and the inner null check keeps
                // a released, nulled player from being touched.
                if (player == null || !player.isPlaying()) {
                    if (this.mediaPlayer != null) {
                        this.binding.playDefault.setImageResource(R.drawable.ic_play);
                        this.mediaPlayer.start();
                    }
                } else {
                    this.binding.playDefault.setImageResource(R.drawable.ic_play);
                    this.mediaPlayer.pause();
                    this.binding.playDefault.setImageResource(R.drawable.ic_pause);
                }
            }
        } else if (id == R.id.iv_play_super) {
            if (this.playingTone != 2) {
                MediaPlayer player = this.mediaPlayer;
                if (player != null) {
                    player.stop();
                    this.mediaPlayer.release();
                }
                this.binding.playSuper.setImageResource(R.drawable.ic_play);
                this.binding.playDefault.setImageResource(R.drawable.ic_pause);
                this.binding.playMusic.setImageResource(R.drawable.ic_pause);
                this.mediaPlayer = null;
                this.playingTone = 2;
                this.mediaPlayer = MediaPlayer.create(this, R.raw.siren);
                this.mediaPlayer.start();
                this.mediaPlayer.setLooping(true);
            } else {
                MediaPlayer player = this.mediaPlayer;
                if (player == null || !player.isPlaying()) {
                    if (this.mediaPlayer != null) {
                        this.binding.playSuper.setImageResource(R.drawable.ic_play);
                        this.mediaPlayer.start();
                    }
                } else {
                    this.binding.playSuper.setImageResource(R.drawable.ic_pause);
                    this.mediaPlayer.pause();
                }
            }
        } else if (id == R.id.play_music_song) {
            if (this.playingTone != 3) {
                MediaPlayer player = this.mediaPlayer;
                if (player != null) {
                    player.stop();
                    this.mediaPlayer.release();
                }
                this.binding.playMusic.setImageResource(R.drawable.ic_play);
                this.binding.playDefault.setImageResource(R.drawable.ic_pause);
                this.binding.playSuper.setImageResource(R.drawable.ic_pause);
                this.mediaPlayer = null;
                this.playingTone = 3;
                this.mediaPlayer = MediaPlayer.create(this, R.raw.vuvuzela);
                this.mediaPlayer.start();
                this.mediaPlayer.setLooping(true);
            } else {
                MediaPlayer player = this.mediaPlayer;
                if (player == null || !player.isPlaying()) {
                    if (player != null) {
                        player.start();
                        this.binding.playMusic.setImageResource(R.drawable.ic_play);
                    }
                } else {
                    this.mediaPlayer.pause();
                    this.binding.playMusic.setImageResource(R.drawable.ic_pause);
                }
            }
        } else if (id == R.id.setting_btn_custom_solution) {
            // All three icons go back to ic_pause; the preview itself is stopped by onPause, which
            // runs when the picker activity covers this one.
            this.binding.playMusic.setImageResource(R.drawable.ic_pause);
            this.binding.playDefault.setImageResource(R.drawable.ic_pause);
            this.binding.playSuper.setImageResource(R.drawable.ic_pause);
            Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
            // The picker lists only ringtone-type sounds.
            intent.putExtra("android.intent.extra.ringtone.TYPE", RingtoneManager.TYPE_RINGTONE);
            intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
            // The flag goes onto this activity's own launch intent, not the picker intent, so a
            // later getIntent() on this screen sees showAd as false.
            this.activity.getIntent().putExtra("showAd", false);
            // getRingtone must return a non-null string, because equalsIgnoreCase is called on the
            // result directly.
            String savedTone = CloseUtils.getRingtone(this.activity);
            // "1", "2" and "3" are the built-in tones; anything else is a ringtone URI.
            if (!savedTone.equalsIgnoreCase("1") && !savedTone.equalsIgnoreCase("2") && !savedTone.equalsIgnoreCase("3")) {
                // Preselects the current custom ringtone in the picker; a built-in tone has no
                // URI, so nothing is preselected in that case.
                intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", Uri.parse(savedTone));
            }
            // The default ringtone backs the picker's "Default" entry.
            intent.putExtra("android.intent.extra.ringtone.DEFAULT_URI", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            // Request code 1 is what onActivityResult checks for; changing one without the other
            // drops the picked tone.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated without a parent and then checked view by view before it becomes
        // the content view.
        View view = getLayoutInflater().inflate(2131558442, null, false);
        // missingId always holds the ID of the view being looked up, so when a lookup returns null
        // the exception at the end names exactly that view.
        int missingId = 2131361976;
        LinearLayout pinLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131361976);
        if (pinLayout != null) {
            missingId = 2131362075;
            SwitchCompat defaultToneSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, 2131362075);
            if (defaultToneSwitch != null) {
                missingId = 2131362076;
                SwitchCompat superToneSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, 2131362076);
                if (superToneSwitch != null) {
                    missingId = 2131362077;
                    SwitchCompat musicToneSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, 2131362077);
                    if (musicToneSwitch != null) {
                        missingId = 2131362128;
                        SwitchCompat locationSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, 2131362128);
                        if (locationSwitch != null) {
                            missingId = 2131362205;
                            SwitchCompat lockSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, 2131362205);
                            if (lockSwitch != null) {
                                missingId = 2131362351;
                                TextView pinText = (TextView) ViewBindings.findChildViewById(view, 2131362351);
                                if (pinText != null) {
                                    missingId = R.id.iv_play_default;
                                    ImageView playDefault = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_play_default);
                                    if (playDefault != null) {
                                        missingId = R.id.iv_play_super;
                                        ImageView playSuper = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_play_super);
                                        if (playSuper != null) {
                                            missingId = R.id.play_music_song;
                                            ImageView playMusic = (ImageView) ViewBindings.findChildViewById(view, R.id.play_music_song);
                                            if (playMusic != null) {
                                                missingId = 2131362422;
                                                AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view, 2131362422);
                                                if (seekBar != null) {
                                                    missingId = 2131362429;
                                                    TextView seekBarValue = (TextView) ViewBindings.findChildViewById(view, 2131362429);
                                                    if (seekBarValue != null) {
                                                        missingId = R.id.setting_btn_custom_solution;
                                                        MaterialButton customToneButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.setting_btn_custom_solution);
                                                        if (customToneButton != null) {
                                                            missingId = R.id.setting_back_toolbar;
                                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view,
                                                                    R.id.setting_back_toolbar);
                                                            if (toolbar != null) {
                                                                RelativeLayout rootView = (RelativeLayout) view;
                                                                // Reached only when all fourteen child views were
                                                                // found; the binding keeps the root and every one of
                                                                // those views, so later code does not look them up
                                                                // again.
                                                                this.binding = new ActivitySettingsBinding(rootView, pinLayout, defaultToneSwitch,
                                                                        superToneSwitch, musicToneSwitch, locationSwitch, lockSwitch, pinText,
                                                                        playDefault, playSuper, playMusic, seekBar, seekBarValue,
                                                                        customToneButton, toolbar);
                                                                setContentView(rootView);
                                                                // Must be set before the sensitivity reads below,
                                                                // which pass this field as their context.
                                                                this.activity = this;
                                                                // The integer argument selects the listener's
                                                                // behaviour: 0 for the toolbar's navigation icon
                                                                // here, 1 for the PIN row further down.
                                                                this.binding.toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 0));
                                                                this.binding.playDefault.setOnClickListener(this);
                                                                this.binding.playSuper.setOnClickListener(this);
                                                                this.binding.playMusic.setOnClickListener(this);
                                                                this.binding.customToneButton.setOnClickListener(this);
                                                                // The seek bar position and its numeric label both
                                                                // come from the saved motion sensitivity, read once
                                                                // for each, so they start out in agreement;
                                                                // SeekBarListener handles later moves.
                                                                this.binding.seekBar.setProgress(CloseUtils.getMotionSensitivity(this.activity));
                                                                this.binding.seekBarValue.setText(String.valueOf(CloseUtils.getMotionSensitivity(this.activity)));
                                                                this.binding.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 3));
                                                                // Touch listeners 0 to 4 and checked listeners 0 to
                                                                // 3 are separate behaviours inside shared listener
                                                                // classes; the location switch gets a touch listener
                                                                // but no checked listener.
                                                                this.binding.lockSwitch.setOnTouchListener(new SettingsTouchListener(this, 0));
                                                                this.binding.lockSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 0));
                                                                this.binding.locationSwitch.setOnTouchListener(new SettingsTouchListener(this, 1));
                                                                this.binding.defaultToneSwitch.setOnTouchListener(new SettingsTouchListener(this, 2));
                                                                this.binding.defaultToneSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 1));
                                                                this.binding.superToneSwitch.setOnTouchListener(new SettingsTouchListener(this, 3));
                                                                this.binding.superToneSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 2));
                                                                this.binding.musicToneSwitch.setOnTouchListener(new SettingsTouchListener(this, 4));
                                                                this.binding.musicToneSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 3));
                                                                // An empty stored password, which is also the
                                                                // default when none was saved, relabels the row
                                                                // "Setup Pin"; otherwise the layout's own text
                                                                // stays.
                                                                if (this.activity.getSharedPreferences("password", Context.MODE_PRIVATE).getString("password", "").equalsIgnoreCase("")) {
                                                                    this.binding.pinText.setText("Setup Pin");
                                                                }
                                                                this.binding.pinLayout.setOnClickListener(new SettingsClickListener(this, 1));
                                                                // Location recording defaults to on when the key was
                                                                // never written; these preferences come from the
                                                                // AppUtils singleton's target field.
                                                                this.binding.locationSwitch.setChecked(((SharedPreferences) AppUtils.getInstance().target)
                                                                        .getBoolean("SHOULD_RECORD_LOCATIONS", true));
                                                                // setChecked runs after the checked listener was
                                                                // attached, so restoring a saved true here fires
                                                                // SettingsCheckedListener 0 just as a user toggle
                                                                // would.
                                                                this.binding.lockSwitch.setChecked(this.activity.getSharedPreferences("IS_LOCK_ENABLE", Context.MODE_PRIVATE).getBoolean("IS_LOCK_ENABLE", false));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases a player that onPause has not already released, then clears the field.
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false reports the error as not handled by this listener.
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen resets every icon and frees the preview; playingTone goes back to 0,
        // so the next tap on any button builds a fresh player.
        this.binding.playMusic.setImageResource(R.drawable.ic_pause);
        this.binding.playDefault.setImageResource(R.drawable.ic_pause);
        this.binding.playSuper.setImageResource(R.drawable.ic_pause);
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            this.playingTone = 0;
            mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Starts the player held in the field rather than the one passed in.
        this.mediaPlayer.start();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The saved tone decides which built-in switch gets checked, and CloseUtils.getRingtone is
        // read again for each comparison; checking a switch here can fire its checked listener.
        if (CloseUtils.getRingtone(this).equalsIgnoreCase("1")) {
            this.binding.defaultToneSwitch.setChecked(true);
        } else if (CloseUtils.getRingtone(this).equalsIgnoreCase("2")) {
            this.binding.superToneSwitch.setChecked(true);
        } else if (CloseUtils.getRingtone(this).equalsIgnoreCase("3")) {
            this.binding.musicToneSwitch.setChecked(true);
        } else {
            // Any other value is a picked ringtone, so the custom button gets the same white
            // background onActivityResult gives it; this lookup reaches the same view as
            // binding.customToneButton.
            findViewById(R.id.setting_btn_custom_solution).setBackgroundColor(getResources().getColor(R.color.white_color));
        }
        // Re-read on each resume, so a lock setting changed on another screen shows when the user
        // comes back.
        this.binding.lockSwitch.setChecked(getSharedPreferences("IS_LOCK_ENABLE", Context.MODE_PRIVATE).getBoolean("IS_LOCK_ENABLE", false));
    }
}
