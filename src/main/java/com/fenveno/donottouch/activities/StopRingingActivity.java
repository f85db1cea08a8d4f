/*
 * Runs the screen that stops a ringing alarm. onCreate binds the layout and registers on the
 * default EventBus. If the IS_LOCK_ENABLE preference is set, it opens LockScreenActivity with a
 * login PIN request; otherwise it starts a StopRingingRunnable on its own thread. The feedback
 * button and a "stop-ringing" string event both lead to finishWithNavigation. That method stops
 * detection, switches off the four detection flags, picks the next screen and finishes.
 */
package com.fenveno.donottouch.activities;

import app.listeners.BaseActivity;
import app.listeners.StopRingingRunnable;

import androidx.viewbinding.ViewBindings;

import app.helpers.RatingHelper;

import detection.CloseUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.rc;
import com.fenveno.donottouch.R;

import bindings.StopRingingBinding;

import app.prefs.AppUtils;

public class StopRingingActivity extends BaseActivity implements View.OnClickListener {

    // Shared with the flashing thread (StopRingingRunnable), so both see each other's writes.
    public volatile boolean showReviewDialog = true;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this activity, which
     * for an activity is the main thread.
     */
    public final Handler handler = new Handler();

    /**
     * A self-reference set in onCreate only after the layout binds, so it stays null if binding
     * throws. finishWithNavigation and onClick use it, so they must not run before onCreate
     * completes.
     */
    public StopRingingActivity activity;
    public volatile int counter = 0;
    public StopRingingBinding binding;
    public final EventBus eventBus = EventBus.getDefault();
    /**
     * Comes from the launching intent and defaults to false. When true, finishing goes to
     * SplashActivity instead of the dashboard check.
     */
    public boolean showSplash;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root must be a LinearLayout because it is cast to one
        // below.
        View view = getLayoutInflater().inflate(2131558445, null, false);
        // Holds the id of the lookup currently being tried, so the exception at the end names the
        // first required view that was missing.
        int missingId = 2131362088;
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, 2131362088);
        if (content != null) {
            LinearLayout root = (LinearLayout) view;
            Button feedbackButton = (Button) ViewBindings.findChildViewById(view, R.id.btnFeedback);
            if (feedbackButton != null) {
                // The root LinearLayout fills two constructor slots.
                binding = new StopRingingBinding(root, content, root, feedbackButton);
                setContentView(root);
                activity = this;

                // Registers this activity for @Subscribe callbacks such as onEvent. The button
                // click is wired right after.
                eventBus.register(this);
                binding.actionButton.setOnClickListener(this);
                try {
                    // A missing extra gives false, and an exception while reading the intent also
                    // leaves showSplash false.
                    showSplash = getIntent().getBooleanExtra("showSplash", false);
                }catch (Exception exception){
                    rc.v("Exception ", exception, "StopScreen");
                }

                // The flag lives in its own preferences file, which shares the key's name, and
                // defaults to false when never written.
                boolean lockEnabled = activity.getSharedPreferences("IS_LOCK_ENABLE", Context.MODE_PRIVATE).getBoolean("IS_LOCK_ENABLE", false);

                if (lockEnabled) {
                    // NEW_TASK with CLEAR_TOP and SINGLE_TOP reuses a LockScreenActivity already
                    // in the task rather than stacking another copy.
                    Intent intent = new Intent(activity, LockScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    intent.putExtra("pin_flag", "log_in");
                    intent.putExtra("showSplash", true);
                    activity.startActivity(intent);
                } else {
                    // The runnable thread starts only on the unlocked path; the lock path leaves
                    // it unstarted.
                    new Thread(new StopRingingRunnable(this, 0)).start();
                }
                // Returning here skips the exception below, which is reached only when a lookup
                // returned null.
                return;
            }
            missingId = R.id.btnFeedback;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

   @Subscribe
   public void onEvent(String event) {
        // The match ignores case, and any other string posted on the bus is ignored.
        if (event.equalsIgnoreCase("stop-ringing")) {
           finishWithNavigation();
        }
    }

    /**
     * Stops the alarm and clears the four detection flags, then picks where to go next before
     * finishing. A failed stop is ignored, so the flags are still cleared.
     */
    public final void finishWithNavigation() {
        // The stop below posts "stop-ringing" again; unregistered, this screen leaves only once.
        eventBus.unregister(this);
        try {
            RatingHelper.stopDetection(activity);
        } catch (Exception ignored) {
        }

        // Stores true in the shared preferences, then clears the volatile field so the other
        // thread sees the change.
        AppUtils.getInstance().putBoolean("isShowReviewDialog", true);
        showReviewDialog = false;
        CloseUtils.setChargerDetectionEnabled(activity, false);
        CloseUtils.setMotionDetectionEnabled(activity, false);
        CloseUtils.setPocketDetectionEnabled(activity, false);
        CloseUtils.setOverChargeDetectionEnabled(activity, false);
        // SplashActivity wins when showSplash is set. Otherwise the dashboard opens only if this
        // screen is the task root, so the task does not end empty; in any other case, finishing
        // reveals the previous activity.
        if(showSplash){
            Intent intent = new Intent(activity, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if (isTaskRoot()) {
            Intent intent = new Intent(activity, DashBoardScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        // Runs on every path, including after a navigation intent was started.
        activity.finish();
    }

    @Override
    public final void onDestroy() {
        // A closed screen no longer answers "stop-ringing".
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnFeedback) {
            // Saves the feedback request before the shared finish path; onClick reacts only to a
            // view whose id is btnFeedback.
            AppUtils.putBoolean(activity, "show_feedback", true);
            finishWithNavigation();
        }
    }
}
