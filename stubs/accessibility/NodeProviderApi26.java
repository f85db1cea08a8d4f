// Stand-in for AndroidX Core: an accessibility node provider wrapping its owner (only built by the app).
package accessibility;

public class NodeProviderApi26 {
    public final Object owner;

    public NodeProviderApi26(Object owner) {
        this.owner = owner;
    }
}
