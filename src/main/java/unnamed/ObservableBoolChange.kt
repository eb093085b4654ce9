/*
 * Boolean delegate, starting false, that refreshes a whole RecyclerView adapter when its value
 * flips; assigning an equal value leaves the adapter alone.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableBoolChange private constructor(
    private val kind: Int,
    private val adapter: RecyclerView.Adapter<*>,
) : ObservableProperty<Boolean>(false) {
    /**
     * The constructor used sets kind, so the cast in afterChange always matches the adapter type.
     */
    constructor(adapter: ItemAdapter) : this(0, adapter)
    constructor(adapter: WatchlistAdapter) : this(1, adapter)

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        when (kind) {
            0 -> if (oldValue != newValue) (adapter as ItemAdapter).notifyDataSetChanged()
            else -> if (oldValue != newValue) (adapter as WatchlistAdapter).notifyDataSetChanged()
        }
    }
}
