// Stand-in for Material Snackbar: a bar added to the nearest content FrameLayout above the given view, shown for 2.75 s.
package app.messagebar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class MessageBar {
    public final FrameLayout layout;
    private final ViewGroup parent;

    private MessageBar(ViewGroup parent) {
        this.parent = parent;
        layout = new FrameLayout(parent.getContext());
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public static MessageBar make(View view) {
        ViewGroup fallback = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) {
                    return new MessageBar((ViewGroup) v);
                }
                fallback = (ViewGroup) v;
            }
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new MessageBar(fallback);
    }

    public void show() {
        parent.addView(layout);
        layout.postDelayed(() -> parent.removeView(layout), 2750);
    }
}
