/*
 * Inflates the banner row and looks up its text and OK button by id. requireNotNull makes a layout
 * that lacks either view fail at inflation.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalveria.android.R

/** View binding for item_watchlist_banner: a watchlist page's banner text and its OK button. */
class WatchlistBannerBinding private constructor(
    private val rootView: View,
    val text: TextView,
    val ok: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WatchlistBannerBinding {
            // Inflated with no parent and not attached, so the caller adds the view, and the
            // root's XML layout params are not applied.
            val root = inflater.inflate(R.layout.item_watchlist_banner, null, false)
            return WatchlistBannerBinding(root, requireNotNull(root.findViewById<TextView>(R.id.text)), requireNotNull(root.findViewById<Button>(R.id.ok)))
        }
    }
}
