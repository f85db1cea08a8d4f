// Stand-in for Firebase Remote Config: the config client; there is no server, so the app keeps its defaults.
package remoteconfig;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import executors.DirectExecutor;
import fetch.FetchHandler;
import fetch.FetchMetadata;

public final class RemoteConfig {
    public final Executor executor = DirectExecutor.INSTANCE;
    public final FetchHandler fetchHandler;

    public RemoteConfig(Context context) {
        fetchHandler = new FetchHandler(new FetchMetadata(context.getSharedPreferences("remote_config", Context.MODE_PRIVATE)));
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
