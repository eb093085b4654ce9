package unnamed

import com.zalveria.android.model.entities.InstrumentId

/** Effect of the alert form: load the instrument [instrumentId] picked for the alert. */
data class AlertEditTarget(val instrumentId: InstrumentId) : AlertEvent(5)
