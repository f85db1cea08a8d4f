// Stand-in for Play In-App Review: a static state the inlined review request reads and never uses.
package intruder;

public final class ReviewHelper {
    public static int state;
}
