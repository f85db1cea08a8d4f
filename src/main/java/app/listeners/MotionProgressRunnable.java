/*
 * Animates MotionDetectionScreen's progress bar and arms motion detection when it reaches 100. A
 * background-thread instance raises the screen's progress by one every 10 ms and posts a UI-thread
 * instance to the screen's handler for each step. The UI-thread step shows the value and, at 100,
 * enables and starts detection, refreshes the screen and enables the play button.
 */
package app.listeners;

import app.helpers.RatingHelper;
import detection.CloseUtils;

import com.fenveno.donottouch.activities.MotionDetectionScreen;

public final class MotionProgressRunnable implements Runnable {
    public final int mode;
    public final MotionDetectionScreen screen;

    public MotionProgressRunnable(MotionDetectionScreen motionDetectionScreen, int mode) {
        this.mode = mode;
        this.screen = motionDetectionScreen;
    }

    // Mode 0 advances the progress on a worker thread; mode 1 shows it on the UI thread.
    @Override
    public final void run() {
        MotionDetectionScreen motionDetectionScreen = this.screen;
        switch (this.mode) {
            case 0:
                while (true) {
                    int current = motionDetectionScreen.progress;
                    // Stops at maxLevel; with maxLevel 100 that is 100 steps of about 10 ms,
                    // roughly one second.
                    if (current >= motionDetectionScreen.maxLevel) {
                        return;
                    }
                    int next = current + 1;
                    motionDetectionScreen.progress = next;
                    motionDetectionScreen.handler.post(new MotionProgressRunnable(motionDetectionScreen, 1));
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            default:
                // If maxLevel is below 100, progress never reaches 100 and detection is not armed
                // by this runnable.
                motionDetectionScreen.binding.progressBar.setProgress(motionDetectionScreen.progress);
                // Posts still queued when the count reached 100 all see 100: only the first arms.
                if (motionDetectionScreen.progress == 100 && !CloseUtils.isMotionDetectionEnabled(motionDetectionScreen)) {
                    CloseUtils.setMotionDetectionEnabled(motionDetectionScreen, true);
                    RatingHelper.startDetection(motionDetectionScreen.context);
                    motionDetectionScreen.updateUi();
                    motionDetectionScreen.binding.playButton.setEnabled(true);
                    return;
                }
                return;
        }
    }
}
