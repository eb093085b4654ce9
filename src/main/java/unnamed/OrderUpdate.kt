/*
 * Immutable record of an order change for one xid, with an optional instrument and optional
 * snapshot, set and delete lists, plus a matching toString.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.util.UUID

data class OrderUpdate(val xid: UUID, val instrumentId: InstrumentId?, val snapshot: List<*>?, val set: List<*>?, val delete: List<*>?) {
    override fun toString(): String = "OrderUpdate(xid=$xid, instrumentId=$instrumentId, snapshot=$snapshot, set=$set, delete=$delete)"
}
