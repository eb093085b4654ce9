/*
 * Acts as a one-argument function whose meaning depends on kind: kind 0 writes a price snapshot
 * for one instrument, and any other kind forwards all eight stored values plus the input to
 * RelayJsonRpcInteractor.o. For kind 0 the input must be an open SQLiteConnection. The eight
 * fields are cast to the column values and the WHERE keys, bound in order to one prepared UPDATE,
 * run once, and then the statement is closed. Field order matters, because each field is read by
 * position and a value of the wrong type fails its cast.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

import com.valtatix.android.internal.common.json_rpc.domain.relay.RelayJsonRpcInteractor

import java.io.Serializable
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class InstrumentPriceUpdate(
    val first: Serializable?,
    val second: Number?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The fields are untyped, so these casts give them their meaning; a null price or
                // timestamp is allowed, but a null exchange or symbol fails its cast.
                val currentPrice = first as BigDecimal?
                val highPrice = second as BigDecimal?
                val lowPrice = third as BigDecimal?
                val volume = fourth as BigDecimal?
                val openPrice = fifth as BigDecimal?
                val updated = sixth as Long?
                val exchange = seventh as String
                val symbol = eighth as String
                val connection = input as SQLiteConnection
                // Rows are matched by the exchange and symbol pair; if no row matches, step
                // updates nothing and raises no error.
                val statement = connection.prepare("UPDATE Instruments SET currentPrice = ?, highPrice = ?, lowPrice = ?, volume = ?, openPrice = ?, updated = ?, isLoadingInProgress = ? WHERE exchange = ? AND symbol = ?")
                try {
                    // bind arguments to indices, starting at 1
                    val value = currentPrice
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        // Prices are stored as text from toPlainString, so no exponent appears and
                        // the scale is kept: 1E+3 is written as "1000" and 1.50 as "1.50".
                        statement.bindText(1, value.toPlainString())
                    }
                    val value2 = highPrice
                    if (value2 == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, value2.toPlainString())
                    }
                    val value3 = lowPrice
                    if (value3 == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, value3.toPlainString())
                    }
                    val value4 = volume
                    if (value4 == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, value4.toPlainString())
                    }
                    val value5 = openPrice
                    if (value5 == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, value5.toPlainString())
                    }
                    val value6 = updated
                    if (value6 == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindLong(6, value6)
                    }
                    // Every update sets isLoadingInProgress to 0, which marks the row as no longer
                    // loading.
                    statement.bindLong(7, 0L)
                    statement.bindText(8, exchange)
                    statement.bindText(9, symbol)
                    statement.step()
                } finally {
                    // Closing in finally releases the statement even when a bind or step throws.
                    statement.close()
                }
                return Unit
            }
            else -> return RelayJsonRpcInteractor.o(
                first as AtomicBoolean,
                second as AtomicInteger,
                third as RelayJsonRpcInteractor,
                fourth as List<Any?>,
                fifth as Function1<Any?, Unit>,
                sixth as List<Any?>,
                seventh as List<Any?>,
                eighth as Function1<Any?, Unit>,
                input as RelayResult
            )
        }
    }
}
