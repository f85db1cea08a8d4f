// Stand-in for AndroidX WorkManager: what to do when unique one-time work of the same name exists.
package androidx.work;

public enum ExistingWorkPolicy {
    REPLACE, KEEP
}
