/*
 * Holds one instrument's orderbook snapshot plus an optional time and lists of added, updated and
 * deleted entries.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId

data class OrderbookUpdateModel(
    val instrumentId: InstrumentId,
    val time: Long?,
    val snapshot: OrderbookSnapshot,
    val added: List<Any?>,
    val updated: List<Any?>,
    val deleted: List<Any?>
) {
    /**
     * Snapshot-only update: null time and empty change lists.
     */
    constructor(id: InstrumentId, snapshot: OrderbookSnapshot) : this(id, null, snapshot, emptyList(), emptyList(), emptyList())
}
