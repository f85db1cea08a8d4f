// Stand-in for Play In-App Review: drops a finished request from the service manager's pending list.
package reviewservice;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingSourceRemover implements OnCompleteListener {
    private final ReviewServiceManager manager;
    private final TaskCompletionSource source;

    public PendingSourceRemover(ReviewServiceManager manager, TaskCompletionSource source) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (manager.lock) {
            manager.pendingSources.remove(source);
        }
    }
}
