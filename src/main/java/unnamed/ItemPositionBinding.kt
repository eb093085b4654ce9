/*
 * Holds the views of an open position's row: its instrument labels, side image, size, price,
 * profit and loss, time, stop-loss and take-profit groups, a foreground view and the close and
 * share buttons. The private constructor leaves inflate as the only way to build one; inflate
 * inflates item_position and looks up all twenty-five child views by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zalveria.android.R

/** The binding of item_position: one open position's row with its close and share buttons. */
class ItemPositionBinding private constructor(
    private val rootView: View,
    @JvmField val icon: ImageView,
    @JvmField val exchange: TextView,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val type: TextView,
    @JvmField val sideImage: ImageView,
    @JvmField val size: TextView,
    @JvmField val sizeAsset: TextView,
    @JvmField val price: TextView,
    @JvmField val priceAsset: TextView,
    @JvmField val profitLoss: TextView,
    @JvmField val profitLossAsset: TextView,
    @JvmField val profitLossName: TextView,
    @JvmField val time: TextView,
    @JvmField val secondGroup: View,
    @JvmField val stopLoss: TextView,
    @JvmField val stopLossAsset: TextView,
    @JvmField val stopLossName: TextView,
    @JvmField val takeProfit: TextView,
    @JvmField val takeProfitAsset: TextView,
    @JvmField val takeProfitName: TextView,
    @JvmField val secondDot: TextView,
    @JvmField val foreground: View,
    @JvmField val close: View,
    @JvmField val share: View,
) : ViewBinding {

    /**
     * The root is kept as a plain View, so the binding does not depend on the layout's root type.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPositionBinding {
            // Not attached here, so the parent still shapes the layout params; if attachToParent
            // is set but parent is null, the ?. call skips adding the view.
            val root = inflater.inflate(R.layout.item_position, parent, false)
            if (attachToParent) parent?.addView(root)
            // Views are looked up in constructor order, and each !! throws NullPointerException
            // for an id the layout lacks, so the first missing view stops inflate.
            return ItemPositionBinding(
                root,
                root.findViewById(R.id.icon)!!, root.findViewById(R.id.exchange)!!, root.findViewById(R.id.title)!!,
                root.findViewById(R.id.subtitle)!!, root.findViewById(R.id.type)!!, root.findViewById(R.id.side_image)!!,
                root.findViewById(R.id.size)!!, root.findViewById(R.id.size_asset)!!, root.findViewById(R.id.price)!!,
                root.findViewById(R.id.price_asset)!!, root.findViewById(R.id.profit_loss)!!,
                root.findViewById(R.id.profit_loss_asset)!!, root.findViewById(R.id.profit_loss_name)!!,
                root.findViewById(R.id.time)!!, root.findViewById(R.id.second_group)!!, root.findViewById(R.id.stop_loss)!!,
                root.findViewById(R.id.stop_loss_asset)!!, root.findViewById(R.id.stop_loss_name)!!,
                root.findViewById(R.id.take_profit)!!, root.findViewById(R.id.take_profit_asset)!!,
                root.findViewById(R.id.take_profit_name)!!, root.findViewById(R.id.second_dot)!!,
                root.findViewById(R.id.foreground)!!, root.findViewById(R.id.close)!!, root.findViewById(R.id.share)!!,
            )
        }
    }
}
