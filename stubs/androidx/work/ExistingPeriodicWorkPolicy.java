// Stand-in for AndroidX WorkManager: what to do when unique periodic work of the same name exists.
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    KEEP
}
