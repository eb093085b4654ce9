package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.util.UUID

/**
 * A trades update.
 * @property xid The XID of the update message.
 * @property instrumentId Defines the InstrumentId on which the trade update must be applied.
 * @property snapshot The trades snapshot.
 */
data class TradesUpdate(
    val xid: UUID,
    val instrumentId: InstrumentId?,
    val snapshot: List<Trade>?
)
