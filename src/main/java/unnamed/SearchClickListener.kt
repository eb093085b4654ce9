/*
 * Handles a click on a market search row, with kind choosing the action on the SearchActivity that
 * owns host. Kind 0 opens the item's eventUri through an ACTION_VIEW intent. Kind 1 opens its url
 * through CustomTabLauncher. Any other kind puts the item's query into the search. A host owner
 * that is not a SearchActivity throws ClassCastException.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zalveria.android.feature.search.presentation.SearchActivity

class SearchClickListener(val host: MarketItemListener, val item: MarketItem, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val owner = host.owner
                val eventUri: Uri = item.eventUri
                val activity = owner as SearchActivity
                // If no installed app handles the URI, startActivity throws
                // ActivityNotFoundException.
                activity.startActivity(Intent("android.intent.action.VIEW", eventUri))
            }
            1 -> {
                val owner = host.owner
                val marketItem = item
                val exchangeId = marketItem.exchangeId
                val url = marketItem.url
                val activity = owner as SearchActivity
                CustomTabLauncher.openUrl(activity, url)
            }
            else -> {
                val owner = host.owner
                val query = item.query
                (owner as SearchActivity).applySearchQuery(query)
            }
        }
    }
}
