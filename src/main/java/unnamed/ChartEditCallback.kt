/*
 * Routes a value returned from a chart editor: kind 0 casts it to String and sets it as the chart
 * view's alert note, and every other kind casts it to Color, applies it to the edited shape and
 * turns loading on.
 */
package unnamed

import com.zalveria.android.feature.chart.presentation.view.ChartView
import com.zalveria.android.model.enums.Color

class ChartEditCallback(@JvmField val owner: ShapeColorController, @JvmField val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val note = value as String
                // The cast throws ClassCastException if noteEditor is not a NoteEditor.
                val view: ChartView = (owner.noteEditor as NoteEditor).fragment.chartView
                view.setEditedAlertNote(note)
            }
            else -> {
                val color = value as Color
                owner.chartEditor.setEditedShapeColor(color)
                owner.loadingState.setLoading(true)
            }
        }
    }
}
