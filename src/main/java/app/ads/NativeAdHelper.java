package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The exit screen's native ad slot. ExitDialogScreen creates it, points it at its container and
 * loads; callbacks.CallbackDispatcher (mode 10) shows the ad while the helper is active.
 */
public final class NativeAdHelper {
    public static NativeAdHelper instance;

    public boolean active;
    public Activity activity;
    public FrameLayout container;
}
