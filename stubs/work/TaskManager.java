// Stand-in for a library singleton of the first-install chain (unidentified): compile-only, for ApplicationClass's first-install block, which never runs.
package work;

public final class TaskManager {

    public static TaskManager instance;

    public TaskManager(int kind) {
    }
}
