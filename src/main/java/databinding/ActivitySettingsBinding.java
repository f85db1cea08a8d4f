/*
 * Collects the settings screen's controls, all handed in already found: the pin row and its text,
 * five switches for the three tones, location and lock, one play icon per tone, the seek bar with
 * its value label, the custom tone button and the toolbar.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * The views of SettingsActivity's layout. The root is taken but not stored.
 */
public final class ActivitySettingsBinding {
    public final LinearLayout pinLayout;
    public final SwitchCompat defaultToneSwitch;
    public final SwitchCompat superToneSwitch;
    public final SwitchCompat musicToneSwitch;
    public final SwitchCompat locationSwitch;
    public final SwitchCompat lockSwitch;
    public final TextView pinText;
    public final ImageView playDefault;
    public final ImageView playSuper;
    public final ImageView playMusic;
    public final AppCompatSeekBar seekBar;
    public final TextView seekBarValue;
    public final MaterialButton customToneButton;
    public final MaterialToolbar toolbar;

    /**
     * Each field is copied as passed, with no null checks; several arguments share a type (five
     * switches, three play icons), so callers must keep this exact order.
     */
    public ActivitySettingsBinding(RelativeLayout root, LinearLayout pinLayout, SwitchCompat defaultToneSwitch, SwitchCompat superToneSwitch, SwitchCompat musicToneSwitch, SwitchCompat locationSwitch, SwitchCompat lockSwitch, TextView pinText, ImageView playDefault, ImageView playSuper, ImageView playMusic, AppCompatSeekBar seekBar, TextView seekBarValue, MaterialButton customToneButton, MaterialToolbar toolbar) {
        this.pinLayout = pinLayout;
        this.defaultToneSwitch = defaultToneSwitch;
        this.superToneSwitch = superToneSwitch;
        this.musicToneSwitch = musicToneSwitch;
        this.locationSwitch = locationSwitch;
        this.lockSwitch = lockSwitch;
        this.pinText = pinText;
        this.playDefault = playDefault;
        this.playSuper = playSuper;
        this.playMusic = playMusic;
        this.seekBar = seekBar;
        this.seekBarValue = seekBarValue;
        this.customToneButton = customToneButton;
        this.toolbar = toolbar;
    }
}
