// Stand-in for RxJava 3 (ObjectHelper): a null check with a message; compile-only, for ApplicationClass's first-install block, which never runs.
package checks;

public final class Preconditions {

    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
