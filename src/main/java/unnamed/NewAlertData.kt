/*
 * An alert event that passes 5 to the AlertEvent constructor and carries an instrument, an
 * analytics screen and an optional trendline shape.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.util.analytics.Analytics

data class NewAlert(
    val instrumentId: InstrumentId?,
    val screen: Analytics.Screen,
    val trendline: ShapeData?
) : AlertEvent(5)
