// Stand-in for Material Snackbar: a bar added to the activity's content frame of the given view, shown for 2.75 s.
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
        return new MessageBar((ViewGroup) view.getRootView().findViewById(android.R.id.content));
    }

    public void show() {
        parent.addView(layout);
        layout.postDelayed(() -> parent.removeView(layout), 2750);
    }
}
