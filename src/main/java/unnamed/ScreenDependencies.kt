package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zalveria.android.feature.chart.presentation.ChartViewModel
import com.zalveria.android.util.analytics.AnalyticsHandler

/**
 * This class contains common dependencies for screens and their widgets.
 */
class ScreenDependencies(
    val context: Context,
    val viewModel: ChartViewModel,
    val viewLifecycleOwner: LifecycleOwner,
    val analyticsHandler: AnalyticsHandler,
)
