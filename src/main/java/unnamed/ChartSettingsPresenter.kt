/*
 * Holds the chart settings screen's context, view model, lifecycle owner and analytics handler,
 * plus a mutable request id that starts as null.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zalveria.android.feature.chart.presentation.ChartViewModel
import com.zalveria.android.util.analytics.AnalyticsHandler
import java.util.UUID

class ChartSettingsPresenter(
    @JvmField val context: Context,
    @JvmField val viewModel: ChartViewModel,
    @JvmField val viewLifecycleOwner: LifecycleOwner,
    @JvmField val analyticsHandler: AnalyticsHandler,
) {

    @JvmField
    var requestId: UUID? = null
}
