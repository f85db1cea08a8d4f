// Stand-in for AndroidX Core: an accessibility node provider (only built by the app).
package accessibility;

public class NodeProviderLegacy {
    public NodeProviderLegacy(Object owner) {
    }
}
