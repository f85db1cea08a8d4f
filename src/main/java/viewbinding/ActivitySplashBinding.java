/*
 * Keeps the four splash views that are used after binding as final fields, set once by the
 * constructor. The constructor takes ten views in layout order and drops the other six. Arguments
 * must keep that order, since several TextViews and LinearLayouts could be swapped without a
 * compile error.
 */
package viewbinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The splash layout's views, as SplashActivity binds them. Only the views it uses later are kept.
 */
public final class ActivitySplashBinding {
    public final LinearLayout loadingLayout;
    public final Button getStartedButton;
    public final ProgressBar progressBar;
    public final TextView loadingText;

    public ActivitySplashBinding(RelativeLayout rootView, TextView titleText, LinearLayout contentLayout,
                                 LinearLayout loadingLayout, Button getStartedButton, TextView messageText,
                                 LinearLayout privacyLayout, TextView privacyPolicyText, ProgressBar progressBar,
                                 TextView loadingText) {
        this.loadingLayout = loadingLayout;
        this.getStartedButton = getStartedButton;
        this.progressBar = progressBar;
        this.loadingText = loadingText;
    }
}
