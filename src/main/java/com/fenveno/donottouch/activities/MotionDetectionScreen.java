/*
 * Lets the user start and stop motion detection and set its options. The start/stop button goes
 * through toggleDetection: stopping clears the CloseUtils motion flag at once, while starting
 * disables the button, shows a progress bar and hands over to a MotionProgressRunnable thread.
 * updateUi redraws the button from that flag and, when detection is off, also switches off the
 * flash and cancels vibration if those options are set; it runs on every onResume. onCreate fills
 * two sliders and three switches from CloseUtils and AppUtils, gives the sliders to
 * MotionSensitivityListener, and saves switch changes through onClick. onResume also shows the
 * chosen alarm tone in the header.
 */
package com.fenveno.donottouch.activities;

import app.listeners.BaseActivity;
import app.listeners.MotionProgressRunnable;
import app.listeners.MotionSensitivityListener;

import app.ads.AdLoaderHelper;
import app.ads.AdManager;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.PlayerControlsBinding;

import app.helpers.RatingHelper;

import app.intruder.SnackbarHelper;
import app.intruder.CallbackQueue;

import detection.CloseUtils;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.fenveno.donottouch.R;

import app.ui.common.HeaderBinding;

import app.prefs.AppUtils;

import callbacks.ImageCallback;

import tones.RingtoneItem;
import tones.ToneData;

import json.ToneSerializer;

