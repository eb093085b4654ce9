/*
 * Event naming the requested alert and instrument and the analytics screen.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import java.util.UUID

data class GetAlert(
        val alertId: UUID,
        val instrumentId: InstrumentId,
        val screen: Analytics.Screen
) : AlertEvent(5)
