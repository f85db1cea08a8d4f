// Stand-in for AndroidX Core: an accessibility node provider wrapping its owner (only built by the app).
package accessibility;

public class NodeProviderLegacy {
    public final Object owner;

    public NodeProviderLegacy(Object owner) {
        this.owner = owner;
    }
}
