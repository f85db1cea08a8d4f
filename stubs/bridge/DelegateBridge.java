// Stand-in for AndroidX: a bridge object holding its owner (only built by the app).
package bridge;

public class DelegateBridge {
    public final Object owner;

    public DelegateBridge(Object owner) {
        this.owner = owner;
    }
}
