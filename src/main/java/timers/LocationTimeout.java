package timers;

import com.fenveno.donottouch.services.StillLocationWorker;

/**
 * Ends locating when no fix came in time.
 */
public final class LocationTimeout implements Runnable {

    public final StillLocationWorker worker;

    public LocationTimeout(StillLocationWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        StillLocationWorker.finishLocating(worker);
    }
}
