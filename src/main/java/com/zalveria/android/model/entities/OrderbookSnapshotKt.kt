/*
 * Converts websocket orderbook dtos into snapshots and applies incremental updates to them. Rows
 * pass through toOrderbookSnapshotLevel, which drops incomplete ones, before forming asks and
 * bids. update then removes or replaces levels by price and appends new ones by side, returning a
 * new snapshot instead of changing the old one.
 */
@file:JvmName("OrderbookSnapshotKt")

package com.zalveria.android.model.entities

import com.zalveria.android.model.OrderbookLevelModel
import com.zalveria.android.model.OrderbookLevelType
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.network.websocket.entity.dto.OrderBookDto
import com.zalveria.android.network.websocket.entity.dto.OrderBookRowDto
import java.math.BigDecimal

fun OrderbookSnapshotLevel.toOrderbookLevelBuilder(type: OrderbookLevelType): OrderbookLevelModel.Builder =
    OrderbookLevelModel.Builder(type, price, size, total)

/**
 * Null ask or bid lists in the dto become empty lists.
 */
fun OrderBookDto.toOrderbookSnapshot(): OrderbookSnapshot =
    OrderbookSnapshot(
        time = time,
        asks = asks?.mapNotNull { it.toOrderbookSnapshotLevel() } ?: emptyList(),
        bids = bids?.mapNotNull { it.toOrderbookSnapshotLevel() } ?: emptyList(),
    )

// Rows without a price, a positive size or a total are dropped.
fun OrderBookRowDto.toOrderbookSnapshotLevel(): OrderbookSnapshotLevel? {
    val price = this.price ?: return null
    val size = this.size?.takeIf { it > BigDecimal.ZERO } ?: return null
    val total = this.total ?: return null
    return OrderbookSnapshotLevel(price, size, total, side)
}

fun OrderbookSnapshot.update(updates: OrderbookUpdateModel): OrderbookSnapshot {
    val deletedPrices = updates.deleted.map { it.price }.toSet()
    val updatedPrices = updates.updated.map { it.price }.toSet()
    // A level whose price appears in deleted or updated is dropped from its side. Added and then
    // updated levels are appended to asks when the side is Sell, and to bids when it is Buy. For
    // example, asks 10 and 11 with 11 updated and 12 added give 10, 12, 11 in that order,
    // unsorted.
    val newAsks = (asks.filterNot { it.price in deletedPrices || it.price in updatedPrices } +
            updates.added.filter { it.side == OrderSide.Sell } +
            updates.updated.filter { it.side == OrderSide.Sell }).toMutableList()

    val newBids = (bids.filterNot { it.price in deletedPrices || it.price in updatedPrices } +
            updates.added.filter { it.side == OrderSide.Buy } +
            updates.updated.filter { it.side == OrderSide.Buy }).toMutableList()

    return OrderbookSnapshot(
        time = updates.time,
        asks = newAsks,
        bids = newBids,
    )
}
