/*
 * Binds an already inflated item_indicator row. bind casts the root to LinearLayout and finds the
 * six child views by id. A missing id fails on `!!` with a NullPointerException, and a
 * non-LinearLayout root throws ClassCastException.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import com.zalveria.android.R

/** Binding for item_indicator: a row of the layout's indicator list. */
class IndicatorItemBinding private constructor(
    private val rootView: LinearLayout,
    val listItemDrag: ImageView,
    val txtIndicatorName: TextView,
    val txtIndicatorParams: TextView,
    val promoBadge: ImageView,
    val watchAd: Button,
    val btnIndicatorVisible: SwitchCompat,
) : ViewBinding {
    /**
     * Returns the LinearLayout type instead of View, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Exposed as a static method so Java code can call IndicatorItemBinding.bind(view) without
         * naming Companion.
         */
        @JvmStatic
        fun bind(view: View) = IndicatorItemBinding(
            view as LinearLayout,
            view.findViewById<ImageView>(R.id.list_item_drag)!!,
            view.findViewById<TextView>(R.id.txt_indicator_name)!!,
            view.findViewById<TextView>(R.id.txt_indicator_params)!!,
            view.findViewById<ImageView>(R.id.promo_badge)!!,
            view.findViewById<Button>(R.id.watch_ad)!!,
            view.findViewById<SwitchCompat>(R.id.btn_indicator_visible)!!,
        )
    }
}
