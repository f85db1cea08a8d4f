// Stand-in for the dots indicator library: one dot per ViewPager2 page, the current one solid; a tapped dot selects its page.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ringtone.ui.ClickAction;
import pagers.ViewPager2Pager;

public class DotsIndicator extends BaseDotsIndicator {
    private Pager pager;

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fixed at true here, while the library returns its settable dotsClickable property.
     */
    public boolean getDotsClickable() {
        return true;
    }

    public Pager getPager() {
        return pager;
    }

    public void setViewPager2(ViewPager2 viewPager2) {
        pager = new ViewPager2Pager(viewPager2);
        removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // The dots are counted once, so a later adapter change leaves their number stale; the
        // library watches the adapter and rebuilds its dots.
        for (int i = 0; i < pager.getCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.GRAY);
            View view = new View(getContext());
            view.setBackground(dot);
            view.setOnClickListener(new ClickAction(i, 2, this));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
        mark(viewPager2.getCurrentItem());
    }

    private void mark(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
