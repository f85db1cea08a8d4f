// Stand-in for AndroidX WorkManager: runs unique work by name in-process (startWork on the main looper, periodic work again after its interval).
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Work is held only in memory and posted to the main looper at once, with no constraints, so
 * unlike the library nothing outlives the process.
 */
public final class WorkManager {

    // Where Worker.doWork runs; a test may set a direct executor (Runnable::run).
    public static Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    private static WorkManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, Work> works = new HashMap<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new WorkManager(appContext);
        }
        return instance;
    }

    public synchronized void enqueueUniqueWork(String name, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        enqueue(name, policy == ExistingWorkPolicy.KEEP, request.workerClass, 0);
    }

    public synchronized void enqueueUniquePeriodicWork(String name, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        enqueue(name, policy == ExistingPeriodicWorkPolicy.KEEP, request.workerClass, request.intervalMillis);
    }

    public synchronized void cancelUniqueWork(String name) {
        Work work = works.remove(name);
        if (work != null) {
            work.stopped = true;
            handler.removeCallbacks(work);
            if (work.worker != null) {
                ListenableWorker worker = work.worker;
                work.worker = null;
                worker.onStopped();
                worker.removeForeground();
            }
        }
    }

    private void enqueue(String name, boolean keep, Class<? extends ListenableWorker> workerClass, long intervalMillis) {
        if (works.containsKey(name)) {
            if (keep) {
                return;
            }
            cancelUniqueWork(name);
        }
        Work work = new Work(name, workerClass, intervalMillis);
        works.put(name, work);
        handler.post(work);
    }

    /**
     * A run ends here whatever its result, while the library can retry the work or mark it failed.
     */
    private synchronized void finished(Work work) {
        if (work.stopped) {
            return;
        }
        if (work.worker != null) {
            work.worker.removeForeground();
            work.worker = null;
        }
        if (work.intervalMillis > 0) {
            handler.postDelayed(work, work.intervalMillis);
        } else {
            works.remove(work.name);
        }
    }

    private final class Work implements Runnable {

        final String name;
        final Class<? extends ListenableWorker> workerClass;
        final long intervalMillis;
        ListenableWorker worker;
        boolean stopped;

        Work(String name, Class<? extends ListenableWorker> workerClass, long intervalMillis) {
            this.name = name;
            this.workerClass = workerClass;
            this.intervalMillis = intervalMillis;
        }

        @Override
        public void run() {
            ListenableFuture<ListenableWorker.Result> future;
            synchronized (WorkManager.this) {
                if (stopped) {
                    return;
                }
                try {
                    // A worker is built only through a (Context, WorkerParameters) constructor;
                    // the library can also use a configured WorkerFactory.
                    worker = workerClass.getConstructor(Context.class, WorkerParameters.class)
                            .newInstance(context, new WorkerParameters());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                future = worker.startWork();
                if (stopped) {
                    return;
                }
            }
            if (future.isDone()) {
                finished(this);
            } else {
                future.addListener(() -> finished(this), handler::post);
            }
        }
    }
}
