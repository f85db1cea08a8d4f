// Stand-in for Play In-App Review: a step of a request to the review service; never made here (no Play Store).
package reviewservice;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceTask implements Runnable {
    public ServiceTask(Object owner, TaskCompletionSource source, Object next, int kind) {
    }

    @Override
    public void run() {
    }
}
