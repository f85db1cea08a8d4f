// Stand-in for AndroidX Fragment: a fragment under an obfuscated name, as the lifecycle dispatcher sees it.
package androidx.fragment.app;

public class w_2 {
    private T_2 parentFragmentManager;

    public T_2 getParentFragmentManager() {
        return parentFragmentManager;
    }
}
