/*
 * Opens a URL in an external viewer from the watchlist, after sending a navigation event.
 */
package unnamed

import android.content.Intent
import android.net.Uri

fun WatchlistAdapter.openLinkSafely(url: String) {
    fragment?.let { frag ->
        frag.viewModel.navigationEvents.accept(WatchlistNavigationEvent)
        val uri = Uri.parse(url)
        // An unattached fragment cannot start an activity.
        if (frag.isAdded) {
            frag.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    fragment?.updateSelectionCount(0)
}
