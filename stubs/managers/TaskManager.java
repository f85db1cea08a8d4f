// Stand-in for a singleton of the first-install chain (unidentified): compile-only, for ApplicationClass's first-install block, which never runs.
package managers;

public final class TaskManager {

    public static TaskManager instance;

    public TaskManager(int kind) {
    }
}
