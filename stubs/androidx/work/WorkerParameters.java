// Stand-in for AndroidX WorkManager: the parameters handed to a worker (none are read).
package androidx.work;

public final class WorkerParameters {
}
