/*
 * Immutable configuration state for one widget id: the chosen instrument with its display text and
 * price precision, background settings, update interval, an info-message flag, and a creation
 * status that defaults to None.
 */
package unnamed

import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color

data class WidgetConfigureModel(
    val widgetId: Int,
    val instrumentId: InstrumentId?,
    val exchangeName: String?,
    val symbolTitle: String?,
    val symbolSubtitle: String?,
    val pxPrecision: Int?,
    val backgroundEnabled: Boolean,
    val backgroundColor: Color,
    val backgroundAlphaPercent: Int,
    val currentUpdateInterval: IntervalValue,
    val showInfoMessage: Boolean,
    val widgetCreationStatus: Resource<Unit> = None
)
