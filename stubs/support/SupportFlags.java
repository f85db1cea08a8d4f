// Stand-in for AndroidX AppCompat: a static flag (read and unused by the app).
package support;

public class SupportFlags {
    public static int state;
}
