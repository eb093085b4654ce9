/*
 * A chart bar built from a BarDto plus optional indicator maps. equals, hashCode and compareTo all
 * use only openTime, so a Set keeps one bar per open time and sorting puts bars in openTime order.
 */
package com.zalveria.android.model.entities

import com.zalveria.android.network.websocket.entity.dto.BarDto

data class SubsBarModel(
    val open: Double = 0.0,
    val high: Double = 0.0,
    val low: Double = 0.0,
    val close: Double = 0.0,
    val volume: Double = 0.0,
    val delta: Double = 0.0,
    val openTime: Long = 0,
    val isCurrent: Boolean? = null,
    val indicators: Map<String, Map<String, Double>>? = null
) : Comparable<SubsBarModel> {
    // Bars are identified by their open time only
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Rejects null and any object of a different runtime class, including subclasses.
        if (other?.javaClass != javaClass) {
            return false
        }
        other as SubsBarModel
        return openTime == other.openTime
    }

    override fun hashCode(): Int {
        // Folds the high 32 bits into the low ones, the same way Long.hashCode does. Bars with
        // equal openTime therefore always hash equally.
        return (openTime xor (openTime ushr 32)).toInt()
    }

    companion object {
        /**
         * Missing prices become -1.0, while missing volume and delta become 0.0. A missing
         * openTime becomes 0, so all such bars count as equal to each other.
         */
        fun createFrom(res: BarDto, indicators: Map<String, Map<String, Double>>?) =
            SubsBarModel(
                res.open ?: -1.0,
                res.high ?: -1.0,
                res.low ?: -1.0,
                res.close ?: -1.0,
                res.volume ?: 0.0,
                res.delta ?: 0.0,
                res.openTime ?: 0,
                res.isCurrent,
                indicators
            )
    }

    fun equalsOpenTime(time: Long): Boolean = openTime == time

    override fun compareTo(other: SubsBarModel): Int =
        this.openTime.compareTo(other.openTime)

}
