/*
 * Acts as a single Function1 whose behaviour is fixed by the integer kind given at construction.
 * Each invoke call casts its argument to the type that kind expects and runs one action on it.
 * Some kinds forward to helper calls on Compose, window or event-query types, and some read
 * Exchange fields or filter and sort lists. Others fill a Koin Module with singleton or factory
 * definitions, and kind 25 turns a list of exchange DTOs into Exchange models. No state besides
 * kind is kept between calls, so one instance can be invoked any number of times.
 */
package unnamed

import androidx.compose.foundation.gestures.DragGestureDetectorKt
import androidx.compose.foundation.gestures.Draggable2DElement
import androidx.compose.foundation.gestures.Draggable2DKt
import androidx.compose.foundation.gestures.DraggableElement
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.DrawerKt
import androidx.compose.material.DrawerValue
import androidx.compose.material3.DrawerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.unit.Velocity
import androidx.window.embedding.EmbeddingBackend

import com.valtatix.android.internal.common.signing.cacao.CacaoVerifier
import com.valtatix.android.sdk.storage.data.dao.EventQueries
import com.valtatix.sign.engine.use_case.calls.GetPendingAuthenticateRequestUseCaseInterface
import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.model.entities.ExchangeTradingFeatures
import com.zalveria.android.model.entities.Trades
import com.zalveria.android.model.enums.ExchangeStatus
import com.zalveria.android.model.enums.ExchangeType
import com.zalveria.android.network.websocket.entity.dto.ExchangeDto
import com.zalveria.android.util.EthereumKeyGenerator

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/**
 * kind is read on every invoke. Values 0 to 28 each select a branch, and any other value, negative
 * included, falls to the else branch, which expects a CoroutineContext.Element.
 */
class ProviderDispatcher(@JvmField val kind: Int) : Function1<Any?, Any?> {

  // Selects the exchange DTO conversion; the mapper itself is not used.
  constructor(mapper: ExchangeDtoMapper) : this(25)

