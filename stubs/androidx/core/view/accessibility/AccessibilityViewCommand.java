// Stand-in for AndroidX Core: AccessibilityViewCommand, an accessibility action's command run on a view.
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    boolean perform(View view, CommandArguments arguments);

    abstract class CommandArguments {
    }
}
