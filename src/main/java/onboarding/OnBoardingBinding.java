/*
 * Holds the views of the onboarding layout in final public fields set once by the constructor. The
 * constructor takes the nine views in layout order but keeps six, so callers must keep that
 * parameter order: several arguments share a type, and swapping them would still compile.
 */
package onboarding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * The onboarding layout's views, as OnBoardingScreen binds them. Only the views it uses later are kept.
 */
public final class OnBoardingBinding {
    public final LinearLayout bannerLayout;
    public final DotsIndicator dotsIndicator;
    public final MaterialCardView nativeAdCard;
    public final Button btnNext;
    public final Button btnSkip;
    public final ViewPager2 viewPager;

    /**
     * rootView, topLayout and indicatorLayout are accepted and dropped, so what is passed for them
     * has no effect on the binding.
     */
    public OnBoardingBinding(RelativeLayout rootView, LinearLayout topLayout, LinearLayout bannerLayout,
                             DotsIndicator dotsIndicator, RelativeLayout indicatorLayout, MaterialCardView nativeAdCard,
                             Button btnNext, Button btnSkip, ViewPager2 viewPager) {
        this.bannerLayout = bannerLayout;
        this.dotsIndicator = dotsIndicator;
        this.nativeAdCard = nativeAdCard;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.viewPager = viewPager;
    }
}
