// Stand-in for Firebase Remote Config: fetches the config; there is no server, so the fetch fails.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Map;

public final class ConfigFetcher implements Continuation<Object, Task<Object>> {
    public ConfigFetcher(ConfigFetchHandler handler, long minimumFetchInterval, Map<String, String> headers) {
    }

    @Override
    public Task<Object> then(Task<Object> cached) {
        return Tasks.forException(new IOException("No Remote Config server."));
    }
}
