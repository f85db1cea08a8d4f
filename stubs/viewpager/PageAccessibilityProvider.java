// Stand-in for AndroidX ViewPager2: the accessibility helper that knows its pager.
package viewpager;

import androidx.viewpager2.widget.ViewPager2;

public class PageAccessibilityProvider {
    public ViewPager2 pager;
}
