/*
 * Builds the edit items for a chart shape. The shape's type picks a ShapeEditItems preset, and
 * shapeKind picks which item list of that preset is returned. The context, view model, lifecycle
 * owner, fragment manager and formatters go to BaseLabelFormatter unchanged.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.ShapeType
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter

/**
 * shapeKind 1 gives primary items, 0 gives currency items built with the currency and precision,
 * and any other value gives secondary items.
 */
class ShapeLabelFormatter(
    context: Context,
    viewModel: ShapeViewModel,
    owner: LifecycleOwner,
    manager: FragmentManager,
    dateFormatter: DateFormatter,
    decimalFormatter: DecimalFormatter,
    val shapeKind: Int
) : BaseLabelFormatter(
    context, viewModel, owner, manager, dateFormatter, decimalFormatter
) {
    override fun createItems(shape: ShapeData, currency: String, precision: Int): List<*> {
        // Both branches call selectItems, so shapeKind has no effect on the preset and only
        // chooses the list below.
        val equippableEntity: ShapeEditItems = when (shapeKind) {
            2 -> shape.type.selectItems()
            else -> shape.type.selectItems()
        }
        return when (shapeKind) {
            1 -> equippableEntity.primaryItems(shape)
            0 -> equippableEntity.currencyItems(shape, currency, precision)
            else -> equippableEntity.secondaryItems(shape)
        }
    }

    /**
     * Each listed ShapeType maps to one fixed ShapeEditTool preset.
     */
    private fun ShapeType.selectItems(): ShapeEditItems {
        return when (this) {
            ShapeType.HorizontalLine -> ShapeEditTool.COORDINATE_VALUE
            ShapeType.VerticalLine -> ShapeEditTool.TIME_STAMP
            ShapeType.TrendLine -> ShapeEditTool.POINT_RANGE
            ShapeType.FiboLevels -> ShapeEditTool.VALUE_VISIBILITY
            ShapeType.FiboArcs -> ShapeEditTool.TWO_POINT
            ShapeType.ParallelLines -> ShapeEditTool.THREE_POINT
            ShapeType.Rectangle -> ShapeEditTool.TWO_POINT_FILL
            ShapeType.Text -> ShapeEditTool.LINE_VISIBLE
            ShapeType.MeasureLine -> ShapeEditTool.BASIC_ONLY
            // The remaining shape kinds share the generic editor.
            else -> ShapeEditTool.SINGLE_POINT
        }
    }
}
