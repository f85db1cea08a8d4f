package com.google.android.gms.internal.ads;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * The premium screen's view binding (the package name is only where the name landed): a holds the
 * root, b crossIcon, c the description, d purchaseBtn, e 2131362190, f the price, g
 * restorePurchase and h 2131362523.
 */
public final class l4_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    public l4_2(NestedScrollView root, ImageButton crossIcon, TextView description, TextView purchaseBtn, TextView info, TextView price, TextView restorePurchase, TextView title) {
        a = root;
        b = crossIcon;
        c = description;
        d = purchaseBtn;
        e = info;
        f = price;
        g = restorePurchase;
        h = title;
    }
}
