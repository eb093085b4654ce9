/*
 * Sends one argument to a behaviour chosen by the index fixed at construction. Indexes 0 to 24
 * forward the argument to static helpers, casting it only for 23 and 24. Index 25 registers two
 * Koin definitions into a Module, 26 and 27 log a Throwable, and 28 turns a Resource and Optional
 * pair into an Observable. Every other index goes to SecureTextFieldKt.b.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableKt
import androidx.compose.material.SecureTextFieldKt
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.Savers_androidKt

import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.Resource
import com.zalveria.android.util.Optional

import java.util.UUID

import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

// Single function class whose behaviour is selected by [index].
class SwitchFunction : Function1<Any?, Any?> {
    /**
     * Never changes after construction. Any value outside 0 to 28 reaches the final branch.
     */
    val index: Int

    constructor(index: Int) {
        this.index = index
    }

    /**
     * The argument is unchecked until a branch casts it, so a mismatched type throws
     * ClassCastException inside that branch.
     */
    public override fun invoke(p0: Any?): Any? {
        val index = this.index
        when (index) {
            0 -> {
                // Cases 0 through 22 pass the argument on uncast and return whatever the helper
                // returns.
                return SaversKt.f0(p0)
            }

            1 -> {
                return SaversKt.b(p0)
            }

            2 -> {
                return SaversKt.d(p0)
            }

            3 -> {
                return SaversKt.S(p0)
            }

            4 -> {
                return SaversKt.T(p0)
            }

            5 -> {
                return SaversKt.q(p0)
            }

            6 -> {
                return SaversKt.o(p0)
            }

            7 -> {
                return SaversKt.f(p0)
            }

            8 -> {
                return SaversKt.i0(p0)
            }

            9 -> {
                return SaversKt.z(p0)
            }

            10 -> {
                return SaversKt.F(p0)
            }

            11 -> {
                return SaversKt.P(p0)
            }

            12 -> {
                return SaversKt.A(p0)
            }

            13 -> {
                return SaversKt.E(p0)
            }

            14 -> {
                return SaversKt.a(p0)
            }

            15 -> {
                return SaversKt.y(p0)
            }

            16 -> {
                return SaversKt.d0(p0)
            }

            17 -> {
                return SaversKt.U(p0)
            }

            18 -> {
                return Savers_androidKt.f(p0)
            }

            19 -> {
                return Savers_androidKt.b(p0)
            }

            20 -> {
                return Savers_androidKt.j(p0)
            }

            21 -> {
                return Savers_androidKt.a(p0)
            }

            22 -> {
                return Savers_androidKt.h(p0)
            }

            23 -> {
                // Needs a boxed Int. Null or another type fails the cast.
                return ScrollState.d(p0 as Int)
            }

            24 -> {
                return ScrollableKt.a(p0 as PointerType)
            }

            25 -> {
                // Registers a factory and a singleton definition in the module.
                val module = p0 as Module
                val factoryDefinition = IndexedDefinition(4)
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val factoryKind = Kind.Factory
                val factoryTypes = emptyList<KClass<*>>()
                // Root scope qualifier, no named qualifier and no secondary bound types, so the
                // definition is keyed by FactoryComponent alone.
                val factorySpec = BeanDefinition(
                    rootQualifier,
                    FactoryComponent::class,
                    null,
                    factoryDefinition,
                    factoryKind,
                    factoryTypes
                )
                // Koin's factory kind builds a new FactoryComponent on each lookup.
                val factoryProvider = FactoryInstanceFactory(factorySpec)
                module.register(factoryProvider)
                val singletonDefinition = IndexedDefinition(5)
                val singletonKind = Kind.Singleton
                val singletonTypes = emptyList<KClass<*>>()
                val singletonSpec = BeanDefinition(
                    rootQualifier,
                    SingletonComponent::class,
                    null,
                    singletonDefinition,
                    singletonKind,
                    singletonTypes
                )
                // Koin's singleton kind creates SingletonComponent once and reuses it for later
                // lookups.
                val singletonProvider = SingleInstanceFactory(singletonSpec)
                module.register(singletonProvider)
                // The result is only the side effect on the module.
                return Unit
            }

            26 -> {
                val error = p0 as Throwable
                // The error is logged and swallowed, so returning Unit lets the caller carry on.
                Logger.tree.e(error, "Instrument search failure")
                return Unit
            }

            27 -> {
                val error = p0 as Throwable
                // Same handling and message as index 26.
                Logger.tree.e(error, "Instrument search failure")
                return Unit
            }

            28 -> {
                val pair = p0 as Pair<*, *>
                // The first element must be a Resource, and its data is read as nullable
                // WatchlistsData.
                val resource = pair.component1() as Resource<*>
                // The second element may be null, in which case the selected id below is null.
                val optional = pair.component2() as Optional<*>?
                val data = resource.data as WatchlistsData?
                if (data != null) {
                    // Pairs the data with the selected UUID. For example, present data with a null
                    // optional emits one pair whose id is null.
                    val selectedId = optional?.toNullable() as UUID?
                    return ObservableFactory.just(data to selectedId)
                } else {
                    // When the Resource has no data, nothing is emitted for this pair.
                    return EmptyObservable.instance
                }
            }

            else -> {
                // Reached by any unmatched index, including negative ones, and the argument must
                // be a SemanticsPropertyReceiver.
                return SecureTextFieldKt.b(p0 as SemanticsPropertyReceiver)
            }
        }
    }
}
