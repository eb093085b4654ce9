/*
 * Stores and deletes links between orders and alerts in the alerts_to_orders table through Room.
 * Both operations run blocking in a write transaction on the database passed in. Inserts go
 * through a reusable insert adapter, and deletes go through a statement built for each call.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.zalveria.android.feature.order.list.data.model.AlertToOrderEntity
import java.util.UUID

class AlertToOrderDaoImpl(private val __db: RoomDatabase) : AlertToOrderDao {
    /**
     * INSERT OR REPLACE overwrites a row that conflicts on a unique constraint instead of failing.
     */
    private val insertionAdapter =
        object : EntityInsertAdapter<AlertToOrderEntity>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `alerts_to_orders` (`orderId`,`alertId`) VALUES (?,?)"

            override fun bind(statement: SQLiteStatement, entity: AlertToOrderEntity) {
                statement.bindText(1, entity.orderId)
                // Alert UUIDs are stored in their text form, so the delete must bind ids the same
                // way to match rows.
                statement.bindText(2, entity.alertId.toString())
            }
        }

    override fun insert(vararg alerts: AlertToOrderEntity): Unit = performBlocking(__db, false, true) { _connection ->
        insertionAdapter.insert(_connection, alerts)
    }

    override fun clearAlertToOrderSuspended(advAlertIds: List<UUID>?, priceAlertIds: List<UUID>?): Unit =
        performBlocking(__db, false, true) { _connection ->
            val ids = advAlertIds.orEmpty() + priceAlertIds.orEmpty()
            // With no ids, no statement is prepared or run.
            if (ids.isNotEmpty()) {
                val _stmt = _connection.prepare(
                    "DELETE FROM alerts_to_orders WHERE alertId IN (${ids.joinToString(",") { "?" }})"
                )
                try {
                    // Statement parameters are 1-based, hence index + 1.
                    ids.forEachIndexed { index, id -> _stmt.bindText(index + 1, id.toString()) }
                    _stmt.step()
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    _stmt.close()
                }
            }
        }
}
