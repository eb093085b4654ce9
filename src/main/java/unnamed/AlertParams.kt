package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.math.BigDecimal

/**
 * One instrument row of the onboarding pages: a configured instrument (spot, with its futures
 * pair), its snapshot once loaded, and whether the page has it picked.
 */
data class AlertParams(
    val instrumentId: InstrumentId,
    val futuresInstrumentId: InstrumentId,
    val name: String,
    val icon: String,
    val snapshot: InstrumentSnapshotModel? = null,
    val isSelected: Boolean = false,
) {
    /** The last price, null until the snapshot has one. */
    val price: BigDecimal?
        get() = snapshot?.currentPrice
}
