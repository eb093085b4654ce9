/*
 * Ties the watchlist ViewPager2 to its view model. Scroll state pauses updates while the pager
 * moves and, once idle and unlocked, publishes any resource held back meanwhile. Each page
 * selection outside a layout pass clears the flag of the watchlist at that position, updates the
 * floating action button from it, and posts a refresh to the watchlists LiveData.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment;
import com.zalveria.android.model.Resource;
import com.zalveria.android.model.ResourceKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class WatchlistPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final NavWatchlistFragment fragment;

    public WatchlistPageChangeCallback(NavWatchlistFragment navWatchlistFragment) {
        this.fragment = navWatchlistFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        NavWatchlistFragment navWatchlistFragment = this.fragment;
        WatchlistsViewModel viewModel = navWatchlistFragment.getViewModel();
        // Any drag or settle pauses loading.
        boolean paused = state != ViewPager2.SCROLL_STATE_IDLE;
        viewModel.setUpdatesPaused(paused);
        // On becoming idle, a resource that arrived while paused is published to both the LiveData
        // and the subject, then cleared so it is not replayed. Posted, as setUpdatesPaused does: this
        // runs inside the pager's callback dispatch, which the tab's selectPage must not change.
        if (!paused && !viewModel.getUpdatesLocked()) {
            Resource resource = viewModel.getPendingResource();
            if (resource != null) {
                viewModel.getResourceLiveData().postValue(resource);
                viewModel.getResourceSubject().onNext(resource);
            }
            viewModel.setPendingResource(null);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        NavWatchlistFragment navWatchlistFragment = this.fragment;
        ViewPager2 viewPager2 = ((WatchlistBinding) navWatchlistFragment.requireBinding()).viewPager;
        boolean inLayout = viewPager2.isInLayout();
        // Selections made during a layout pass return here, skipping even the final post.
        if (inLayout) {
            return;
        }
        Resource resource = navWatchlistFragment.getResource();
        if (resource != null) {
            Watchlists watchlists = (Watchlists) ResourceKt.takeIfSuccess(resource);
            if (watchlists != null) {
                // The filtered list is used whenever it is non-null, even if empty; the full list
                // only when there is no filtered one.
                List list = watchlists.getFilteredWatchlists();
                if (list == null) {
                    list = watchlists.getWatchlists();
                }
                if (list != null) {
                    // getOrNull yields null for a position outside the list, e.g. position 3 of
                    // three items, which skips the flag and button update.
                    WatchlistItem watchlistItem = (WatchlistItem) CollectionsKt.getOrNull(list, position);
                    if (watchlistItem != null) {
                        navWatchlistFragment.getViewModel().setWatchlistFlag(watchlistItem.getId(), false);
                        navWatchlistFragment.updateFabVisibility(watchlistItem.getShowsFab(), true);
                    }
                }
            }
        }
        // Posted whether or not a watchlist was found, so observers hear of every selection.
        navWatchlistFragment.getViewModel().getWatchlistsLiveData().postValue(Unit.INSTANCE);
    }
}
