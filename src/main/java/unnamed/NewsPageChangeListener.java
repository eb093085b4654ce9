/*
 * Tells the news fragment's view model which tab name the ViewPager has just selected; the
 * scrolling callbacks are ignored.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.zalveria.android.feature.news.presentation.NavNewsFragment;

import java.util.List;

public final class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
    public final NavNewsFragment fragment;
    /**
     * Indexed by page position, so its order must match the pager's pages.
     */
    public final List tabs;

    public NewsPageChangeListener(NavNewsFragment fragment, List tabs) {
        this.fragment = fragment;
        this.tabs = tabs;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * A position outside tabs throws IndexOutOfBoundsException.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        // Maps position straight to a tab name, e.g. selecting page 2 sends tabs.get(2); an
        // element that is not a String throws ClassCastException.
        this.fragment.getViewModel().onTabSelected((String) this.tabs.get(position));
    }
}
