package app.listeners;

import com.fenveno.donottouch.activities.StopRingingActivity;

/**
 * Flashes StopRingingActivity's root layout while its showReviewDialog flag is true. A
 * background-thread instance bumps the activity's counter every 200 ms and posts a UI-thread
 * instance to its handler, and that instance picks a colour from the count. Resetting at 3 makes
 * the colours repeat.
 */
public final class StopRingingRunnable implements Runnable {
    public final int mode;
    public final StopRingingActivity activity;

    public StopRingingRunnable(StopRingingActivity stopRingingActivity, int mode) {
        this.mode = mode;
        this.activity = stopRingingActivity;
    }

    // Mode 0 loops on a worker thread and posts mode 1, which cycles the background colour.
    @Override
    public final void run() {
        StopRingingActivity stopRingingActivity = this.activity;
        switch (this.mode) {
            case 0:
                // An interrupt is printed and the loop carries on; it ends only when
                // showReviewDialog is cleared elsewhere.
                while (stopRingingActivity.showReviewDialog) {
                    stopRingingActivity.counter++;
                    stopRingingActivity.handler.post(new StopRingingRunnable(stopRingingActivity, 1));
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                // Counts 1 and 2 each set a colour, and 3 or more sets a third and resets the
                // count to 0; a count of 0 changes nothing, so at most one tick per cycle is
                // skipped.
                int count = stopRingingActivity.counter;
                if (count != 1) {
                    if (count != 2) {
                        if (count >= 3) {
                            stopRingingActivity.binding.rootLayout.setBackgroundColor(stopRingingActivity.getResources().getColor(2131100459));
                            // Resetting to 0 makes the next worker increment produce 1 and restart
                            // the cycle.
                            stopRingingActivity.counter = 0;
                            return;
                        }
                        return;
                    }
                    stopRingingActivity.binding.rootLayout.setBackgroundColor(stopRingingActivity.getResources().getColor(2131099686));
                    return;
                }
                stopRingingActivity.binding.rootLayout.setBackgroundColor(stopRingingActivity.getResources().getColor(2131100436));
                return;
        }
    }
}
