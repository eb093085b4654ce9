package unnamed

import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal
import java.util.UUID

/**
 * Passes 5 to AlertEvent as this action's kind; the meaning of 5 is fixed by AlertEvent.
 */
data class GetAlert(
    val alertId: UUID,
    val newValue: BigDecimal?,
    val screen: Analytics.Screen
) : AlertEvent(5)
