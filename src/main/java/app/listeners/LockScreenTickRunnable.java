/*
 * Flashes LockScreenActivity's root background while its lock is active. A background-thread
 * instance bumps pinCount and posts a UI-thread instance to the activity's handler, which picks a
 * colour from that count. Resetting the count at 3 makes the colours repeat.
 */
package app.listeners;

import android.content.res.Resources;
import android.widget.RelativeLayout;

import com.fenveno.donottouch.activities.LockScreenActivity;

public final class LockScreenTickRunnable implements Runnable {
    public final int mode;
    public final LockScreenActivity activity;

    public LockScreenTickRunnable(LockScreenActivity lockScreenActivity, int mode) {
        this.mode = mode;
        this.activity = lockScreenActivity;
    }

    // Mode 0 loops on a worker thread and posts mode 1, which cycles the background colour.
    @Override
    public final void run() {
        RelativeLayout relativeLayout;
        Resources resources;
        int colorId;
        LockScreenActivity lockScreenActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The loop ends only when lockActive is cleared elsewhere; an interrupt is printed
                // and the loop carries on.
                while (lockScreenActivity.lockActive) {
                    lockScreenActivity.pinCount++;
                    lockScreenActivity.handler.post(new LockScreenTickRunnable(lockScreenActivity, 1));
                    try {
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                // Ticks run the count 1, 2, 3→0, 1, …, so the three colours repeat about every 600
                // ms; a count of 0 leaves the background unchanged.
                int count = lockScreenActivity.pinCount;
                if (count != 1) {
                    if (count != 2) {
                        if (count >= 3) {
                            lockScreenActivity.views.root.setBackgroundColor(lockScreenActivity.getResources().getColor(2131099707));
                            // Resetting to 0 makes the next worker increment produce 1 and restart
                            // the cycle.
                            lockScreenActivity.pinCount = 0;
                        }
                        return;
                    }
                    relativeLayout = lockScreenActivity.views.root;
                    resources = lockScreenActivity.getResources();
                    colorId = 2131099720;
                } else {
                    relativeLayout = lockScreenActivity.views.root;
                    resources = lockScreenActivity.getResources();
                    colorId = 2131100436;
                }
                relativeLayout.setBackgroundColor(resources.getColor(colorId));
                return;
        }
    }
}
