/*
 * Implements the instrument DAO over Room: each read builds an InstrumentQuery with a different
 * kind number (0 blocking, 1 Maybe, 2 Flowable), and both writes run as blocking transactions.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.math.BigDecimal
import com.zalveria.android.util.room.StringListTypeConverter

class InstrumentDao_Impl(database: RoomDatabase) : InstrumentDao {

    val stringListConverter = StringListTypeConverter()
    val database: RoomDatabase = database
    /**
     * Shared by every upsert call; it receives the connection from the surrounding transaction.
     */
    internal val flowableCreator = TableInsertAdapter(this, 1)

    override fun instrumentFlowable(exchange: String, symbol: String): Flowable<InstrumentEntity> {
        // Not wrapped in a transaction; observing Instruments means any write to that table,
        // including upsert and updatePrices, triggers a fresh query.
        return RxRoom.createFlowable(
            database,
            false,
            arrayOf("Instruments"),
            InstrumentQuery(
                exchange,
                symbol,
                this,
                2
            )
        )
    }

    override fun getInstrument(exchange: String, symbol: String): InstrumentEntity? =
        performBlocking(database, true, false, InstrumentQuery(exchange, symbol, this, 0))

    override fun getInstrumentMaybe(exchange: String, symbol: String): Maybe<InstrumentEntity> =
        RxRoom.createMaybe(database, true, false, InstrumentQuery(exchange, symbol, this, 1))

    override fun upsert(instrument: InstrumentEntity) {
        performBlocking(database, false, true) { connection -> flowableCreator.insert(connection, instrument) }
    }

    override fun updatePrices(
        exchange: String,
        symbol: String,
        currentPrice: BigDecimal?,
        highPrice: BigDecimal?,
        lowPrice: BigDecimal?,
        volume: BigDecimal?,
        openPrice: BigDecimal?,
        updated: Long?,
    ) {
        performBlocking(database, false, true) { connection ->
            val statement = connection.prepare(
                "UPDATE Instruments SET currentPrice = ?, highPrice = ?, lowPrice = ?, volume = ?, openPrice = ?, updated = ?, isLoadingInProgress = 0 WHERE exchange = ? AND symbol = ?"
            )
            try {
                // Prices bind to placeholders 1 to 5 as plain decimal text, so a BigDecimal of
                // 1E+3 is stored as "1000"; a null value clears the column.
                listOf(currentPrice, highPrice, lowPrice, volume, openPrice).forEachIndexed { index, value ->
                    if (value == null) statement.bindNull(index + 1) else statement.bindText(index + 1, value.toPlainString())
                }
                if (updated == null) statement.bindNull(6) else statement.bindLong(6, updated)
                statement.bindText(7, exchange)
                statement.bindText(8, symbol)
                // Also resets isLoadingInProgress to 0; if no row matches the exchange and symbol,
                // nothing changes and no error is raised.
                statement.step()
            } finally {
                // Closed in finally so a failed bind or step does not leave the statement open.
                statement.close()
            }
        }
    }
}
