/*
 * Reads and writes one instrument's OHLV rows in the instrumentOhlvs table through Room's SQLite
 * connection API. The blocking getSnapshot and the Flowable that Room re-runs on each change of
 * the table both read through readOhlvs, so a column added to the query must be read there too;
 * writes go through insertAdapter.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.zalveria.android.model.entities.InstrumentId
import io.reactivex.Flowable
import java.math.BigDecimal

/**
 * The instrumentOhlvs DAO (SomeRepository) on the app's Room database.
 */
class ParameterStoreHolder(private val database: RoomDatabase) : SomeRepository {

    internal val insertAdapter = TableInsertAdapter(this, 2)

    /**
     * Read-only and outside a transaction, as the two flags of performBlocking say; an instrument
     * with no stored rows gives an empty list.
     */
    override fun getSnapshot(exchange: String, symbol: String): List<InstrumentOhlvEntity> =
        performBlocking(database, true, false) { connection -> readOhlvs(connection, exchange, symbol) }

    /** Re-runs the query whenever the instrumentOhlvs table changes. */
    override fun snapshotFlowable(exchange: String, symbol: String): Flowable<List<InstrumentOhlvEntity>> =
        RxRoom.createFlowable(database, false, arrayOf("instrumentOhlvs")) { connection ->
            readOhlvs(connection, exchange, symbol)
        }

    override fun storeOhlvs(vararg ohlvs: InstrumentOhlvEntity) {
        // Writable and inside one transaction, so if the insert throws partway, none of the given
        // rows stay.
        performBlocking(database, false, true) { connection -> insertAdapter.insert(connection, ohlvs) }
    }

    private fun readOhlvs(connection: SQLiteConnection, exchange: String, symbol: String): List<InstrumentOhlvEntity> {
        val statement = connection.prepare("SELECT * FROM instrumentOhlvs WHERE exchange = ? AND symbol = ?")
        try {
            statement.bindText(1, exchange)
            statement.bindText(2, symbol)
            // Each lookup throws if the column is missing from the result, before any row is
            // stepped.
            val timeframeIndex = getColumnIndexOrThrow(statement, "timeframe")
            val openIndex = getColumnIndexOrThrow(statement, "openPrice")
            val highIndex = getColumnIndexOrThrow(statement, "highPrice")
            val lowIndex = getColumnIndexOrThrow(statement, "lowPrice")
            val volumeIndex = getColumnIndexOrThrow(statement, "volume")
            // Prices and volume are read as text: a null column gives null, and text that is not a
            // decimal number makes the BigDecimal constructor throw.
            fun decimal(index: Int) = if (statement.isNull(index)) null else BigDecimal(statement.getText(index))
            val result = mutableListOf<InstrumentOhlvEntity>()
            while (statement.step()) {
                // The instrument id is rebuilt from the arguments, not read from the row; a
                // timeframe text that names no WatchlistTimeframe makes valueOf throw.
                result.add(
                    InstrumentOhlvEntity(
                        instrumentId = InstrumentId(exchange, symbol),
                        timeframe = WatchlistTimeframe.valueOf(statement.getText(timeframeIndex)),
                        openPrice = decimal(openIndex),
                        highPrice = decimal(highIndex),
                        lowPrice = decimal(lowIndex),
                        volume = decimal(volumeIndex),
                    )
                )
            }
            return result
        } finally {
            // Runs on return and on any throw above, so the statement is closed either way.
            statement.close()
        }
    }
}
