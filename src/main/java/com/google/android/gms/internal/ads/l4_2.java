package com.google.android.gms.internal.ads;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * The premium screen's view binding (the package name is only where the name landed): b holds
 * crossIcon, c the description, d purchaseBtn, f the price and g restorePurchase. The root and the
 * views 2131362190 and 2131362523 are taken but not stored.
 */
public final class l4_2 {
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object f;
    public final Object g;

    public l4_2(NestedScrollView root, ImageButton crossIcon, TextView description, TextView purchaseBtn, TextView info, TextView price, TextView restorePurchase, TextView title) {
        b = crossIcon;
        c = description;
        d = purchaseBtn;
        f = price;
        g = restorePurchase;
    }
}
