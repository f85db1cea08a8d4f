// Stand-in for AndroidX Fragment: the framework Fragment, which a layout <fragment> tag inflates.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
