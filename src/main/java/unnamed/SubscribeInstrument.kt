/*
 * An AlertEvent, constructed with 5, that holds one InstrumentId.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId

data class SubscribeInstrument(
    val instrumentId: InstrumentId
) : AlertEvent(5)
