package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.zalveria.android.feature.news.presentation.NavNewsFragment;

import java.util.ArrayList;

/**
 * Forwards ViewPager page selection to the fragment's view model as a tab key.
 */
public final class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
    public final NavNewsFragment fragment;
    /**
     * Indexed by page position, so it must hold one String per page in page order.
     */
    public final ArrayList tabs;

    public NewsPageChangeListener(NavNewsFragment fragment, ArrayList tabs) {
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
     * A position outside tabs throws IndexOutOfBoundsException; reading the lazy view model here
     * creates it on first selection.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        ((NavNewsViewModel) ((LazyValue) this.fragment.viewModelLazy).getValue()).onTabSelected((String) this.tabs.get(position));
    }
}
