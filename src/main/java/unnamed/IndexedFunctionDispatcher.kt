/*
 * Routes one untyped argument to one of many unrelated operations, chosen by the integer index
 * fixed at construction. Each branch casts the argument to the type it expects. It then either
 * forwards the argument to another function or computes a value inline: error callbacks, portfolio
 * and position mappings, Koin module registrations and keyframe configuration calls. Calls share
 * no state, and the index alone selects the branch.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.material3.ProgressIndicatorKt
import androidx.work.impl.utils.PreferenceUtils
import com.valtatix.android.Core
import com.valtatix.android.sdk.storage.data.dao.PairingQueries
import com.zalveria.android.feature.portfolio.PortfolioDto
import com.zalveria.android.feature.portfolio.TargetAssetDto
import com.zalveria.android.feature.position.data.PositionStorage
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.enums.Currency
import java.math.BigDecimal
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * A given instance always takes the same branch, because the index never changes. The caller must
 * pass the type that branch casts to, or the cast fails with an exception.
 */
class IndexedFunctionDispatcher(@JvmField val index: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        // Any index outside 0 to 28, including a negative one, falls to the else branch. Cases 10
        // and 19 ignore the argument and return Unit.
        return when (index) {
            0 -> WalletConnectErrors.onInitError(obj as Core.Model.Error)
            1 -> WalletConnectErrors.onPairingError(obj as Core.Model.Error)
            2 -> WalletConnectErrors.onDisconnectError(obj as Core.Model.Error)
            3 -> WalletConnectErrors.onRequestError(obj as Core.Model.Error)
            4 -> WalletConnectErrors.onResponseError(obj as Core.Model.Error)
            // Cases 5 to 9 forward the cast argument to PairingQueries. Case 7 expects a Cursor2
            // rather than a function.
            5 -> PairingQueries.m(obj as Function1<*, *>)
            6 -> PairingQueries.k(obj as Function1<*, *>)
            7 -> PairingQueries.i(obj as Cursor2)
            8 -> PairingQueries.e(obj as Function1<*, *>)
            9 -> PairingQueries.o(obj as Function1<*, *>)
            10 -> Unit
            11 -> {
                val portfolio = obj as Portfolio
                // A missing target asset or currency yields Currency.DEFAULT. A present currency
                // string is resolved through Currency.Companion.valueOf.
                portfolio.targetAsset?.currency?.let { Currency.Companion.valueOf(it) }
                    ?: Currency.DEFAULT
            }
            12 -> {
                val dto = obj as PortfolioDto
                // A DTO whose target asset lacks a currency gives a Portfolio with a null target
                // asset, the same result as a DTO with no target asset at all.
                val targetAsset = dto.targetAsset?.let { asset ->
                    asset.currency?.let { TargetAsset(it, asset.name) }
                }
                Portfolio(targetAsset)
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val dtos = obj as List<TargetAssetDto>
                // Entries without a currency are dropped, so the result can be shorter than the
                // input. For example, three DTOs with one missing currency give two TargetAsset
                // values, in their original order.
                dtos.mapNotNull { dto -> dto.currency?.let { TargetAsset(it, dto.name) } }
            }
            14 -> {
                val position = obj as Position
                // With no open date, the current wall-clock time in milliseconds is returned, so
                // repeated calls can give different values.
                position.openDate?.time ?: System.currentTimeMillis()
            }
            15 -> {
                val module = obj as Module
                val rootQualifier = Scopes.rootQualifier
                val factory = Modality.Factory
                // Koin factory bindings create a new instance on each resolution. The
                // SingleInstanceFactory bindings below keep one instance per container.
                module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, PositionInfoViewModel::class, null, IndexedBeanFactory(27), factory, emptyList())))
                module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, PositionViewModel::class, null, IndexedBeanProvider(0), factory, emptyList())))
                module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, ExchangeFundingsViewModel::class, null, IndexedBeanProvider(1), factory, emptyList())))
                val singleton = Modality.Singleton
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, PositionRepository::class, null, IndexedBeanProvider(2), singleton, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, PositionSubscriptionController::class, null, IndexedBeanProvider(3), singleton, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, OrderFlowOwner::class, null, IndexedBeanProvider(4), singleton, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, PositionShareConfigProvider::class, null, IndexedBeanProvider(5), singleton, emptyList())))
                // The two ClockedCache bindings differ only by qualifier, which keeps them as
                // separate definitions. Resolving a ClockedCache therefore needs the matching
                // qualifier.
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, ClockedCache::class, PositionQualifiers.closePositionCache, IndexedBeanFactory(24), singleton, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, ClockedCache::class, PositionQualifiers.positionCache, IndexedBeanFactory(25), singleton, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, PositionStorage::class, null, IndexedBeanFactory(26), singleton, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, PositionDao::class, null, IndexedBeanFactory(28), singleton, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, PositionsService::class, null, IndexedBeanFactory(29), singleton, emptyList())))
                Unit
            }
            16 -> {
                // The throwable is only logged, and this branch returns Unit instead of rethrowing
                // it.
                Logger5.forest.error(obj as Throwable, "Unexpected exception thrown in position subscription")
                Unit
            }
            // A missing current price is reported as zero rather than null.
            17 -> (obj as InstrumentSnapshotModel).currentPrice ?: BigDecimal.ZERO
            18 -> PreferenceUtils.a(obj as Long?)
            19 -> Unit
            20 -> {
                // Registers the Pro offer bindings; only RemoteConfigSource is a singleton, the
                // others are rebuilt on each request.
                val module = obj as Module
                val rootQualifier = Scopes.rootQualifier
                val factory = Modality.Factory
                module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, ProViewModel::class, null, IndexedBeanProvider(6), factory, emptyList())))
                module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, RemoteConfigRepository::class, null, IndexedBeanProvider(7), factory, emptyList())))
                module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, ProOfferRepository::class, null, IndexedBeanProvider(8), factory, emptyList())))
                val singleton = Modality.Singleton
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, RemoteConfigSource::class, null, IndexedBeanProvider(9), singleton, emptyList())))
                Unit
            }
            21 -> ProcessTextApi23Impl.a(obj as Context)
            // The material3 ProgressIndicatorKt is imported, while the material one is written
            // fully qualified. Same-named functions in the two, such as f and p, are therefore
            // different targets.
            22 -> ProgressIndicatorKt.f(obj as KeyframesSpec.KeyframesSpecConfig<*>)
            23 -> androidx.compose.material.ProgressIndicatorKt.p(obj as KeyframesSpec.KeyframesSpecConfig<*>)
            24 -> androidx.compose.material.ProgressIndicatorKt.t(obj as KeyframesSpec.KeyframesSpecConfig<*>)
            25 -> androidx.compose.material.ProgressIndicatorKt.f(obj as KeyframesSpec.KeyframesSpecConfig<*>)
            26 -> androidx.compose.material.ProgressIndicatorKt.l(obj as KeyframesSpec.KeyframesSpecConfig<*>)
            27 -> ProgressIndicatorKt.j(obj as KeyframesSpec.KeyframesSpecConfig<*>)
            28 -> androidx.compose.material.ProgressIndicatorKt.i(obj as KeyframesSpec.KeyframesSpecConfig<*>)
            else -> ProgressIndicatorKt.p(obj as KeyframesSpec.KeyframesSpecConfig<*>)
        }
    }
}
