/*
 * Counts down four seconds before arming pocket-snatching detection. Each one-second tick
 * decrements the screen's countdownSeconds and shows it on the action button. onFinish re-enables
 * the button, cancels the screen's stored timer, enables and starts detection, and refreshes the
 * screen.
 */
package app.listeners;

import android.os.CountDownTimer;

import app.helpers.RatingHelper;
import detection.CloseUtils;

import com.fenveno.donottouch.activities.PocketSnatchingDetection;

public final class PocketCountdownTimer extends CountDownTimer {

    public final PocketSnatchingDetection pocketSnatchingDetection;

    public PocketCountdownTimer(PocketSnatchingDetection pocketSnatchingDetection) {
        // 4000 ms total with 1000 ms ticks; countdownSeconds is only decremented here, so the
        // screen must set its starting value.
        super(4000L, 1000L);
        this.pocketSnatchingDetection = pocketSnatchingDetection;
    }

    @Override
    public final void onFinish() {
        PocketSnatchingDetection pocketSnatchingDetection = this.pocketSnatchingDetection;
        pocketSnatchingDetection.binding.actionButton.setEnabled(true);
        CountDownTimer countDownTimer = pocketSnatchingDetection.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CloseUtils.setPocketDetectionEnabled(pocketSnatchingDetection.activity, true);
        RatingHelper.startDetection(pocketSnatchingDetection.activity);
        pocketSnatchingDetection.refreshState();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        PocketSnatchingDetection pocketSnatchingDetection = this.pocketSnatchingDetection;
        pocketSnatchingDetection.countdownSeconds--;
        pocketSnatchingDetection.binding.actionButton.setText(String.valueOf(pocketSnatchingDetection.countdownSeconds));
    }
}
