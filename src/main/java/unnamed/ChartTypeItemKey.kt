package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * A row of the chart tab's chart-type sheet (BottomLayoutDelegate.showChartTypeSheet): the type's
 * icon, its title and the check of the current one, on the chart sheets' row layout
 * (layout_chart_bottomsheet_layout; its pin_icon is the icon).
 */
class ChartTypeItemKey private constructor(private val row: ChartBottomSheetItemBinding) : ViewBinding {
    val icon: ImageView get() = row.pinIcon
    val text: TextView get() = row.text
    val checkIcon: ImageView get() = row.checkIcon

    override fun getRoot(): View = row.root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChartTypeItemKey =
            ChartTypeItemKey(ChartBottomSheetItemBinding.inflate(inflater, parent, attachToParent))
    }
}
