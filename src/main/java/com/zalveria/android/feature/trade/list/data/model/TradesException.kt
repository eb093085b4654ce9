/*
 * An Exception that carries an xid, an optional InstrumentId and a message overriding Exception's
 * own; toString prints all three fields.
 */
package com.zalveria.android.feature.trade.list.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.zalveria.android.model.entities.InstrumentId
import java.util.UUID

@StabilityInferred(parameters = 0)
internal data class TradesException(
  val xid: UUID,
  val instrumentId: InstrumentId?,
  override val message: String?,
) : Exception() {
  override fun toString() =
    """TradesException(xid=$xid, instrumentId=$instrumentId, message=$message)"""
}
