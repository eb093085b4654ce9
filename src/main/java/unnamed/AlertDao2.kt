/*
 * Stores and reads alert rows in the alerts table through Room's SQLite connection API. Deletes,
 * selects and status updates build an IN list with one placeholder per id and bind the ids as text
 * in order. Writes run blocking through performBlocking, while reads return RxJava Single or
 * Flowable values from RxRoom. Rows come back through readAlerts, which maps each column with
 * Converters and the companion's string parsers, and inserts go through insertAdapter.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Locale

import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.extensions.decapitalize

class AlertDaoImpl(__db: RoomDatabase) : AlertDao {
    @JvmField
    val db: RoomDatabase = __db

    /**
     * Built with this DAO and used only by insertAll, which passes it the open connection and the
     * vararg array.
     */
    @JvmField
    val insertAdapter: EntityInsertBinder = EntityInsertBinder(this)

    companion object {
        // Only "Crossing" is a known alert type.
        @JvmStatic
        fun requireAlertType(value: String) {
            // The match is exact and case-sensitive, so "crossing" also throws.
            if (value != "Crossing") {
                throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
            AlertOperation.Crossing
        }

        // Maps stored timeframe text back to its enum by exact match; "Mn" and "M1" are distinct
        // codes, and any other text, including a different case, throws.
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
        // For three ids this gives "DELETE FROM alerts where id IN (?,?,?)", and the ids bind at
        // positions 1 to 3; an empty list leaves "IN ()", which SQLite accepts and which matches
        // nothing.
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        val block = { connection: SQLiteConnection ->
            val statement = connection.prepare(sql)
            try {
                // SQLite parameter positions start at 1, hence index + 1.
                ids.forEachIndexed { index, id -> statement.bindText(index + 1, id) }
                statement.step()
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws.
                statement.close()
            }
        }
        // Runs the block as a write (not read-only) inside a transaction and blocks the calling
        // thread until it finishes.
        performBlocking(db, false, true, block)
    }

    override fun selectByIds(ids: ArrayList<String>): Single<List<AlertEntity>> {
        val builder = StringBuilder()
        builder.append("SELECT * FROM alerts WHERE id IN (")
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        val query = { connection: SQLiteConnection ->
            val statement = connection.prepare(sql)
            ids.forEachIndexed { index, id -> statement.bindText(index + 1, id) }
            readAlerts(statement)
        }
        // The Single runs the query read-only and outside a transaction when subscribed;
        // readAlerts steps through every row and closes the statement.
        return RxRoom.createSingle(db, true, false, query)
    }

    override fun insertAll(vararg users: AlertEntity) {
        // The vararg parameter arrives as an array and is handed to the insert adapter in one
        // call.
        val block = { connection: SQLiteConnection -> insertAdapter.insert(connection, users) }
        performBlocking(db, false, true, block)
    }

    override fun updateStatus(ids: ArrayList<String>, status: AlertStatus) {
        val builder = StringBuilder()
        builder.append("UPDATE alerts SET status=? where id IN (")
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        val block = { connection: SQLiteConnection ->
            val statement = connection.prepare(sql)
            try {
                // The stored text is the enum name passed through decapitalize with Locale.ROOT,
                // so the result does not depend on the device locale.
                statement.bindText(1, status.name.decapitalize(Locale.ROOT))
                // The status holds position 1, so the ids shift to 2 onward: with two ids the SQL
                // ends "IN (?,?)" and they bind at 2 and 3.
                ids.forEachIndexed { index, id -> statement.bindText(index + 2, id) }
                statement.step()
            } finally {
                statement.close()
            }
        }
        performBlocking(db, false, true, block)
    }

    /** Re-runs the query whenever the alerts table changes. */
    override fun alertsByInstrumentId(exchangeId: String, symbolId: String): Flowable<List<AlertEntity>> =
        RxRoom.createFlowable(db, false, arrayOf("alerts"), AlertQuery(exchangeId, symbolId, this, 2))

    /** Reads every row of the statement and closes it. */
    private fun readAlerts(statement: SQLiteStatement): List<AlertEntity> {
        try {
            // Column indexes are looked up by name on each call, so a missing column makes
            // getColumnIndexOrThrow throw.
            fun index(name: String) = getColumnIndexOrThrow(statement, name)
            // Both readers return null for SQL NULL; required columns use !! on the result, so a
            // NULL there throws NullPointerException.
            fun text(name: String) = index(name).let { if (statement.isNull(it)) null else statement.getText(it) }
            fun long(name: String) = index(name).let { if (statement.isNull(it)) null else statement.getLong(it) }
            val result = mutableListOf<AlertEntity>()
            // step() returns false once the rows run out, so a query with no matches yields an
            // empty list.
            while (statement.step()) {
                // continuous is true for any non-zero value and also for NULL, since null != 0L;
                // operation and timeframe stay null for NULL text, and unknown text for either
                // throws.
                result.add(
                    AlertEntity(
                        id = Converters.parseUuid(text("id"))!!,
                        exchangeId = text("exchangeId")!!,
                        symbolId = text("symbolId")!!,
                        exchangeName = text("exchangeName")!!,
                        symbolTitle = text("symbolTitle")!!,
                        symbolSubtitle = text("symbolSubtitle"),
                        pricePrecision = long("pricePrecision")?.toInt(),
                        sizePrecision = long("sizePrecision")?.toInt(),
                        status = Converters.parseAlertStatus(text("status"))!!,
                        created = Converters.toDate(long("created"))!!,
                        executed = Converters.toDate(long("executed")),
                        activated = Converters.toDate(long("activated")),
                        expiration = Converters.toDate(long("expiration"))!!,
                        note = text("note"),
                        color = Converters.parseColor(text("color")),
                        continuous = long("continuous") != 0L,
                        conditionType = Converters.parseConditionType(text("conditionType")),
                        conditionValue = Converters.parseConditionValue(text("conditionValue")),
                        timeframe = text("timeframe")?.let { timeframeFromString(it) },
                        operands = text("operands"),
                        operation = text("operation")?.let { requireAlertType(it); AlertOperation.Crossing },
                    )
                )
            }
            return result
        } finally {
            // The statement is closed even when mapping a row throws.
            statement.close()
        }
    }
}
