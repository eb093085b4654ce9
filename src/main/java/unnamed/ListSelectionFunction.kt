/*
 * Wraps a captured list in a one-argument function whose behaviour is chosen by the action code.
 * Each branch casts the argument to the type that branch expects and returns a result derived from
 * the list, so the wrong argument type throws ClassCastException.
 */
package unnamed

import android.view.View
import androidx.compose.foundation.pager.PagerMeasureKt
import androidx.compose.ui.layout.Placeable
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.StatusRunnable
import com.zalveria.android.feature.chart.presentation.model.ChartToolbarItem

internal class ListSelectionFunction(private val selection: List<*>, private val action: Int)
    : Function1<Any?, Any?> {

    override fun invoke(item: Any?): Any? = when (action) {
        // Returns a Boolean membership test.
        0 -> selection.contains(item)
        1 -> {
            val view = item as View
            // position of the toolbar item bound to this view, or -1
            selection.indexOfFirst { (it as ChartToolbarItem).resId == view.id }
        }
        // Returns a new list with the argument's elements appended, e.g. [a, b] with [c] gives [a,
        // b, c].
        2 -> selection + (item as List<*>)
        3 -> ListOperations.Operation.apply(selection, item as OperationArgument)
        4 -> {
            val selected = item as OnboardingInstrumentItem.Item
            // Only the item whose id matches the chosen one is marked selected; if nothing
            // matches, every item comes back unselected.
            selection.map {
                val instrument = it as OnboardingInstrumentItem.Item
                instrument.copy(isSelected = instrument.id == selected.id)
            }
        }
        5 -> PagerMeasureKt.e(selection, item as Placeable.PlacementScope)
        6 -> StatusRunnable.d(selection, item as WorkDatabase)
        else -> selection.contains((item as KeyedItem).key)
    }
}
