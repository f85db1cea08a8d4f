package pager;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The onboarding pager's page callback. The dots follow the pages by themselves and Next reads the
 * current page when it is pressed, so a page change needs nothing more.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public PageChangeCallback(int mode, Object host) {
    }
}
