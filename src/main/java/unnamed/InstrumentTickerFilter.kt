/*
 * Works as a one-argument function whose result depends on kind: kinds 0 and 1 test whether ticker
 * data belongs to the held instrument id, and any other kind treats the input as an error and
 * returns Unit.
 */
package unnamed

import com.squareup.moshi.JsonDataException
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.model.entities.InstrumentId

class InstrumentTickerFilter(@JvmField val instrumentId: InstrumentId, @JvmField val kind: Int) :
    Function1<Any?, Any> {
    override fun invoke(event: Any?): Any {
        val ret: Boolean
        ret = when (kind) {
            0 -> {
                val data = event as WatchlistTickerData
                data.instrumentId == instrumentId
            }

            1 -> {
                val data = event as WatchlistTickerData
                data.instrumentId == instrumentId
            }

            else -> {
                // Only a JsonDataException is logged; null or other throwables pass silently, and
                // every case of this branch returns Unit, not a Boolean.
                val error = event as Throwable?
                if (error is JsonDataException) {
                    val message = "An error occurred while parse data for $instrumentId"
                    val logger = AppLogger.logger
                    logger.e(error, message)
                }
                return Unit
            }
        }
        return ret
    }
}
