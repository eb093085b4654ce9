/*
 * Maps one input value to one output, with caseId choosing the conversion. Cases 0 to 5 hand the
 * argument straight to library functions. The other cases do their own work: they wrap values in
 * Success or Failure, filter or reshape network responses, register reward definitions in a Koin
 * module, or call a callback with a fixed name. Each case casts the input to the type it needs, so
 * a wrong input type throws ClassCastException. Several cases return Unit and run only for their
 * side effects.
 */
package unnamed

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.FragmentTransaction
import com.zalveria.android.feature.portfolio.GetTargetAssetsResponse
import com.zalveria.android.feature.promo.data.entity.PromoModel
import com.zalveria.android.feature.reward.data.PromoEventStorage
import com.zalveria.android.feature.reward.data.model.PaywallExpDataDto
import com.zalveria.android.feature.wallet.setup.derivable.accounts.data.model.GetChainAccountBalanceResponse
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.model.entities.toTrades
import com.zalveria.android.network.websocket.polling.event.ExchangesResponse
import com.zalveria.android.network.websocket.polling.event.InstrumentSnapshotResponse
import com.zalveria.android.network.websocket.polling.event.OrderBookResponse
import com.zalveria.android.network.websocket.polling.event.TimeResponse
import com.zalveria.android.network.websocket.polling.event.TradesResponse
import com.zalveria.android.util.ResponseMappingError
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

