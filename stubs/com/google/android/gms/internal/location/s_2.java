// Stand-in for Play In-App Review: drops a finished request from the service manager's pending list.
package com.google.android.gms.internal.location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import reviewservice.ReviewManager;

public final class s_2 implements OnCompleteListener {
    private final ReviewManager manager;
    private final TaskCompletionSource source;

    public s_2(int kind, ReviewManager manager, TaskCompletionSource source) {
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
