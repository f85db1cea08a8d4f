// Stand-in for the dots indicator library: a ViewPager2 seen as an indicator's pager.
package pagers;

import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

public final class ViewPager2Pager implements BaseDotsIndicator.Pager {
    public final ViewPager2 viewPager;

    public ViewPager2Pager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
    }
}
