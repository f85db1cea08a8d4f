// Stand-in for Material Snackbar: a bar added to the activity's content frame of the given view, shown for 2.75 s.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class Snackbar {
    public final FrameLayout view;
    private final ViewGroup parent;

    private Snackbar(ViewGroup parent) {
        this.parent = parent;
        view = new FrameLayout(parent.getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public static Snackbar make(View view) {
        return new Snackbar((ViewGroup) view.getRootView().findViewById(android.R.id.content));
    }

    public void show() {
        parent.addView(view);
        view.postDelayed(() -> parent.removeView(view), 2750);
    }
}
