// Stand-in for Firebase Remote Config: turns a fetch response into an empty result.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TaskContinuation implements SuccessContinuation<Object, Object> {
    @Override
    public Task<Object> then(Object response) {
        return Tasks.forResult(null);
    }
}
