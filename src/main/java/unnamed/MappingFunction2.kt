/*
 * Picks one of many unrelated single-argument conversions by the id fixed at construction, and
 * runs it on each call. Each branch casts its untyped argument to the type it expects, so passing
 * the wrong type for an id throws ClassCastException. Branches map purchase records to
 * PurchaseData, pick chart bar fields, register Koin definitions into a module, choose between a
 * retry timer and an error stream, filter notification content by locale, and format values.
 * Branches whose work is a side effect return Unit. The fallback branch builds a new instance with
 * id 28 to map a Resource's data.
 */
package unnamed

import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.preference.PreferenceGroup
import com.valtatix.android.sdk.storage.data.dao.IdentitiesQueries
import com.zalveria.android.feature.help.data.model.ContentDto
import com.zalveria.android.feature.notification.inapp.InAppNotificationContent
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.model.mapData
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameter
import com.zalveria.android.network.websocket.error.response.InvalidUserError
import com.zalveria.android.network.websocket.polling.event.IndicatorsResponse
import com.zalveria.android.util.MinMax
import com.zalveria.android.util.extensions.getLocale
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

class MappingFunction2(val id: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        // The id is a val, so a given instance always takes the same branch.
        when (id) {
            0 -> {
                // The cast is unchecked, so element types are only checked as each item is read
                // inside map, not here.
                val purchases = p0 as List<Purchase2>
                return purchases.map { purchase ->
                    val json = purchase.parsedJson
                    // State, time and flags come from the parsed JSON with defaults: a missing
                    // purchaseTime gives 0, a missing acknowledged gives true and a missing
                    // autoRenewing gives false.
                    PurchaseData(
                        purchase.originalJson,
                        purchase.signature,
                        purchase.purchaseToken,
                        purchase.products,
                        purchase.purchaseToken,
                        // purchaseState 4 is reported as 2, everything else as 1
                        if (json.optInt("purchaseState", 1) != 4) 1 else 2,
                        json.optLong("purchaseTime"),
                        json.optBoolean("acknowledged", true),
                        json.optBoolean("autoRenewing")
                    )
                }
            }
            // Ids 1, 2 and 4 read the low, high and close values of a chart bar, and id 3 returns
            // its MinMax argument unchanged after the cast.
            1 -> return (p0 as SubsBarModel).low
            2 -> return (p0 as SubsBarModel).high
            3 -> return p0 as MinMax
            4 -> return (p0 as SubsBarModel).close
            // Gives true for a list with at least one element; a null argument fails the cast
            // instead of giving false.
            5 -> return (p0 as List<*>).isNotEmpty()
            6 -> {
                val module = p0 as Module
                // Registers one CommonDependency singleton under the root qualifier, built by
                // FactoryLambdas with argument 28, with no secondary types.
                val definition = FactoryLambdas(28)
                val qualifier = RootScope.qualifier
                val kind = Kind.Singleton
                val beanSpec = BeanSpec(qualifier, CommonDependency::class, null, definition, kind, emptyList())
                module.register(SingleInstanceFactory(beanSpec))
                return Unit
            }
            7 -> {
                val throwable = p0 as Throwable
                // The failure is only logged, and Unit is returned so no error propagates from
                // this branch.
                Logger.e(throwable, "Error disconnecting AppKit")
                return Unit
            }
            // Byte 10 gives 0a, and a negative byte such as -1 gives ff, because the formatter
            // adds 256 to negative bytes for hex output.
            8 -> return "%02x".format(p0 as Byte)
            9 -> {
                // The pair carries the failure and the current attempt number.
                val (error, attempt) = p0 as Pair<Throwable, Int>
                val stream: EventStream
                // Auth errors are retried up to 5 attempts with a 3 second delay
                if (error is InvalidUserError && attempt < 5) {
                    // The limit of 5 in this message is written out by hand and is separate from
                    // the check above.
                    val message = "Auth error on attempt $attempt/5, retrying in 3s..."
                    Logger.d(message)
                    val unit = TimeUnit.SECONDS
                    val scheduler = StreamSchedulers.defaultScheduler
                    StreamChecks.requireNonNull(unit, "unit is null")
                    StreamChecks.requireNonNull(scheduler, "scheduler is null")
                    // Math.max keeps the delay from going below zero; with the constant 3 the
                    // timer waits three seconds.
                    stream = TimerStream(Math.max(0L, 3L), unit, scheduler)
                } else {
                    // An InvalidUserError at attempt 5 or later, or any other error, lands here,
                    // so the same throwable is wrapped and emitted as an error stream.
                    StreamChecks.requireNonNull(error, "throwable is null")
                    val supplier = ErrorSupplier(error, 1)
                    stream = ErrorStream(supplier, 1)
                }
                return stream
            }
            // Ids 10 through 20 pass the cast argument to outside functions and return their
            // results unchanged.
            10 -> return IconButtonKt.n(p0 as SemanticsPropertyReceiver)
            11 -> return IconButtonKt.o(p0 as SemanticsPropertyReceiver)
            12 -> return IconButtonKt.i(p0 as SemanticsPropertyReceiver)
            13 -> return IconButtonKt.c(p0 as SemanticsPropertyReceiver)
            14 -> return IconButtonKt.h(p0 as SemanticsPropertyReceiver)
            15 -> return IconKt.g(p0 as ContentDrawScope)
            16 -> return IdentitiesQueries.e(p0 as Cursor2)
            17 -> return IdentitiesQueries.h(p0 as String)
            18 -> return IdentitiesQueries.d(p0 as Function1<*, *>)
            19 -> return IdentitiesQueries.c(p0 as Function1<*, *>)
            20 -> return ImeEditCommand_androidKt.g(p0 as TextFieldBuffer)
            21 -> {
                val module = p0 as Module
                // Registers two singletons, then four factories, all under the root qualifier and
                // built by DefinitionLambdas with arguments 0 to 5. Each singleton is wrapped in
                // SingleInstanceFactory and each factory kind in NewInstanceFactory, which keeps
                // the factory class in step with the kind given to BeanSpec.
                val qualifier = RootScope.qualifier
                val singleton = Kind.Singleton
                module.register(
                    SingleInstanceFactory(
                        BeanSpec(qualifier, StoreDependency::class, null, DefinitionLambdas(0), singleton, emptyList())
                    )
                )
                module.register(
                    SingleInstanceFactory(
                        BeanSpec(qualifier, ServiceDependency::class, null, DefinitionLambdas(1), singleton, emptyList())
                    )
                )
                val factory = Kind.Factory
                module.register(
                    NewInstanceFactory(
                        BeanSpec(qualifier, LoaderDependency::class, null, DefinitionLambdas(2), factory, emptyList())
                    )
                )
                module.register(
                    NewInstanceFactory(
                        BeanSpec(qualifier, MapperDependency::class, null, DefinitionLambdas(3), factory, emptyList())
                    )
                )
                module.register(
                    NewInstanceFactory(
                        BeanSpec(qualifier, ProviderDependency::class, null, DefinitionLambdas(4), factory, emptyList())
                    )
                )
                module.register(
                    NewInstanceFactory(
                        BeanSpec(qualifier, HandlerDependency::class, null, DefinitionLambdas(5), factory, emptyList())
                    )
                )
                return Unit
            }
            22 -> {
                val dto = p0 as ContentDto<InAppNotificationContent>
                val data = dto.data
                // Null or empty data returns an empty list before any locale lookup.
                if (data.isNullOrEmpty()) {
                    return emptyList<InAppNotificationContent>()
                }
                val language = getLocale().language
                var matching = data.filter { it.attributes?.locale == language }
                // Falls back to English content when nothing matches the current language
                if (matching.isEmpty()) {
                    // With language fr and items tagged en and de, the first filter keeps nothing,
                    // so this filter keeps the en item.
                    matching = data.filter { it.attributes?.locale == Locale.ENGLISH.language }
                }
                // Items with null attributes never match a language and are dropped; if neither
                // filter matches, the result is empty.
                return matching.mapNotNull { it.attributes }
            }
            23 -> {
                // Ids 23 and 24 only cast the argument, so a value that is not a PreferenceGroup
                // throws, and otherwise nothing else happens.
                p0 as PreferenceGroup
                return Unit
            }
            24 -> {
                p0 as PreferenceGroup
                return Unit
            }
            25 -> {
                val parameter = p0 as IndicatorParameter
                // A parameter with name period and value 14 gives period=14.
                return "${parameter.name}=${parameter.value}"
            }
            26 -> {
                val module = p0 as Module
                // Follows the same pattern as id 21 with DefinitionLambdas arguments 6 to 9, and
                // only CacheDependency is registered as a singleton.
                val qualifier = RootScope.qualifier
                val factory = Kind.Factory
                module.register(
                    NewInstanceFactory(
                        BeanSpec(qualifier, RepositoryDependency::class, null, DefinitionLambdas(6), factory, emptyList())
                    )
                )
                module.register(
                    NewInstanceFactory(
                        BeanSpec(qualifier, ControllerDependency::class, null, DefinitionLambdas(7), factory, emptyList())
                    )
                )
                val singleton = Kind.Singleton
                module.register(
                    SingleInstanceFactory(
                        BeanSpec(qualifier, CacheDependency::class, null, DefinitionLambdas(8), singleton, emptyList())
                    )
                )
                module.register(
                    NewInstanceFactory(
                        BeanSpec(qualifier, InteractorDependency::class, null, DefinitionLambdas(9), factory, emptyList())
                    )
                )
                return Unit
            }
            // A null indicator set is replaced with an empty set, so the result is never null.
            27 -> return (p0 as IndicatorsResponse).indicators ?: emptySet()
            // Any id outside 0 to 28, including a negative one, takes the else branch, which maps
            // a Resource's data through a new instance with id 28 and so takes its ChartLayout
            // content.
            28 -> return (p0 as ChartLayout).content
            else -> return (p0 as Resource<*>).mapData(MappingFunction2(28))
        }
    }
}
