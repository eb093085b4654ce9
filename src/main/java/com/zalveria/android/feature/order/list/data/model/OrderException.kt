/*
 * Exception carrying a UUID xid, an optional instrument id and a message, with value-based
 * equality, so two instances with the same three fields compare equal and hash alike.
 */
package com.zalveria.android.feature.order.list.data.model

import com.zalveria.android.model.entities.InstrumentId
import java.util.UUID

class OrderException(
    val xid: UUID,
    val instrumentId: InstrumentId?,
    override val message: String?
) : Exception() {
    override fun toString(): String =
        "OrderException(xid=$xid, instrumentId=$instrumentId, message=$message)"

    /**
     * Compares only xid, instrumentId and message; the stack trace and cause are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderException) return false
        if (xid != other.xid) return false
        if (instrumentId != other.instrumentId) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        var result = xid.hashCode()
        result = 31 * result + (instrumentId?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }
}
