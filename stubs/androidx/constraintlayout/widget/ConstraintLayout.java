// Stand-in for AndroidX ConstraintLayout: a RelativeLayout (children place themselves with RelativeLayout's layout attributes).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ConstraintLayout extends android.widget.RelativeLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
