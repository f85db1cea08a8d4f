// Stand-in for AndroidX Core: AccessibilityNodeInfoCompat (only named by the app).
package androidx.core.view.accessibility;

public class AccessibilityNodeInfoCompat {
}
