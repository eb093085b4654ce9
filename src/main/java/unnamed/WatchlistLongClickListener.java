/*
 * Forwards a long press to the watchlist fragment's static picker, together with the list and
 * position captured when the listener was made.
 */
package unnamed;

import android.view.View;

import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment;

import java.util.List;

/**
 * Передаёт долгое нажатие во NavWatchlistFragment
 */
public final class WatchlistLongClickListener implements View.OnLongClickListener {

    public final NavWatchlistFragment fragment;
    public final List items;
    public final int position;

    public WatchlistLongClickListener(List items, int position, NavWatchlistFragment fragment) {
        this.items = items;
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        NavWatchlistFragment.showWatchlistPicker(items, position, fragment, v);
        // Returns true so the long press counts as consumed and no click follows it.
        return true;
    }
}
