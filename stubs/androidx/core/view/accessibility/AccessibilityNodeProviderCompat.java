// Stand-in for AndroidX Core: AccessibilityNodeProviderCompat's framework node providers (only built by the app).
package androidx.core.view.accessibility;

public class AccessibilityNodeProviderCompat {

    public static class AccessibilityNodeProviderApi19 {
        public AccessibilityNodeProviderApi19(Object compat) {
        }
    }

    public static class AccessibilityNodeProviderApi26 {
        public AccessibilityNodeProviderApi26(Object compat) {
        }
    }
}
