/*
 * Builds a stream of funding records, filtered by nothing, by exchange, or by exchange plus
 * symbol. The chosen DAO query is subscribed on the IO scheduler, and its result is mapped through
 * a funding transform that is handed this owner. The owner also holds the other injected
 * repositories and formatters.
 */
package unnamed

import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter

class OrderFlowOwner(
    val fundingDao: FundingDao,
    val accountRepository: AccountRepository,
    val privateApiRepository: WatchlistSyncManager,
    val instrumentRepository: InstrumentRepository,
    val decimalFormatter: DecimalFormatter,
    val dateFormatter: DateFormatter,
    val delayer: ClockedCache,
) {

    fun findFundings(exchangeId: String? = null, symbolId: String? = null): EventStream<*> {
        val source = when {
            exchangeId == null && symbolId == null -> {
                fundingDao.getAll()
            }

            exchangeId != null && symbolId == null -> {
                fundingDao.getAll(exchangeId = exchangeId)
            }

            exchangeId != null && symbolId != null -> {
                fundingDao.getAll(exchangeId = exchangeId, symbolId = symbolId)
            }

            else -> {
                // A symbol without an exchange has no matching query, so this throws
                // IllegalStateException.
                error("Illegal state, exchangeId == null, but symbolId != null")
            }
        }
        return MappedSingle(
            source.subscribeOn(RxSchedulers.IO),
            RxMapFunction(FundingsTransform(this, 10), 4),
            1
        ).toObservable()
    }
}