  /**
   * An argument of the wrong type for the current kind fails with a ClassCastException at the cast
   * instead of producing a null result.
   */
  override fun invoke(arg: Any?): Any? =
    when (kind) {
      // Kinds 0 to 11 hand the cast argument to a helper member and return that helper's result
      // unchanged.
      0 -> DragGestureDetectorKt.m(arg as PointerInputChange)
      1 -> Draggable2DElement.a(arg as PointerType)
      2 -> Draggable2DKt.a(arg as Offset)
      3 -> Draggable2DKt.c(arg as Velocity)
      4 -> DraggableElement.a(arg as PointerType)
      5 -> DrawerKt.j(arg as BottomDrawerValue)
      6 -> DrawerKt.c(arg as DrawerValue)
      7 -> DrawerState.b(arg as androidx.compose.material3.DrawerValue)
      8 -> androidx.compose.material.DrawerState.c(arg as DrawerValue)
      // The argument must be a boxed Float; an Int or Double fails the cast rather than being
      // converted.
      9 -> DrawerState.a((arg as Float).toFloat())
      10 -> EmbeddingBackend.Companion.b(arg as EmbeddingBackend)
      11 -> EmbeddingBackend.Companion.a(arg as EmbeddingBackend)
      12 -> {
        // Adds three more modules, then registers twelve singleton definitions in the root scope,
        // each with no qualifier and no secondary types. The number passed to ModuleFactory or
        // FactoryLambda2 chooses which builder produces the object. The branch yields Unit.
        val koinModule = arg as Module
        koinModule.includes(
          ColorUtils2.module(ExtensionLambda(12)),
          ColorUtils2.module(FunctionDispatcher2(29)),
          ColorUtils2.module(DispatchFunction3(2))
        )
        koinModule.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              ServiceOne::class,
              null,
              ModuleFactory(29),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        koinModule.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              AppScope::class,
              null,
              FactoryLambda2(4),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        koinModule.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              GetPendingAuthenticateRequestUseCaseInterface::class,
              null,
              FactoryLambda2(5),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        koinModule.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              RpcStorageBundle::class,
              null,
              FactoryLambda2(6),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        koinModule.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              ServiceFour::class,
              null,
              FactoryLambda2(7),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        koinModule.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              GetSessionRequestByIdUseCase::class,
              null,
              FactoryLambda2(8),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        koinModule.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              ServiceSix::class,
              null,
              FactoryLambda2(9),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        koinModule.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              ServiceSeven::class,
              null,
              ModuleFactory(26),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        koinModule.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              CacaoVerifier::class,
              null,
              ModuleFactory(27),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        koinModule.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              ServiceEight::class,
              null,
              ModuleFactory(28),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        koinModule.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              HttpClientHolder::class,
              null,
              FactoryLambda2(1),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        koinModule.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              ExpiryCache::class,
              null,
              FactoryLambda2(3),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        Unit
      }
      13 -> {
        val koinModule2 = arg as Module
        // Registers three singletons in the root scope the same way, each wrapped in
        // SingletonHolder2 with its numbered builder.
        koinModule2.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              ServiceEleven::class,
              null,
              ModuleFactory(25),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        koinModule2.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              ServiceTwelve::class,
              null,
              FactoryLambda2(0),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        koinModule2.register(
          SingletonHolder2(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              CallbackAdapter3::class,
              null,
              FactoryLambda2(2),
              Kind.Singleton,
              emptyList()
            )
          )
        )
        Unit
      }
      // sortedWith returns a new sorted list, so the caller's list keeps its order.
      14 -> (arg as List<*>).sortedWith(SortOrderComparator(23))
      15 -> {
        val koinModule3 = arg as Module
        // Kind.Factory with FactoryInstanceFactory makes Koin build a new view model on every
        // request instead of reusing one instance.
        koinModule3.register(
          FactoryInstanceFactory(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              FundingsAggregatorViewModel::class,
              null,
              FactoryLambda2(10),
              Kind.Factory,
              emptyList()
            )
          )
        )
        Unit
      }
      // Only a boxed Byte is accepted; an Int holding the same value fails the cast.
      16 -> EthereumKeyGenerator.formatHexByte((arg as Byte).toByte())
      // Kinds 17 to 19 require a Function1 argument and return whatever the EventQueries member
      // gives back.
      17 -> EventQueries.c(arg as Function1<*, *>)
      18 -> EventQueries.g(arg as Function1<*, *>)
      19 -> EventQueries.h(arg as Function1<*, *>)
      20 -> (arg as Exchange).rank
      21 -> (arg as Exchange).exchangeName
      22 -> {
        val koinModule4 = arg as Module
        // Registers five factory definitions, so each resolution of these types creates a fresh
        // instance.
        koinModule4.register(
          FactoryInstanceFactory(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              AdvertListViewModel::class,
              null,
              FactoryLambda2(11),
              Kind.Factory,
              emptyList()
            )
          )
        )
        koinModule4.register(
          FactoryInstanceFactory(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              AddAccountViewModel::class,
              null,
              FactoryLambda2(12),
              Kind.Factory,
              emptyList()
            )
          )
        )
        koinModule4.register(
          FactoryInstanceFactory(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              AddAccountLoopFactory::class,
              null,
              FactoryLambda2(13),
              Kind.Factory,
              emptyList()
            )
          )
        )
        koinModule4.register(
          FactoryInstanceFactory(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              ResourceReducer::class,
              null,
              FactoryLambda2(14),
              Kind.Factory,
              emptyList()
            )
          )
        )
        koinModule4.register(
          FactoryInstanceFactory(
            BeanDefinition(
              ScopeRegistry.rootQualifier,
              RepositoryBundle::class,
              null,
              FactoryLambda2(15),
              Kind.Factory,
              emptyList()
            )
          )
        )
        Unit
      }
      // Keeps only Chain exchanges in a new list; any element that is not an Exchange fails the
      // cast inside the filter.
      23 -> (arg as List<*>).filter { (it as Exchange).exchangeType == ExchangeType.Chain }
      // Cex and Dex exchanges pass and Chain is dropped; the smart cast from the first check lets
      // the second comparison read exchangeType directly.
      24 -> (arg as List<*>).filter { (it as Exchange).exchangeType == ExchangeType.Cex || it.exchangeType == ExchangeType.Dex }
      25 -> {
        (arg as List<ExchangeDto>).mapNotNull { exchangeDto ->
          var stable: Set<String>
          ((exchangeDto as ExchangeDto).features?.let { ExchangeTradingFeatures(it) } ?: ExchangeTradingFeatures()).let { exchangeTradingFeatures ->
            val exchangeDtoExchangeId = exchangeDto.exchangeId
            // mapNotNull drops DTOs without an exchangeId, because the id also serves as the
            // fallback name and as the key for linking exchanges.
            if (exchangeDtoExchangeId == null) {
              null
            } else {
              // A missing type counts as Cex, which then links the exchange only to itself.
              // Missing features become a default-constructed ExchangeTradingFeatures.
              val exchangeType = exchangeDto.type ?: ExchangeType.Cex
              val exchangesList = arg as List<ExchangeDto>
              val exchangeType2 = exchangeType
              // Works out which exchange ids this exchange operates through. Example: the list
              // holds Cex A, Dex D and Chain C, where C's operationalExchanges contain D. A gets
              // {A}, D gets {C} because C lists D, and C gets {D}.
              val operationalExchanges = when (exchangeType2) {
                ExchangeType.Cex -> setOf(exchangeDtoExchangeId)
                ExchangeType.Dex -> {
                  // Scans the whole input list for each Dex entry, so the work grows with the
                  // square of the list size. An entry whose operationalExchanges is null never
                  // matches.
                  val unstable = exchangesList.filter { it.operationalExchanges?.any { operationalExchangeDto -> operationalExchangeDto.exchangeId == exchangeDtoExchangeId } == true }
                  val operationalExchanges = ArrayList<String>()
                  for (item in unstable) {
                    // Matching entries that have no id are skipped.
                    item.exchangeId?.let { operationalExchanges.add(it) }
                  }
                  operationalExchanges.toSet()
                }
                ExchangeType.Chain -> {
                  var operationalExchanges2 = exchangeDto.operationalExchanges
                  if (operationalExchanges2 != null) {
                    val operationalExchanges3 = ArrayList(operationalExchanges2.map { operationalExchange -> operationalExchange.exchangeId })
                    // Turning the list into a set collapses ids that the chain lists more than
                    // once.
                    stable = operationalExchanges3.toSet()
                  } else {
                    // A chain without operationalExchanges gets an empty set, not null.
                    stable = emptySet()
                  }
                  stable
                }
              }
              // Name falls back to the id, status to OFF and tags to an empty list. The url,
              // referralUrl and rank values are passed through exactly as received.
              Exchange(
                exchangeDtoExchangeId,
                exchangeDto.exchangeName ?: exchangeDtoExchangeId,
                exchangeDto.status ?: ExchangeStatus.OFF,
                exchangeDto.url,
                exchangeDto.referralUrl,
                exchangeDto.rank,
                exchangeDto.tags ?: emptyList(),
                exchangeTradingFeatures,
                exchangeType2,
                operationalExchanges
              )
            }
          }
        }
      }
      // Returns a Boolean from a type check rather than casting, so any argument, null included,
      // is accepted without throwing.
      26 -> arg is Connected
      // Keeps Cex and Chain exchanges and drops Dex, returning a new list.
      27 -> (arg as List<*>).filter { (it as Exchange).exchangeType == ExchangeType.Cex || it.exchangeType == ExchangeType.Chain }
      28 -> (arg as Trades).takeLimitedSize()
      else -> ExecutorCoroutineDispatcher.Key.a(arg as CoroutineContext.Element)
    }

}
