// Stand-in for the dots indicator library: the pager an indicator follows.
package indicator;

public interface IndicatorPager {
    int getCount();
}
