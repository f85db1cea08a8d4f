// Stand-in for AndroidX: a bridge object (only built by the app).
package bridge;

public class DelegateBridge {
    public DelegateBridge(Object owner) {
    }
}
