// Stand-in for Firebase Remote Config: activates fetched values; none are ever fetched, so nothing changes (false).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigActivator implements SuccessContinuation<Object, Boolean> {
    public ConfigActivator(FirebaseRemoteConfig config) {
    }

    @Override
    public Task<Boolean> then(Object fetched) {
        return Tasks.forResult(false);
    }
}
