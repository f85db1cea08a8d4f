// Stand-in for AndroidX Core: an accessibility node info (only named by the app).
package accessibility;

public class NodeInfo {
}
