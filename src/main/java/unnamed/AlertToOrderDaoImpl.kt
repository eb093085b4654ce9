package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.DBUtil
import androidx.sqlite.SQLiteStatement
import com.zalveria.android.feature.order.list.data.model.AlertToOrderEntity

class AlertToOrderDaoImpl(private val __db: RoomDatabase) : AlertToOrderDao {
    private val insertionAdapter =
        object : EntityInsertAdapter<AlertToOrderEntity>() {
            // OR REPLACE means an insert whose key already exists overwrites that row instead of
            // failing.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `alert_to_order` (`alert_id_str`,`trade_id`,`active`,`side`,`type`,`price`) VALUES (?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: AlertToOrderEntity) {
                // The alert id may be null, so it is bound as SQL NULL rather than text.
                val alertIdStr = entity.alert_id_str
                if (alertIdStr == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, alertIdStr)
                }
                statement.bindLong(2, entity.trade_id)
                // SQLite has no boolean type, so active is stored as 1 or 0.
                val _tmp: Int = if (entity.active) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                statement.bindLong(4, entity.side.toLong())
                statement.bindLong(5, entity.type.toLong())
                // Placeholders are numbered from 1 in the order of the column list above.
                statement.bindDouble(6, entity.price.toDouble())
            }
        }

    /**
     * Runs blocking on a writable connection inside a transaction, so all given rows are written
     * together or not at all.
     */
    override fun insert(vararg alerts: AlertToOrderEntity): Unit = DBUtil.performBlocking(__db, false, true) { _connection ->
        insertionAdapter.insert(_connection, alerts)
    }
}
