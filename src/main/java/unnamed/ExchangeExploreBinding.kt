/*
 * Inflates explore_layout detached from any parent and exposes its toolbar, divider and container;
 * the private constructor leaves inflate as the only way to get one.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.zalveria.android.R

/** The binding of explore_layout: the exchange explore screen's toolbar, its divider and the list's container. */
class ExchangeExploreBinding private constructor(
    private val rootView: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val divider: View,
    @JvmField val container: FrameLayout,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ExchangeExploreBinding {
            val root = inflater.inflate(R.layout.explore_layout, null, false)
            // A layout missing any of the three ids fails here with a NullPointerException from !!
            // instead of yielding a partial binding.
            return ExchangeExploreBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.divider)!!, root.findViewById(R.id.container)!!)
        }
    }
}
