/*
 * Inflates the watchlist settings header, casts its root to ChipGroup, and looks up the layout,
 * sort and timeframe chips by id. requireNotNull makes a missing chip fail at inflation rather
 * than at first use.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zalveria.android.R

/** View binding for item_watchlist_settings: a watchlist page's header chips (timeframe, sort, layout). */
class WatchlistHeaderBinding private constructor(
    private val rootView: ChipGroup,
    val chipLayout: Chip,
    val chipSort: Chip,
    val chipTimeframe: Chip,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WatchlistHeaderBinding {
            // The cast throws ClassCastException if the layout's root is not a ChipGroup, and with
            // no parent the caller must attach the view.
            val root = inflater.inflate(R.layout.item_watchlist_settings, null, false) as ChipGroup
            return WatchlistHeaderBinding(
                root,
                requireNotNull(root.findViewById<Chip>(R.id.chip_layout)),
                requireNotNull(root.findViewById<Chip>(R.id.chip_sort)),
                requireNotNull(root.findViewById<Chip>(R.id.chip_timeframe)),
            )
        }
    }
}
