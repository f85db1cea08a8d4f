// Stand-in for AndroidX Core ResourcesCompat: drawables loaded through the framework Resources.
package res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class DrawableLoader {
    public static final ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();

    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
