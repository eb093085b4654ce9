package unnamed

import android.content.Intent
import com.zalveria.android.model.enums.Color

/**
 * What the widget configure screen shows. Each `*Changed` flag says whether its values differ from
 * the state shown before, so the screen rewrites only those views.
 */
data class WidgetConfig(
    val tickerChanged: Boolean,
    val tickerLabel: String?,
    val backgroundColorChanged: Boolean,
    val backgroundColor: Color,
    val backgroundOpacityChanged: Boolean,
    val backgroundOpacity: Int,
    val updateIntervalChanged: Boolean,
    val updateIntervalValue: IntervalValue,
    val loadingRestrictionsChanged: Boolean = false,
    val loadingRestrictions: Boolean = false,
    val loadingRestrictionsError: Boolean = false,
    val instrumentRestrictedChanged: Boolean = false,
    val instrumentRestrictionsShown: Boolean = false,
    val instrumentRestricted: Boolean = false,
    val configuredChanged: Boolean,
    val configured: Boolean,
    val widgetConfigResultIntent: Intent?,
)
