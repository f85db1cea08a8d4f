package animation;

import android.animation.ValueAnimator;

import com.fenveno.donottouch.activities.SplashActivity;

/**
 * Drives the splash progress bar. When it reaches 100 the next screen's ad is preloaded and
 * Get Started shows. Only mode 2 exists.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SplashActivity splashActivity;

    public ProgressUpdateListener(int mode, SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        splashActivity.binding.progressBar.setProgress(progress);
        if (progress >= 100) {
            SplashActivity.preloadAds(splashActivity);
            SplashActivity.showGetStarted(splashActivity);
        }
    }
}
