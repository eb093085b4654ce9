package unnamed

import com.zalveria.android.model.entities.InstrumentId
import java.math.BigDecimal

/** One row of the instrument search list, with its price and volume already formatted. */
data class InstrumentItem(
    val id: InstrumentId,
    val formattedPrice: CharSequence?,
    val formattedVolume: CharSequence?,
    val exchange: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val firstCur: String?,
    val secondCur: String?,
    val price: BigDecimal?,
    val volume: BigDecimal?,
) {
    val instrumentId: InstrumentId get() = id
}
