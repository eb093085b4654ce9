package unnamed

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter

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
    /**
     * shapeKind picks the item set: 1 primary items, 0 currency items with the given currency and
     * precision, anything else secondary items.
     */
    override fun createItems(shape: ShapeData, currency: String, precision: Int): List<*> {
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

    private fun FilterType.selectItems(): ShapeEditItems {
        return when (this) {
            FilterType.RegressionChannel -> ShapeEditTool.regressionChannel
            FilterType.HorizontalLine -> ShapeEditTool.horizontalLine
            FilterType.VerticalLine -> ShapeEditTool.verticalLine
            FilterType.Trendline -> ShapeEditTool.trendline
            FilterType.Fibonacci -> ShapeEditTool.fibonacci
            FilterType.FibonacciChannel -> ShapeEditTool.fibonacciChannel
            FilterType.FibonacciExtension -> ShapeEditTool.fibonacciExtension
            FilterType.ArrowUp -> ShapeEditTool.arrowUp
            FilterType.ArrowDown -> ShapeEditTool.arrowDown
            FilterType.Calculator -> ShapeEditTool.calculator
            FilterType.Fan ->
                ShapeEditTool.generic
            FilterType.MeasuredMove -> ShapeEditTool.measuredMove
            FilterType.Parallel -> ShapeEditTool.parallel
            FilterType.VolumeProfile -> ShapeEditTool.volumeProfile
            FilterType.TrendBasedFibonacciExtension -> ShapeEditTool.trendBasedFibonacciExtension
            // Custom shapes have no editor items; asking for them fails rather than falling back
            // to generic.
            FilterType.Custom -> throw IllegalStateException("Unexpected custom shape")
            // The remaining shape kinds share the generic editor.
            else -> ShapeEditTool.generic
        }
    }
}
