/*
 * Shows a four-digit PIN keypad whose behaviour depends on the "pin_flag" extra: creating a PIN,
 * confirming it, checking the stored PIN before a length change, or logging in, which is also the
 * mode when no extra is given. onCreate binds the layout, registers on the default EventBus and
 * picks the mode. Each digit tap goes through onClick, which builds enteredPin with appendDigit
 * and acts once four digits are present, while updatePinDots mirrors the length on four dot
 * images. A correct log-in PIN, or a "stop-ringing" string posted on the bus, ends in
 * unlockAndExit, which stops detection and leaves the screen. The static instance field is set in
 * onCreate and must be set before any tap or event arrives, since these methods route their
 * Intents, preferences and finish() through it.
 */
package com.fenveno.donottouch.activities;

import app.listeners.BaseActivity;
import app.listeners.LockScreenTickRunnable;

import app.helpers.RatingHelper;

import app.intruder.SnackbarHelper;

import detection.CloseUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.rc;
import com.fenveno.donottouch.R;

import java.util.ArrayList;

import app.prefs.AppUtils;

import app.ui.binding.OptionPanelBinding;

import app.ads.AdManager;

import androidx.viewbinding.ViewBindings;

public class LockScreenActivity extends BaseActivity {

    /**
     * Set to the screen in onCreate; the Intents, preference reads, messages and finish() calls in
     * onClick and unlockAndExit go through it rather than through this.
     */
    public static LockScreenActivity instance;
    /**
     * Mode of the screen: "create_password", "re_enter_pin", "enter_previous_pin" or "log_in". It
     * is null until onCreate reads the extra, and never null afterwards because a missing extra
     * becomes "log_in".
     */
    public String pinFlag;
    public OptionPanelBinding views;
    /**
     * Digits typed so far, held as text. It is emptied after a rejected entry and trimmed by
     * onClear, and its length decides which dots are drawn filled.
     */
    public String enteredPin = "";
    /**
     * Failed log-in attempts on this screen, compared against the SELFIE_ATTEMPTS setting. A
     * correct PIN does not lower it; it only grows until onDestroy sets it back to zero.
     */
    public int wrongAttempts = 0;
    // Shared with the flashing thread (LockScreenTickRunnable), so both see each other's writes.
    public volatile boolean lockActive = true;
    /**
     * Read from the "showSplash" extra in onCreate; when true, unlockAndExit opens SplashActivity
     * instead of only finishing.
     */
    public boolean showSplash;
    public final Handler handler = new Handler();

    public volatile int pinCount = 0;
    public final EventBus eventBus = EventBus.getDefault();
    /**
     * The four dot images in PIN order, added in onCreate; index i is drawn filled once digit i
     * has been entered.
     */
    public final ArrayList<ImageView> pinDots = new ArrayList<>();


    /**
     * Appends the digit that belongs to a keypad button id. An id that is none of button0 to
     * button9 leaves enteredPin unchanged, so a stray click adds nothing.
     */
    public final void appendDigit(int id) {
        if (id == R.id.button0) {
            enteredPin = enteredPin + "0";
        } else if (id == R.id.button1) {
            enteredPin = enteredPin + "1";
        } else if (id == R.id.button2) {
            enteredPin = enteredPin + "2";
        } else if (id == R.id.button3) {
            enteredPin = enteredPin + "3";
        } else if (id == R.id.button4) {
            enteredPin = enteredPin + "4";
        } else if (id == R.id.button5) {
            enteredPin = enteredPin + "5";
        } else if (id == R.id.button6) {
            enteredPin = enteredPin + "6";
        } else if (id == R.id.button7) {
            enteredPin = enteredPin + "7";
        } else if (id == R.id.button8) {
            enteredPin = enteredPin + "8";
        } else if (id == R.id.button9) {
            enteredPin = enteredPin + "9";
        }
    }

