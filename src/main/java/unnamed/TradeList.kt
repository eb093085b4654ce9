package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.util.UUID

/** The trades of one account, for one instrument or, with a null instrument, for all. */
data class TradeList(
    val xid: UUID,
    val instrumentId: InstrumentId?,
    val trades: List<LedgerEntry>?,
)