public class MotionDetectionScreen extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the views found in onCreate. Several fields carry player-control names but hold this
     * screen's switches and sliders; onCreate shows which id goes into which field.
     */
    public PlayerControlsBinding binding;
    public final int maxLevel = 100;
    /**
     * The same object as this, set in onCreate. onClick, onResume and updateUi pass it as the
     * Context, so they depend on onCreate having finished.
     */
    public MotionDetectionScreen context;
    /**
     * Read once in onCreate from the package manager's feature list; without it, onClick refuses
     * to start detection.
     */
    public boolean hasAccelerometer;
    // progress counter used while detection is starting
    public int progress = 0;
    public final Handler handler = new Handler();

    /**
     * When the motion flag is on, stopping happens at once: the flag is cleared,
     * RatingHelper.stopDetection runs and the button is redrawn.
     */
    public final void toggleDetection() {
        if (CloseUtils.isMotionDetectionEnabled(this)) {
            CloseUtils.setMotionDetectionEnabled(this, false);
            RatingHelper.stopDetection(context);
            updateUi();
        } else {
            // The button is disabled while starting, so further taps cannot launch a second
            // thread. The progress counter is zeroed before MotionProgressRunnable(this, 0) runs
            // on its own thread.
            this.binding.playButton.setEnabled(false);
            this.binding.progressBar.setVisibility(View.VISIBLE);
            progress = 0;
            binding.playButton.setText(R.string.button_starting);
            new Thread(new MotionProgressRunnable(this, 0)).start();
        }
    }

    /**
     * Redraws the button from CloseUtils' motion flag and always hides the progress bar. Because
     * onResume calls it, returning to the screen while detection is off also turns the flash off
     * and cancels vibration when those options are on.
     */
    public final void updateUi() {
        this.binding.progressBar.setVisibility(View.GONE);
        if (CloseUtils.isMotionDetectionEnabled(this)) {
            this.binding.playButton.setText(R.string.button_stop);
            this.binding.playButton.setBackground(getResources().getDrawable(R.drawable.rounded_red_button_bg));
        } else {
            this.binding.playButton.setText(R.string.button_start);
            this.binding.playButton.setBackground(getResources().getDrawable(R.drawable.start_rounded_button_bg));

                if (AppUtils.getBoolean(context, "dtmp_flash")) {
                    AppUtils.turnFlashOff(context);
                }
                if (AppUtils.getBoolean(context, "dtmp_vibration")) {
                    CallbackQueue.getInstance().cancelVibration();
                }

        }
    }

    /**
     * For request code 10 on Android 6.0 (M) and later, the toggle happens only if the overlay
     * permission is now granted, so declining leaves detection as it was. Below M,
     * Settings.canDrawOverlays is not available and the toggle runs directly.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    toggleDetection();
                }
            } else {
                toggleDetection();
            }
        }
    }

    /**
     * Handles taps by view id. The ids and binding fields differ: torch_toggle is the field
     * shuffleSwitch and stores "dtmp_flash", vibrateSwitch is muteSwitch and stores
     * "dtmp_vibration", and shuffleSwitch is repeatSwitch and sets the motion-enabled setting.
     * Each switch saves the checked state it has after the click.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.playButton) {
            // Without an accelerometer the button only shows a message, and detection is never
            // toggled.
            if (!hasAccelerometer) {
                SnackbarHelper.showTopMessage(context, "Required Accelerometer sensor is not available on your phone.", binding.playButton);

            } else {
                toggleDetection();
            }

        } else if (id == R.id.selectTone) {
            // The tone choice is reached through AdManager.showInterstitial, with an ImageCallback
            // built on this screen.
            AdManager.getInstance().showInterstitial(context, new ImageCallback(28, this));

        } else if (id == R.id.ivGiveRating) {
            RatingHelper.showRatingPrompt(context);

        } else if (id == R.id.torch_toggle) {
            AppUtils.putBoolean(context, "dtmp_flash", binding.shuffleSwitch.isChecked());

        } else if (id == R.id.vibrateSwitch) {
            AppUtils.putBoolean(context, "dtmp_vibration", binding.muteSwitch.isChecked());

        } else if (id == R.id.ivBack) {
            onBackPressed();

        } else if (id == R.id.shuffleSwitch) {
            AppUtils.setMotionEnabled(context, binding.repeatSwitch.isChecked());

        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView attaches it only after every required view
        // below has been found.
        View view = getLayoutInflater().inflate(R.layout.motion_detector_screen, null, false);
        // bind the required views; a missing one ends in the exception below
        int missingId = R.id.adView;

        // Each required view is checked in turn. missingId tracks the one being looked for, for the
        // exception at the end.
        LinearLayout adView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.adView);
        if (adView != null) {
            missingId = R.id.countHour12ToDay;
            View headerView = ViewBindings.findChildViewById(view, R.id.countHour12ToDay);
            if (headerView != null) {
                // The header include is bound to its own HeaderBinding, which is then passed into
                // the screen binding.
                HeaderBinding headerBinding = HeaderBinding.bind(headerView);
                missingId = R.id.countHour1AmPm;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.countHour1AmPm);
                if (toolbar != null) {
                    missingId = R.id.playButton;
                    Button playButton = (Button) ViewBindings.findChildViewById(view, R.id.playButton);
                    if (playButton != null) {
                        missingId = R.id.rebootCountDay;
                        // rebootCountDay, seekbarPanel and switchText must exist but are not kept;
                        // only their presence is checked.
                        if (((TextView) ViewBindings.findChildViewById(view, R.id.rebootCountDay)) != null) {
                            missingId = R.id.torch_toggle;
                            SwitchCompat shuffleSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.torch_toggle);
                            if (shuffleSwitch != null) {
                                missingId = R.id.ivBack;
                                ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBack);
                                if (backButton != null) {
                                    missingId = R.id.sensorProgress;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.sensorProgress);
                                    if (progressBar != null) {
                                        missingId = R.id.seekbarDoubleTapCount5Sec;
                                        AppCompatSeekBar volumeSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.seekbarDoubleTapCount5Sec);
                                        if (volumeSeekBar != null) {
                                            missingId = R.id.seekbarDoubleTapCount7Sec;
                                            AppCompatSeekBar progressSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view, R.id.seekbarDoubleTapCount7Sec);
                                            if (progressSeekBar != null) {
                                                missingId = R.id.seekbarPanel;
                                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.seekbarPanel)) != null) {
                                                    missingId = R.id.srcSeekbar;
                                                    TextView elapsedText = (TextView) ViewBindings.findChildViewById(view, R.id.srcSeekbar);
                                                    if (elapsedText != null) {
                                                        missingId = R.id.ivGiveRating;
                                                        ImageView ratingButton = (ImageView) ViewBindings.findChildViewById(view, R.id.ivGiveRating);
                                                        if (ratingButton != null) {
                                                            missingId = R.id.shuffleSwitch;
                                                            SwitchCompat repeatSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.shuffleSwitch);
                                                            if (repeatSwitch != null) {
                                                                missingId = R.id.switchText;
                                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.switchText)) != null) {
                                                                    missingId = R.id.vibrateSwitch;
                                                                    SwitchCompat muteSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.vibrateSwitch);
                                                                    if (muteSwitch != null) {
                                                                        missingId = R.id.vibrateText;
                                                                        TextView durationText = (TextView) ViewBindings.findChildViewById(view, R.id.vibrateText);
                                                                        if (durationText != null) {
                                                                            // The layout's root must be a RelativeLayout, or
                                                                            // this cast fails.
                                                                            RelativeLayout rootLayout = (RelativeLayout) view;
                                                                            this.binding = new PlayerControlsBinding(rootLayout, headerBinding, playButton, shuffleSwitch, progressBar, volumeSeekBar, progressSeekBar, elapsedText, repeatSwitch, muteSwitch, durationText);
                                                                            setContentView(rootLayout);
                                                                            this.context = this;
                                                                            // A banner ad is requested only after the content
                                                                            // view has been set.
                                                                            AdLoaderHelper.getInstance().loadBanner(this.context);
                                                                            this.hasAccelerometer = getPackageManager().hasSystemFeature("android.hardware.sensor.accelerometer");

                                                                            // Only four views get this screen as their click
                                                                            // listener here: the three switches and the header
                                                                            // root.
                                                                            this.binding.shuffleSwitch.setOnClickListener(this);

                                                                            this.binding.repeatSwitch.setOnClickListener(this);
                                                                            binding.muteSwitch.setOnClickListener(this);
                                                                            binding.toolbarBinding.root.setOnClickListener(this);

                                                                            // The seekbarDoubleTapCount5Sec slider and its
                                                                            // number start at CloseUtils' motion sensitivity,
                                                                            // and the seekbarDoubleTapCount7Sec slider starts at
                                                                            // "dtmp_volume". Both use MotionSensitivityListener,
                                                                            // created with 0 and 1 respectively.
                                                                            this.binding.volumeSeekBar.setProgress(CloseUtils.getMotionSensitivity(this.context));
                                                                            this.binding.elapsedText.setText(String.valueOf(CloseUtils.getMotionSensitivity(this.context)));
                                                                            this.binding.volumeSeekBar.setOnSeekBarChangeListener(new MotionSensitivityListener(this, 0));
                                                                            this.binding.progressSeekBar.setProgress(AppUtils.getInt(this.context, "dtmp_volume"));
                                                                            this.binding.durationText.setText(String.valueOf(AppUtils.getInt(this.context, "dtmp_volume")));
                                                                            this.binding.progressSeekBar.setOnSeekBarChangeListener(new MotionSensitivityListener(this, 1));

                                                                            // The switches are set from saved values after their
                                                                            // listeners are attached. setChecked does not fire
                                                                            // an OnClickListener, so this does not write the
                                                                            // values back.
                                                                            this.binding.repeatSwitch.setChecked(AppUtils.isMotionEnabled(this.context));
                                                                            this.binding.shuffleSwitch.setChecked(AppUtils.getBoolean(this.context, "dtmp_flash"));
                                                                            binding.muteSwitch.setChecked(AppUtils.getBoolean(this.context, "dtmp_vibration"));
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
                }
            }
        }
        // Names the first required view that was not found, taken from missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    /**
     * Redraws the button each time the screen returns. The header then shows the chosen tone if a
     * "toneFor" JSON string is saved; with none saved it keeps its layout text.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateUi();

        String pref = AppUtils.getString(context, "toneFor", null);
        if (pref != null) {
            // ToneSerializer turns the saved JSON into ToneData; only its motionTone field is used
            // below.
            ToneData toneData = new ToneSerializer().fromJson(pref);
            Log.d("TunesFor", "not null" + " " + toneData);

            // a custom tone takes precedence over the built-in list
            if (AppUtils.getString(context, "customMotionTone", null) != null) {
                binding.toolbarBinding.titleText.setText(AppUtils.getString(context, "customMotionTitle", null));
                binding.toolbarBinding.iconImage.setImageResource(R.drawable.ic_music_note_blue);
            } else {
                // The motion slot s is row s + 1 of the tone list (row 0, slot -1, is the default). A
                // stored slot past its end would fail here.
                RingtoneItem ringtoneItem = AppUtils.getToneList(context).get(toneData.motionTone + 1);
                binding.toolbarBinding.titleText.setText(ringtoneItem.title);
                binding.toolbarBinding.iconImage.setImageResource(ringtoneItem.iconRes);
            }
        }

    }
}
