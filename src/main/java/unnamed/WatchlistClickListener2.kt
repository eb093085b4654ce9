/*
 * Header click handler for the watchlist screen, with three actions picked by type: 0 opens the
 * timeframe dialog for the current watchlist, 1 opens the sort sheet preset to the header's sort,
 * and any other type opens the layout chooser preset to the header's layout. Every action does
 * nothing when no fragment was given, and each casts the listener back to WatchlistFragment.
 */
package unnamed

import android.view.View
import com.zalveria.android.feature.watchlist.presentation.WatchlistFragment
import com.zalveria.android.feature.watchlist.presentation.dialog.WatchlistTimeframeDialogFragment

class WatchlistClickListener2(fragment: WatchlistFragment?, val menuState: HeaderItem, val type: Int) : View.OnClickListener {
    /**
     * Stored as the listener type but cast back to WatchlistFragment in every branch, so any other
     * implementation would throw ClassCastException on click.
     */
    val fragment: WatchlistHeaderListener? = fragment

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val listener = fragment
                if (listener != null) {
                    val watchlistFragment = listener as WatchlistFragment
                    val watchlistId = watchlistFragment.watchlistId
                    val dialog = WatchlistTimeframeDialogFragment()
                    dialog.watchlistId = watchlistId
                    // The watchlist id is set before show, and the dialog is attached to the
                    // fragment's child manager with no tag.
                    dialog.show(watchlistFragment.childFragmentManager, null)
                }
            }
            1 -> {
                val listener = fragment
                if (listener != null) {
                    val preselectedLayout = menuState
                    val watchlistFragment = listener as WatchlistFragment
                    val activity = watchlistFragment.requireActivity()
                    // The sheet starts on the header's current sort and reports the choice through
                    // fragment action 1.
                    SortBottomSheetDialog(
                                    activity,
                                    preselectedLayout.sort,
                                    WatchlistFragmentAction(watchlistFragment, 1),
                            )
                            .show()
                }
            }
            else -> {
                val listener = fragment
                if (listener != null) {
                    val preselectedLayout = menuState
                    val watchlistFragment = listener as WatchlistFragment
                    val activity = watchlistFragment.requireActivity()
                    // The chooser starts on the header's current layout and reports the choice
                    // through fragment action 2.
                    ExpansionAnchorDelegate(
                                    activity,
                                    preselectedLayout.layout,
                                    WatchlistFragmentAction(watchlistFragment, 2),
                            )
                            .show()
                }
            }
        }
    }
}
