package unnamed

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import io.reactivex.Single

import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Timeframe

class AlertDaoImpl(__db: RoomDatabase) : AlertDao {
    @JvmField
    val db: RoomDatabase = __db

    @JvmField
    val insertAdapter: EntityInsertBinder = EntityInsertBinder(this)

    init {
        // The update adapter is created but not stored.
        AlertUpdateAdapter()
    }

    companion object {
        // Only "Crossing" is a known alert type.
        @JvmStatic
        fun requireAlertType(value: String) {
            // Any value other than "Crossing" throws; the resulting enum constant is never
            // returned.
            if (value != "Crossing") {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
            AlertOperation.Crossing
        }

        @JvmStatic
        fun timeframeFromString(value: String): Timeframe = when (value) {
            "D1" -> Timeframe.D1
            "D4" -> Timeframe.D4
            "H1" -> Timeframe.H1
            "H4" -> Timeframe.H4
            "M1" -> Timeframe.M1
            "M5" -> Timeframe.M5
            "Mn" -> Timeframe.Mn
            "M10" -> Timeframe.M10
            "M15" -> Timeframe.M15
            "M30" -> Timeframe.M30
            "W1" -> Timeframe.W1
            "W2" -> Timeframe.W2
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }

    override fun deleteByIds(ids: List<String>) {
        val builder = StringBuilder()
        builder.append("DELETE FROM alerts where id IN (")
        // One placeholder is added per id, so the SQL text changes with the list size; an empty
        // list yields "IN ()".
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        val block = IdsStatementBlock(sql, ids, 0)
        // Runs blocking, outside read-only mode and inside a transaction, so it must not run on
        // the main thread.
        performBlocking(db, false, true, block)
    }

    override fun selectByIds(ids: ArrayList<String>): Single<List<AlertEntity>> {
        val builder = StringBuilder()
        builder.append("SELECT * FROM alerts WHERE id IN (")
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        val query = AlertsQueryBlock(sql, ids, this)
        // The query is built now but only runs when the Single is subscribed, inside a
        // transaction.
        return RxRoom.createSingle(db, true, false, query)
    }

    override fun insertAll(vararg users: AlertEntity) {
        val block = DaoBlock(19, this, users)
        performBlocking(db, false, true, block)
    }

    override fun updateStatus(ids: ArrayList<String>, status: AlertStatus) {
        val builder = StringBuilder()
        builder.append("UPDATE alerts SET status=? where id IN (")
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        // The status is bound to the first placeholder, and the ids fill the placeholders after
        // it.
        val block = BindingBlock(sql, status, ids, 6)
        performBlocking(db, false, true, block)
    }
}
