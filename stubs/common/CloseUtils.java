// Stand-in for RxJava 3 (Exceptions.throwIfFatal): rethrows a fatal error; compile-only, for ApplicationClass's first-install block, which never runs.
package common;

public final class CloseUtils {

    public static void throwIfFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        }
    }
}