class FunctionDispatcher3(
    val caseId: Int,
) : Function1<Any?, Any?> {

    /**
     * The holder is ignored. This constructor always selects case 13, the paywall experiment
     * mapping.
     */
    constructor(holder: PromoEventRepositoryHolder) : this(13)

    override fun invoke(originalItem: Any?): Any? {
        // Each branch is the function's result. Branches that only act return Unit or the
        // transaction they changed.
        return when(caseId) {
            0 -> androidx.compose.material3.D(originalItem as KeyframesSpec.KeyframesSpecConfig)
            1 -> androidx.compose.material3.C(originalItem as KeyframesSpec.KeyframesSpecConfig)
            2 -> androidx.compose.material3.q(originalItem as KeyframesSpec.KeyframesSpecConfig)
            3 -> androidx.compose.material.m(originalItem as KeyframesSpec.KeyframesSpecConfig)
            4 -> androidx.compose.material.g(originalItem as SemanticsPropertyReceiver)
            5 -> androidx.compose.foundation.b(originalItem as SemanticsPropertyReceiver)
            6 -> {
                val item = originalItem as PromoEventModel
                // The promo id's String hash is widened to Long, so equal promoIds always give
                // equal results.
                item.promoId.hashCode().toLong()
            }
            7 -> {
                val transaction = originalItem as FragmentTransaction
                // A null back-stack name is passed. The transaction is returned so callers can
                // chain further calls on it.
                transaction.addToBackStack(null)
            }
            8 -> (originalItem as FragmentTransaction).addToBackStack(null)
            // The input is ignored; the result is always a Success holding null.
            9 -> Success<Unit?>(null)
            10 -> {
                // Registers the reward feature definitions in the module
                val module = originalItem as Module
                // All five definitions go under the root scope qualifier with no secondary types.
                // DefinitionProvider numbers 11 to 15 pick how each is built.
                val rootQualifier = RootScope.qualifier
                // A FactoryInstanceFactory makes a new instance on every lookup. The reward, promo
                // and paywall dependencies are registered this way.
                val rewardFactory = FactoryInstanceFactory(
                    BeanSpec(rootQualifier, RewardDependency::class, null, DefinitionProvider(11), BeanKind.Factory, emptyList())
                )
                module.register(rewardFactory)
                val promoFactory = FactoryInstanceFactory(
                    BeanSpec(rootQualifier, PromoDependency::class, null, DefinitionProvider(12), BeanKind.Factory, emptyList())
                )
                module.register(promoFactory)
                val paywallFactory = FactoryInstanceFactory(
                    BeanSpec(rootQualifier, PaywallDependency::class, null, DefinitionProvider(13), BeanKind.Factory, emptyList())
                )
                module.register(paywallFactory)
                // A SingleInstanceFactory keeps one instance per Koin container. RewardStore and
                // PromoEventStorage are registered this way.
                val rewardSingleton = SingleInstanceFactory(
                    BeanSpec(rootQualifier, RewardStore::class, null, DefinitionProvider(14), BeanKind.Singleton, emptyList())
                )
                module.register(rewardSingleton)
                val storageSingleton = SingleInstanceFactory(
                    BeanSpec(rootQualifier, PromoEventStorage::class, null, DefinitionProvider(15), BeanKind.Singleton, emptyList())
                )
                module.register(storageSingleton)
                Unit
            }
            // Wraps the throwable in a Failure without changing it. Cases 15 and 16 do the same.
            11 -> Failure(originalItem as Throwable)
            12 -> {
                val resource = originalItem as Resource<*>
                (takeIfSuccess(resource) as List<*>?)?.isNotEmpty() ?: false
            }
            13 -> {
                val paywallExperimentDto = originalItem as PaywallExpDataDto
                
                // Parse cohort from string value
                val cohort = when (paywallExperimentDto.cohort) {
                    "cohort_a" -> PaywallCohort.CohortA
                    "cohort_b" -> PaywallCohort.CohortB
                    else -> null
                }
                
                val state = paywallExperimentDto.state
                
                val startDate = paywallExperimentDto.startDate
                val endDate = paywallExperimentDto.endDate
                
                // Create PaywallExperiment object
                val paywallExperiment = if (cohort != null && state != null && startDate != null && endDate != null) {
                    PaywallExperiment(
                        cohort = cohort,
                        state = state,
                        startDate = startDate,
                        endDate = endDate,
                        daysRemaining = paywallExperimentDto.daysRemaining ?: 0,
                        activeDays = paywallExperimentDto.activeDays ?: emptyList(),
                        tradeVolumeUsd = paywallExperimentDto.tradeVolumeUsd ?: 0.0,
                        hasAlerts = paywallExperimentDto.hasAlerts ?: false
                    )
                } else null

                Success(paywallExperiment)
            }
            // The input is ignored, and a new model is built on every call.
            14 -> ProForTradingModel()
            15 -> Failure(originalItem as Throwable)
            16 -> Failure(originalItem as Throwable)
            17 -> {
                val list = originalItem as List<PromoModel>
                // Keeps only queued promos, in their original order.
                list.filter { it.queued }
            }
            18 -> {
                (originalItem as Function1<String, Unit>)("ProposalDao")
                Unit
            }
            19 -> {
                (originalItem as Function1<String, Unit>)("ProposalDao")
                Unit
            }
            20 -> {
                (originalItem as Function1<String, Unit>)("ProposalNamespaceDao")
                Unit
            }
            21 -> {
                (originalItem as Function1<String, Unit>)("ProposalNamespaceDao")
                Unit
            }
            22 -> {
                (originalItem as Function1<String, Unit>)("ProposalNamespaceDao")
                Unit
            }
            23 -> (originalItem as TimeResponse).time
            24 -> {
                (originalItem as GetChainAccountBalanceResponse).data?.mapNotNull { (chain, dataInfo) ->
                    val nativeAmount = dataInfo.nativeBalance?.amount
                    val nativeSymbol = dataInfo.nativeBalance?.symbol
                    val usd = dataInfo.approximateUSDBalance ?: return@mapNotNull null
                    if (nativeAmount == null || nativeSymbol == null) return@mapNotNull null
                    val tokens = dataInfo.tokenBalances?.mapNotNull { token ->
                        val symbol = token.symbol ?: return@mapNotNull null
                        val amount = token.amount ?: return@mapNotNull null
                        TokenBalanceEntry(symbol = symbol, amount = amount)
                    } ?: emptyList()
                    ChainAccountBalance(
                        chainId = chain,
                        nativeBalance = nativeAmount,
                        nativeCurrency = nativeSymbol,
                        totalUsdBalance = usd,
                        tokenBalances = tokens
                    )
                } ?: emptyList()
            }
            25 -> (originalItem as ExchangesResponse).exchanges
            26 -> (originalItem as InstrumentSnapshotResponse).snapshot
            // Missing data or assets give an empty list instead of an error.
            27 -> (originalItem as GetTargetAssetsResponse).data?.assets ?: emptyList()
            28 -> {
                val response = originalItem as OrderBookResponse
                // A response without an order book fails with ResponseMappingError labelled
                // "WatchlistsData" rather than returning null.
                val orderBook = response.orderBook ?: throw ResponseMappingError(response, "WatchlistsData")
                orderBook.toOrderBook()
            }
            else -> (originalItem as TradesResponse).toTrades() ?: throw ResponseMappingError(originalItem, "WatchlistsData")
        }
    }
}
