// Stand-in for AndroidX Fragment: FragmentHostCallback, a fragment manager's host and its context.
package androidx.fragment.app;

import android.content.Context;

public class FragmentHostCallback {
    public Context mContext;
}
