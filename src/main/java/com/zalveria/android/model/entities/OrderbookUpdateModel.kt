package com.zalveria.android.model.entities

import com.zalveria.android.network.websocket.subscription.event.OrderbookSubResponse
import unnamed.OrderbookSubData
import java.math.BigDecimal

data class OrderbookUpdateModel(
    val instrumentId: InstrumentId,
    val time: Long? = null,
    val snapshot: OrderbookSnapshot = OrderbookSnapshot(),
    val added: List<OrderbookSnapshotLevel> = emptyList(),
    val updated: List<OrderbookSnapshotLevel> = emptyList(),
    val deleted: List<OrderbookSnapshotLevel> = emptyList(),
) {
    /**
     * Merges a later update into this one: a non-empty snapshot in other replaces ours outright,
     * otherwise ours is updated from other's level changes.
     */
    operator fun plus(other: OrderbookUpdateModel): OrderbookUpdateModel {
        // Merging books of different instruments would corrupt the snapshot, so a mismatch throws
        // IllegalArgumentException.
        if (instrumentId != other.instrumentId) {
            throw IllegalArgumentException("Orderbook updated with wrong instrumentId")
        }

        // The result carries only the merged snapshot; time and level changes are reset.
        return OrderbookUpdateModel(
            instrumentId,
            snapshot = if (other.snapshot.isEmpty) snapshot.update(other) else other.snapshot,
        )
    }

    companion object {
        /**
         * Builds a model from a subscription response; missing snapshot or level lists become
         * empty, and levels that fail to convert are dropped (delete rows only without a price).
         */
        fun createFrom(
            data: OrderbookSubData,
            res: OrderbookSubResponse,
        ): OrderbookUpdateModel {
            return OrderbookUpdateModel(
                instrumentId =
                    InstrumentId(
                        data.exchange,
                        data.symbol,
                    ),
                time = res.time,
                snapshot = res.orderBook?.toOrderbookSnapshot() ?: OrderbookSnapshot(),
                added = res.addRows?.mapNotNull { it.toOrderbookSnapshotLevel() } ?: emptyList(),
                updated = res.updateRows?.mapNotNull { it.toOrderbookSnapshotLevel() } ?: emptyList(),
                // A delete row needs only its price: removal rows may carry no size or total.
                deleted = res.deleteRows?.mapNotNull { row ->
                    row.price?.let {
                        OrderbookSnapshotLevel(it, row.size ?: BigDecimal.ZERO, row.total ?: BigDecimal.ZERO, row.side)
                    }
                } ?: emptyList(),
            )
        }
    }
}
