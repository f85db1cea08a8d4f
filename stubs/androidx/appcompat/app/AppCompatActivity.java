// Stand-in for AndroidX AppCompat: the framework Activity, whose fragment manager is the framework one, so layout <fragment> tags inflate.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