    /**
     * Fills dot i when enteredPin has more than i characters and empties it otherwise. For
     * example, with "37" dots 0 and 1 are filled and dots 2 and 3 are empty; a longer text simply
     * fills all four.
     */
    public final void updatePinDots() {
        for (int i = 0; i < pinDots.size(); i++) {
            if (i >= enteredPin.length()) {
                pinDots.get(i).setBackgroundResource(R.drawable.ic_pin_empty);
            } else {
                pinDots.get(i).setBackgroundResource(R.drawable.ic_pin_filled);
            }
        }
    }

    /**
     * Runs after a correct log-in PIN or a "stop-ringing" event. It stops the alarm and clears the
     * four detection flags through CloseUtils before leaving. SplashActivity opens when showSplash was requested, and
     * DashBoardScreen opens when this screen is alone in its task, so the user is not left with
     * nothing behind it. Otherwise the screen just finishes back to what is underneath.
     */
    public final void unlockAndExit() {
        // The stop below posts "stop-ringing" again; unregistered, this screen leaves only once.
        eventBus.unregister(this);
        // A failure while stopping the alarm is swallowed so unlocking still goes ahead.
        try {
            RatingHelper.stopDetection(instance);
        } catch (Exception ignored) {
        }
        // Stores "isShowReviewDialog" as true in AppUtils' shared store on every unlock path,
        // before any screen change.
        AppUtils.getInstance().putBoolean("isShowReviewDialog", true);
        // Cleared before the detection flags and finish(). Because the field is volatile, the
        // thread handed this screen in onCreate can read the change.
        lockActive = false;
        // All four detection modes are switched off, not only the one that raised the alarm, so
        // nothing stays armed after the PIN.
        CloseUtils.setChargerDetectionEnabled(instance, false);
        CloseUtils.setMotionDetectionEnabled(instance, false);
        CloseUtils.setPocketDetectionEnabled(instance, false);
        CloseUtils.setOverChargeDetectionEnabled(instance, false);
        // The flags open the target in a new task. CLEAR_TOP together with SINGLE_TOP reuses an
        // instance already running in that task instead of stacking a second one.
        if (showSplash) {
            Intent intent = new Intent(instance, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (isTaskRoot()) {
            Intent intent = new Intent(instance, DashBoardScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // finish() runs on every path, after any new screen has been started.
        instance.finish();
    }

    /**
     * In log-in mode the back key is ignored, so the lock cannot be closed with it; leaving then
     * takes a correct PIN or a "stop-ringing" event. The other modes close normally.
     */
    @Override
    public final void onBackPressed() {
        if (!this.pinFlag.equalsIgnoreCase("log_in")) {
            super.onBackPressed();
        }
    }

    /**
     * Removes the last digit and redraws the dots. With nothing entered it does nothing, so
     * repeated deletes never go below an empty PIN.
     */
    public void onClear(View view) {
        if (!enteredPin.isEmpty()) {
            enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
            updatePinDots();
        }
    }

    /**
     * Handles a digit tap: the digit is appended, and the mode's action runs only when the length
     * is exactly four. Every branch that rejects the PIN empties enteredPin, and the final
     * updatePinDots redraws the dots, so after a wrong entry all four show empty again.
     */
    public void onClick(View view) {
        appendDigit(view.getId());
        if (enteredPin.length() == 4 && pinFlag != null) {
            // A mode other than the four named here does nothing at four digits; the text stays
            // until the fifth tap resets it in the branch below.
            switch (pinFlag) {
                case "create_password":
                    // The first entry is handed to a fresh screen in "re_enter_pin" mode through
                    // the "temp_pin" extra, and this screen closes. Nothing is stored yet.
                    Intent intent = new Intent(instance, LockScreenActivity.class);
                    intent.putExtra("temp_pin", enteredPin);
                    intent.putExtra("pin_flag", "re_enter_pin");
                    instance.startActivity(intent);
                    instance.finish();
                    break;

                case "re_enter_pin":
                    // Compares the second entry with the first one carried in "temp_pin".
                    // equalsIgnoreCase acts like equals here, since both texts hold only digits.
                    if (getIntent().getStringExtra("temp_pin").equalsIgnoreCase(enteredPin)) {
                        // The PIN is saved under key "password" in the "password" preferences
                        // file, and locking is switched on in the separate "IS_LOCK_ENABLE" file.
                        // apply() writes both in the background.
                        SharedPreferences.Editor editor = instance.getSharedPreferences("password", Context.MODE_PRIVATE).edit();
                        editor.putString("password", enteredPin);
                        editor.apply();

                        SnackbarHelper.showTopMessage(instance, getString(R.string.pin_setup_success), view);

                        SharedPreferences.Editor lockEditor = instance.getSharedPreferences("IS_LOCK_ENABLE", Context.MODE_PRIVATE).edit();
                        lockEditor.putBoolean("IS_LOCK_ENABLE", true);
                        lockEditor.apply();

                        RatingHelper.showRatingPrompt(instance);
                        finish();
                    } else {
                        // On a mismatch only this confirming entry is discarded. The user stays in
                        // re-enter mode with the same temp_pin and can try again.
                        enteredPin = "";
                        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.pin_shake);
                        findViewById(R.id.llPinPanel).startAnimation(shakeAnimation);
                        SnackbarHelper.showTopMessage(instance, "Pin Does not matches", view);
                    }
                    break;
                case "enter_previous_pin":
                    if (instance.getSharedPreferences("password", Context.MODE_PRIVATE).getString("password", "").equalsIgnoreCase(enteredPin)) {
                        // On a match the new length is read from "pin_length_temp", stored as text
                        // with "0" when missing, and passed to RatingHelper.setPinLength.
                        // enteredPin is not cleared, so the next tap makes it five long and the
                        // last branch starts a new PIN with that digit.
                        RatingHelper.setPinLength(instance, Integer.parseInt(instance.getSharedPreferences("pin_length_temp", Context.MODE_PRIVATE).getString("pin_length_temp", String.valueOf(0))));
                    } else {
                        enteredPin = "";
                        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.pin_shake);
                        findViewById(R.id.llPinPanel).startAnimation(shakeAnimation);
                        SnackbarHelper.showTopMessage(instance, "Wrong Pin", view);
                    }
                    break;
                case "log_in":
                    // Ads are marked suppressed on every completed log-in attempt, right or wrong;
                    // onCreate clears the flag again when a log-in screen opens.
                    AdManager.getInstance().suppressed = true;
                    if (instance.getSharedPreferences("password", Context.MODE_PRIVATE).getString("password", "").equalsIgnoreCase(enteredPin)) {
                        unlockAndExit();
                    } else {
                        enteredPin = "";
                        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.pin_shake);
                        findViewById(R.id.llPinPanel).startAnimation(shakeAnimation);
                        // The count only grows while this screen lives, so once it reaches the
                        // limit every further wrong PIN qualifies. With SELFIE_ATTEMPTS at 3
                        // (default 1), the third, fourth and later misses all go on to the capture
                        // checks.
                        wrongAttempts++;
                        int limit = ((SharedPreferences) AppUtils.getInstance().target).getInt("SELFIE_ATTEMPTS", 1);
                        if (wrongAttempts >= limit) {

                            boolean captureEnabled = ((SharedPreferences) AppUtils.getInstance().target).getBoolean("INTRUDER_SELFIE", false);

                            // A capture also needs the INTRUDER_SELFIE setting switched on
                            // (default off) and SnackbarHelper.hasPermission() to return true.
                            if (captureEnabled && SnackbarHelper.hasPermission()) {
                                // Captures are spaced 30000 ms (30 s) from LAST_SELFIE_TIME, which
                                // reads as 0 when unset. For example, after a capture at time t, a
                                // miss at t + 30000 is skipped because the test is strictly
                                // greater, and a miss at t + 30001 takes another.
                                long cameraCoolDownInterval = 30000;
                                long lastSelfieTs = ((SharedPreferences) AppUtils.getInstance().target).getLong("LAST_SELFIE_TIME", 0);
                                long elapsed = System.currentTimeMillis() - lastSelfieTs;

                                if (elapsed > cameraCoolDownInterval) {
                                    AppUtils.takeIntruderSelfie(instance);
                                }
                            }
                        }

                        // Shown on every wrong log-in, whether or not a capture was taken.
                        SnackbarHelper.showTopMessage(instance, "Wrong Pin", view);
                    }
            }
        } else if (enteredPin.length() > 4) {
            enteredPin = "";
            appendDigit(view.getId());
        }
        updatePinDots();
    }

    public void recoverPassword(View view) {
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView attaches it only after every required view
        // below has been found.
        View view = getLayoutInflater().inflate(R.layout.pin_layout, null, false);
        // bind the required views; a missing one ends in the exception below
        int missingId = R.id.button0;
        Button button0 = (Button) ViewBindings.findChildViewById(view, R.id.button0);
        if (button0 != null) {
            missingId = R.id.button1;
            Button button1 = (Button) ViewBindings.findChildViewById(view, R.id.button1);
            if (button1 != null) {
                missingId = R.id.button2;
                Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.button2);
                if (button2 != null) {
                    missingId = R.id.button3;
                    Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.button3);
                    if (button3 != null) {
                        missingId = R.id.button4;
                        Button button4 = (Button) ViewBindings.findChildViewById(view, R.id.button4);
                        if (button4 != null) {
                            missingId = R.id.button5;
                            Button button5 = (Button) ViewBindings.findChildViewById(view, R.id.button5);
                            if (button5 != null) {
                                missingId = R.id.button6;
                                Button button6 = (Button) ViewBindings.findChildViewById(view, R.id.button6);
                                if (button6 != null) {
                                    missingId = R.id.button7;
                                    Button button7 = (Button) ViewBindings.findChildViewById(view, R.id.button7);
                                    if (button7 != null) {
                                        missingId = R.id.button8;
                                        Button button8 = (Button) ViewBindings.findChildViewById(view, R.id.button8);
                                        if (button8 != null) {
                                            missingId = R.id.button9;
                                            Button button9 = (Button) ViewBindings.findChildViewById(view, R.id.button9);
                                            if (button9 != null) {
                                                missingId = R.id.buttonDelete;
                                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.buttonDelete)) != null) {
                                                    missingId = R.id.keypadContainer;
                                                    LinearLayout keypadContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.keypadContainer);
                                                    if (keypadContainer != null) {
                                                        missingId = R.id.pinTick1;
                                                        if (((ImageView) ViewBindings.findChildViewById(view, R.id.pinTick1)) != null) {
                                                            missingId = R.id.pinTick2;
                                                            ImageView pinTick2 = (ImageView) ViewBindings.findChildViewById(view, R.id.pinTick2);
                                                            if (pinTick2 != null) {
                                                                missingId = R.id.pinTick3;
                                                                ImageView pinTick3 = (ImageView) ViewBindings.findChildViewById(view, R.id.pinTick3);
                                                                if (pinTick3 != null) {
                                                                    missingId = R.id.pinTick4;
                                                                    ImageView pinTick4 = (ImageView) ViewBindings.findChildViewById(view, R.id.pinTick4);
                                                                    if (pinTick4 != null) {
                                                                        missingId = R.id.llPinPanel;
                                                                        LinearLayout pinPanel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llPinPanel);
                                                                        if (pinPanel != null) {
                                                                            missingId = R.id.tvPinStatus;
                                                                            TextView pinStatusText = (TextView) ViewBindings.findChildViewById(view, R.id.tvPinStatus);
                                                                            if (pinStatusText != null) {
                                                                                missingId = R.id.tv_title;
                                                                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                                                                if (titleText != null) {
                                                                                    // The layout's root must be a RelativeLayout; it is
                                                                                    // passed to the binding twice, as the root and as
                                                                                    // another view argument.
                                                                                    RelativeLayout rootLayout = (RelativeLayout) view;
                                                                                    missingId = R.id.txtForgotPIN;
                                                                                    Button forgotPinButton = (Button) ViewBindings.findChildViewById(view, R.id.txtForgotPIN);
                                                                                    if (forgotPinButton != null) {
                                                                                        missingId = R.id.vibrationPanel;
                                                                                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.vibrationPanel)) != null) {
                                                                                            // button1, button2, button7, buttonDelete, pinTick1,
                                                                                            // llPinPanel and vibrationPanel are only checked for
                                                                                            // presence and not passed in. The dots are looked up
                                                                                            // again below, and the panel is found by id when it
                                                                                            // shakes.
                                                                                            this.views = new OptionPanelBinding(rootLayout, button0, button3, button4, button5, button6, button8, button9, keypadContainer, pinTick2, pinTick3, pinTick4, pinStatusText, titleText, rootLayout, forgotPinButton);
                                                                                            setContentView(rootLayout);
                                                                                            // instance must be set before registering, because
                                                                                            // an event delivered to onEvent calls unlockAndExit,
                                                                                            // which works through instance.
                                                                                            instance = this;
                                                                                            // Registration lets onEvent receive "stop-ringing"
                                                                                            // from the EventBus.
                                                                                            this.eventBus.register(this);

                                                                                            this.pinDots.add((ImageView) this.views.root.findViewById(R.id.pinTick1));
                                                                                            this.pinDots.add((ImageView) this.views.root.findViewById(R.id.pinTick2));
                                                                                            this.pinDots.add((ImageView) this.views.root.findViewById(R.id.pinTick3));
                                                                                            this.pinDots.add((ImageView) this.views.root.findViewById(R.id.pinTick4));

                                                                                            Integer.parseInt(instance.getSharedPreferences("pin_length", Context.MODE_PRIVATE).getString("pin_length", String.valueOf(0)));
                                                                                            // A screen started without "pin_flag" acts as the
                                                                                            // log-in lock.
                                                                                            pinFlag = getIntent().getStringExtra("pin_flag");
                                                                                            if (pinFlag == null) {
                                                                                                pinFlag = "log_in";
                                                                                            }

                                                                                            if (pinFlag.equalsIgnoreCase("log_in")) {
                                                                                                // The LockScreenTickRunnable thread receives this
                                                                                                // screen and is started only in log-in mode, once
                                                                                                // per onCreate.
                                                                                                new Thread(new LockScreenTickRunnable(this, 0)).start();
                                                                                            }
                                                                                            // If reading the extra throws, the exception is
                                                                                            // logged and showSplash keeps its default of false.
                                                                                            try {
                                                                                                showSplash = getIntent().getBooleanExtra("showSplash", false);
                                                                                            } catch (Exception e) {
                                                                                                rc.v("Exception ", e, "StopScreen");
                                                                                            }
                                                                                            // Each mode sets its heading. The overlay view is
                                                                                            // hidden in the two PIN-setup modes and shown when
                                                                                            // checking the previous PIN or logging in; any other
                                                                                            // mode keeps the layout's defaults.
                                                                                            if (pinFlag.equalsIgnoreCase("create_password")) {
                                                                                                this.views.detailText.setText("CREATE PIN (4 digits)");
                                                                                                this.views.overlay.setVisibility(View.GONE);
                                                                                            } else if (pinFlag.equalsIgnoreCase("re_enter_pin")) {
                                                                                                this.views.detailText.setText("RE ENTER PIN");
                                                                                                this.views.overlay.setVisibility(View.GONE);
                                                                                            } else if (pinFlag.equalsIgnoreCase("enter_previous_pin")) {
                                                                                                this.views.detailText.setText("ENTER PREVIOUS PIN");
                                                                                                this.views.overlay.setVisibility(View.VISIBLE);
                                                                                            } else if (pinFlag.equalsIgnoreCase("log_in")) {
                                                                                                // Opening the log-in screen clears the ad
                                                                                                // suppression that each log-in attempt sets again.
                                                                                                AdManager.getInstance().suppressed = false;
                                                                                                this.views.detailText.setText("ENTER PIN");
                                                                                                this.views.overlay.setVisibility(View.VISIBLE);
                                                                                            }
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
                    }
                }
            }
        }
        // missingId holds the id of the first view that was not found, so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }


    @Override
    public final void onDestroy() {
        this.wrongAttempts = 0;
        // A closed screen no longer answers "stop-ringing".
        this.eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Receives every String posted on the default EventBus while this screen is registered. Only
     * "stop-ringing", in any letter case, unlocks; other strings are ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        if (event.equalsIgnoreCase("stop-ringing")) {
            unlockAndExit();
        }
    }

}
