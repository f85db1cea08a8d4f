package com.google.android.material.datepicker;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar back arrow of the charger (4), drawer (5) and pocket (6) screens.
 */
public final class n_2 implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public n_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((Activity) target).onBackPressed();
    }
}
