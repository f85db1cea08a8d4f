// Stand-in for Firebase Remote Config: what a fetch needs; no config was ever fetched, so the cache holds none.
package fetch;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import executors.DirectExecutor;

public final class FetchHandler {
    /** Back-off steps after throttled fetches; with no server there are none. */
    public static final int[] FETCH_INTERVALS = new int[0];
    /** 12 hours, in seconds. */
    public static final long DEFAULT_FETCH_INTERVAL = 43200L;

    public final FetchMetadata metadata;
    public final Map<String, String> headers = new HashMap<>();
    public final AtomicReference<Task> fetchedCache = new AtomicReference<>(Tasks.forResult(null));
    public final Executor executor = DirectExecutor.INSTANCE;

    public FetchHandler(FetchMetadata metadata) {
        this.metadata = metadata;
    }
}
