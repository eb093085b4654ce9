/*
 * Works as a one-argument function whose behaviour mode picks: mode 0 replaces stored fundings
 * with the input list, and any other mode ignores the input and returns the repository's local
 * fundings. Before a replace inserts, it runs a blocking step on the DAO's database, chosen by
 * which of exchangeId and symbolId are set: the exchanges found in the input, one exchange, or one
 * exchange and symbol. The only pair it rejects is a symbol without an exchange.
 */
package unnamed

import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import com.zalveria.android.feature.position.data.model.FundingEntity
import com.zalveria.android.feature.position.domain.model.Funding

class ReplaceFundingsFunction(
    val repository: OrderFlowOwner,
    val exchangeId: String?,
    val symbolId: String?,
    val mode: Int
) :
    (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            0 -> {
                // A null input throws here, so mode 0 needs a list.
                val element = (input as List<Funding>?)!!
                val fundingDao = repository.fundingDao
                if (exchangeId == null && symbolId == null) {
                    // Each exchange appears once, in first-seen order; for example, fundings on
                    // exchanges A, A, B give [A, B] and two placeholders.
                    val keys = element.map { it.exchangeId }.toSet().toList()
                    val fundingDaoImpl = fundingDao as FundingDaoImpl
                    val builder = StringBuilder("DELETE FROM fundings where exchangeId IN (")
                    // appendPlaceholders writes one comma-separated '?' per key, so two keys build
                    // "DELETE FROM fundings where exchangeId IN (?,?)".
                    StringUtil.appendPlaceholders(builder, keys.size)
                    builder.append(")")
                    DBUtil.performBlocking(
                        fundingDaoImpl.__db,
                        false,
                        true,
                        DeleteByIdsQuery(builder.toString(), keys, 2)
                    )
                    // Fundings that fromFunding maps to null are dropped, so fewer rows can be
                    // inserted than the input holds.
                    val entities = ArrayList<FundingEntity>()
                    for (funding in element) {
                        val entity = FundingEntity.fromFunding(funding)
                        if (entity != null) {
                            entities.add(entity)
                        }
                    }
                    // The insert comes after the delete, so the exchanges that were cleared get
                    // only this input's rows.
                    fundingDaoImpl.insert(*entities.toTypedArray<FundingEntity>())
                } else if (exchangeId != null && symbolId == null) {
                    val fundingDaoImpl = fundingDao as FundingDaoImpl
                    DBUtil.performBlocking(
                        fundingDaoImpl.__db,
                        false,
                        true,
                        DispatchingFunction12(exchangeId, 27)
                    )
                    val entities = ArrayList<FundingEntity>()
                    for (funding in element) {
                        val entity = FundingEntity.fromFunding(funding)
                        if (entity != null) {
                            entities.add(entity)
                        }
                    }
                    fundingDaoImpl.insert(*entities.toTypedArray<FundingEntity>())
                } else if (exchangeId != null && symbolId != null) {
                    val fundingDaoImpl = fundingDao as FundingDaoImpl
                    DBUtil.performBlocking(
                        fundingDaoImpl.__db,
                        false,
                        true,
                        TopicParams(exchangeId, symbolId, 5)
                    )
                    val entities = ArrayList<FundingEntity>()
                    for (funding in element) {
                        val entity = FundingEntity.fromFunding(funding)
                        if (entity != null) {
                            entities.add(entity)
                        }
                    }
                    fundingDaoImpl.insert(*entities.toTypedArray<FundingEntity>())
                } else {
                    // A symbol without an exchange throws before any delete or insert takes place.
                    throw IllegalStateException("Illegal state, exchangeId == null, but symbolId != null")
                }
                // A replace returns Unit, so callers get no data back in mode 0.
                Unit
            }

            else -> {
                // Any mode other than 0 passes the ids, which may be null, straight to
                // loadLocalFundings and returns its result.
                repository.loadLocalFundings(exchangeId, symbolId)
            }
        }
    }
}
