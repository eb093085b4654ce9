package unnamed

import androidx.room.Dao
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.math.BigDecimal

/**
 * Room access to the instruments table; InstrumentDao_Impl is the generated implementation.
 */
@Dao
interface InstrumentDao {

    fun getInstrument(exchange: String, symbol: String): InstrumentEntity?

    fun getInstrumentMaybe(exchange: String, symbol: String): Maybe<InstrumentEntity>

    fun instrumentFlowable(exchange: String, symbol: String): Flowable<InstrumentEntity>

    fun upsert(instrument: InstrumentEntity)

    /** The live prices of a pushed update; the row stops counting as loading. */
    fun updatePrices(
        exchange: String,
        symbol: String,
        currentPrice: BigDecimal?,
        highPrice: BigDecimal?,
        lowPrice: BigDecimal?,
        volume: BigDecimal?,
        openPrice: BigDecimal?,
        updated: Long?,
    )
}
