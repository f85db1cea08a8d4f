// Stand-in for RxJava 3 (Disposable): the handle of a scheduled task; compile-only, for ApplicationClass's first-install block, which never runs.
package handles;

public interface TaskHandle {
}
