// Stand-in for AndroidX Core: an accessibility node provider (only built by the app).
package accessibility;

public class NodeProviderApi26 {
    public NodeProviderApi26(Object owner) {
    }
}
