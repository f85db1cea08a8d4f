// Stand-in for Firebase Remote Config: the config client; there is no server, so the app keeps its defaults.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.concurrent.DirectExecutor;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class FirebaseRemoteConfig {
    public final Executor executor = DirectExecutor.INSTANCE;
    public final ConfigFetchHandler fetchHandler;

    public FirebaseRemoteConfig(Context context) {
        fetchHandler = new ConfigFetchHandler(new ConfigMetadataClient(context.getSharedPreferences("remote_config", Context.MODE_PRIVATE)));
    }

    /** Nothing was ever fetched, so there are no keys. */
    public Set<String> getKeysByPrefix(String prefix) {
        return Collections.emptySet();
    }

    /** An absent key reads as the empty string. */
    public String getString(String key) {
        return "";
    }
}
