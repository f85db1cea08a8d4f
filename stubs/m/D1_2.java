// Stand-in for AndroidX AppCompat: Toolbar.OnMenuItemClickListener under an obfuscated name.
package m;

import androidx.appcompat.widget.Toolbar;

public interface D1_2 extends Toolbar.OnMenuItemClickListener {
}
