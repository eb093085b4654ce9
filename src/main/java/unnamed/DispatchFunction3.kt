/*
 * Routes one untyped argument to one of many unrelated operations, chosen by the caseId fixed at
 * construction, and returns that operation's result as Any?. Most cases cast the argument to the
 * type they need, so passing the wrong type for a case throws ClassCastException. Any id outside 0
 * to 28 falls through to I. Case 6 reuses case 7 by building a second instance. Cases 2 and 3
 * register bindings into a Koin module and return Unit.
 */
package unnamed

import androidx.compose.runtime.retain.RetainedValuesStoreRegistry
import androidx.compose.runtime.saveable.b
import androidx.compose.ui.text.B
import androidx.compose.ui.text.D
import androidx.compose.ui.text.G
import androidx.compose.ui.text.I
import androidx.compose.ui.text.J
import androidx.compose.ui.text.L
import androidx.compose.ui.text.b0
import androidx.compose.ui.text.c0
import androidx.compose.ui.text.h
import androidx.compose.ui.text.j0
import androidx.compose.ui.text.k
import androidx.compose.ui.text.w
import androidx.compose.ui.text.x
import androidx.room.RoomRawQuery
import androidx.savedstate.serialization.a
import androidx.sqlite.SQLiteStatement
import com.zalveria.android.feature.indicator.data.description.IndicatorDescDto
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.user.core.domain.entity.ProductFeatureModel
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentData
import com.zalveria.android.model.unwrap
import com.zalveria.android.util.emptyOnError
import com.zalveria.android.util.toOptional
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

class DispatchFunction3(private val caseId: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (caseId) {
        28 -> b0(p1)
        27 -> J(p1)
        26 -> h(p1)
        25 -> L(p1)
        24 -> w(p1)
        23 -> c0(p1)
        22 -> B(p1)
        21 -> D(p1)
        20 -> j0(p1)
        19 -> G(p1)
        18 -> k(p1)
        17 -> x(p1)
        16 -> b(p1)
        // Cases 14 and 15 run identical code, so either id gives the same result for the same
        // list.
        15 -> a(p1 as List<*>)
        14 -> a(p1 as List<*>)
        13 -> emptyOnError(p1 as Throwable)
        12 -> RoomRawQuery.a(p1 as SQLiteStatement)
        // Turns a list of feature models into one stream of combined values. A feature with
        // positive remaining time also emits a copy whose remaining is zero once that time has
        // passed.
        11 -> {
            p1 as List<ProductFeatureModel>
            // An empty list yields a stream holding a single empty map instead of combining zero
            // sources.
            if (p1.isEmpty()) {
                RxStream.just(emptyMap<Any?, Any?>())
            } else {
                val observabless = p1.map { feature ->
                    val remaining = feature.remaining
                    // Both the flag and a non-null remaining are required; otherwise the feature
                    // is emitted once, unchanged.
                    if (feature.remainingPositive && remaining != null) {
                        val plain = RxStream.just(feature)
                        val toTick = RxStream.just(
                            ProductFeatureModel(
                                id = feature.id,
                                feature = feature.feature,
                                duration = feature.duration,
                                remaining = Duration.ZERO
                            )
                        )
                        // toSeconds drops fractions, so 90.7 seconds left delays 90 seconds. A
                        // feature with 30 seconds left emits itself now and its zeroed copy 30
                        // seconds later.
                        val tick = toTick.delay(remaining.toSeconds(), TimeUnit.SECONDS)

                        // concat starts the delayed copy only after the plain value completes, so
                        // the original is always emitted first.
                        RxStream.concat(plain, tick)
                    } else {
                        RxStream.just(feature)
                    }
                }
                // combines the latest value of every trial stream
                val combiner = CombinerFunctions(24)
                val bufferSize = BufferSizes.defaultSize
                Checks.requirePositive(bufferSize, "bufferSize")
                // shl 1 doubles the buffer size, so a default of 128 would be passed as 256.
                CombineLatestObservable(null, observabless, combiner, bufferSize shl 1)
            }
        }
        // A map without the default id key passes null to toOptional.
        10 -> toOptional(p1.let {
            it as Map<*, *>
            it[ProductFeatureModel.defaultId]
        })

        9 -> RetainedValuesStoreRegistry.a(p1)

        8 -> (p1 as IndicatorModel).name

        7 -> {
            // Yields the number of items in the entry's list; case 6 relies on this through
            // DispatchFunction3(7).
            val coordinatesList = (p1 as Map.Entry<*, List<*>>).value
            coordinatesList.size
        }

        // Sums the list sizes over every shape entry, so entries holding lists of 3 and 4 items
        // give 7.
        6 -> {
            val shapes = (p1 as InstrumentData)
                .shapes
                .asSequence()
                .map(DispatchFunction3(7))
            shapes.sumOf { (it as Number).toInt() }
        }

        5 -> {
            val descs = p1 as Set<IndicatorDescDto>
            
            // Descriptions whose conversion returns null are dropped, and the set's iteration
            // order decides the output order.
            descs.mapNotNull { it.toIndicatorModel() }
        }

        4 -> (p1 as WatchlistsData).watchlists.size

        // The Factory kind with NewInstanceFactory builds a new presenter on every resolution,
        // unlike the singletons in case 2.
        3 -> {
            p1 as Module

            val rootQualifier = ScopeQualifiers.rootScopeQualifier
            val factoryKind = Kind.Factory
            p1.indexPrimaryType(
                NewInstanceFactory(
                    BeanDefinition(rootQualifier, PaywallPresenter::class, null, ProviderFunctions(17), factoryKind, emptyList())
                )
            )
            p1.indexPrimaryType(
                NewInstanceFactory(
                    BeanDefinition(rootQualifier, IndicatorAccessPresenter::class, null, ProviderFunctions(18), factoryKind, emptyList())
                )
            )
            Unit
        }

        // Registers five singletons in the root scope, each built by the ProviderFunctions
        // instance with the matching id.
        2 -> {
            p1 as Module

            val rootQualifier = ScopeQualifiers.rootScopeQualifier
            val singleton = Kind.Singleton
            p1.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(rootQualifier, WalletConnectService::class, null, ProviderFunctions(12), singleton, emptyList())
                )
            )
            p1.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(rootQualifier, WalletConnectRepository::class, null, ProviderFunctions(13), singleton, emptyList())
                )
            )
            p1.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(rootQualifier, WalletConnectLauncher::class, null, ProviderFunctions(14), singleton, emptyList())
                )
            )
            p1.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(rootQualifier, WalletConnectStateHolder::class, null, ProviderFunctions(15), singleton, emptyList())
                )
            )
            p1.indexPrimaryType(
                SingleInstanceFactory(
                    BeanDefinition(rootQualifier, SessionEventRelay::class, null, ProviderFunctions(16), singleton, emptyList())
                )
            )
            Unit
        }

        1 -> unwrap(p1 as Success<*>)

        0 -> {
            p1 as CacheFileEntry
            // loads the shared entry config
            CacheFileRegistry.defaultConfig
            // The result is this check on the entry's canonical file. The config read above does
            // not use its value.
            ClassFiles.isNotClassFile(p1.canonicalFile)
        }

        else -> I(p1)
    }
}
