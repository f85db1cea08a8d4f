// Stand-in for AndroidX Fragment: the framework Fragment, which a layout <fragment> tag inflates, and its fragment manager.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
    private FragmentManager mFragmentManager;

    public final FragmentManager getParentFragmentManager() {
        return mFragmentManager;
    }
}
