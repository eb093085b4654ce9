package unnamed

import com.zalveria.android.model.entities.InstrumentId

/**
 * Happens when user selects another instrument
 */
data class OnInstrumentSelected(
    val instrumentId: InstrumentId
) : ComponentSelectedAction()
