// Stand-in for a singleton of the first-install chain (unidentified): compile-only, for ApplicationClass's first-install block, which never runs.
package repository;

public final class Repository {

    public static Repository instance;

    public Repository(int kind) {
    }
}
