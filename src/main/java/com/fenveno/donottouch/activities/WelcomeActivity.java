/*
 * Shows a welcome screen and moves on to the dashboard 800 ms after each resume. A main-looper
 * Handler created in onCreate holds the delayed step. onPause clears everything queued on it, so
 * leaving early cancels the move and the next resume schedules it again.
 */
package com.fenveno.donottouch.activities;

import app.listeners.BaseActivity;

import androidx.viewbinding.ViewBindings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import app.prefs.AppUtils;

public class WelcomeActivity extends BaseActivity {
    public Handler handler;

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558447, null, false);
        // Only checks that the required child exists; the view itself is not kept.
        if (ViewBindings.findChildViewById(view, 2131361896) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131361896)));
        }
        setContentView((LinearLayout) view);

        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onResume() {
        super.onResume();
        handler.postDelayed(() -> {
            // Resets first_interstitial to false before the dashboard opens.
            AppUtils.putBoolean(getApplicationContext(), "first_interstitial", false);
            Intent intent = new Intent(WelcomeActivity.this, DashBoardScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Finishing means Back from the dashboard does not come back here.
            finish();
        }, 800L);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Guards the case where onCreate never created the handler; passing null removes every
        // pending callback and message.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

}
