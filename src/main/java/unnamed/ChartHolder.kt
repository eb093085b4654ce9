package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zalveria.android.feature.chart.presentation.ChartViewModel

/** What SheetFactory's group section's sheets need: the context, the chart's view model and the view's lifecycle. */
class ChartHolder(
    val context: Context,
    val viewModel: ChartViewModel,
    val viewLifecycleOwner: LifecycleOwner,
)
