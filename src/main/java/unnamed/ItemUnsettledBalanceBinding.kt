/*
 * Holds the views of an instrument's unsettled balance row: the icon, names, exchange, base and
 * quote amounts with their currencies, a guideline, the settle button and the padding views.
 * inflate builds the row from its layout, looks up each child by id and passes them to the
 * constructor.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.zalveria.android.R

/** Binding for item_balance_list_unsettled_item: an instrument's unsettled amounts and its settle button. */
class ItemUnsettledBalanceBinding(
    private val rootView: LinearLayout,
    val icon: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val exchange: TextView,
    val base: TextView,
    val baseCurrency: TextView,
    val quote: TextView,
    val quoteCurrency: TextView,
    val guideline65: Guideline,
    val settle: Button,
    val innerContainer: ConstraintLayout,
    val innerPadding: View,
    val outerPadding: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemUnsettledBalanceBinding {
            // Inflated with attachToParent false so the parent still sets the layout params; the
            // view is added afterwards only when that is requested and parent is not null.
            val view = inflater.inflate(R.layout.item_balance_list_unsettled_item, parent, false)
            if (attachToParent) parent?.addView(view)
            // requireViewById throws instead of returning null, so the first id missing from the
            // layout stops inflate; a root that is not a LinearLayout fails at the cast.
            return ItemUnsettledBalanceBinding(
                view as LinearLayout,
                view.requireViewById(R.id.icon),
                view.requireViewById(R.id.title),
                view.requireViewById(R.id.subtitle),
                view.requireViewById(R.id.exchange),
                view.requireViewById(R.id.base),
                view.requireViewById(R.id.base_currency),
                view.requireViewById(R.id.quote),
                view.requireViewById(R.id.quote_currency),
                view.requireViewById(R.id.guideline65),
                view.requireViewById(R.id.settle),
                view.requireViewById(R.id.inner_container),
                view.requireViewById(R.id.inner_padding),
                view.requireViewById(R.id.outer_padding),
            )
        }
    }
}
