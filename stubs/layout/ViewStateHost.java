// Stand-in for AndroidX: a host whose view state can be reset.
package layout;

public interface ViewStateHost {
    void setState(int state);
}
