// Stand-in for the dots indicator library: the base of the indicators, with the pager an indicator follows.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseDotsIndicator extends LinearLayout {

    public BaseDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Pager {
        int getCount();
    }
}
