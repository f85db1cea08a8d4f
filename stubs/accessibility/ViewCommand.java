// Stand-in for AndroidX Core: an accessibility command run on a view.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean onNextPageClick(View view);
}
