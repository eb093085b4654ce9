/*
 * Routes a two-argument call to one of thirty behaviours, chosen by the integer given at
 * construction. Some kinds bind a view binding from a list item or compare two items; the rest
 * build view models, repositories, stores, caches and DAOs from a Koin Scope and ParametersHolder.
 * Each instance is fixed to one kind, so a caller creates one per definition or callback and
 * passes it wherever a Function2 is expected. Each branch other than kind 0 casts both arguments
 * first, so giving a kind the wrong argument types throws ClassCastException before any view or
 * object is touched. Results come back as Any?: Unit for binds, Boolean for comparisons, or the
 * built object.
 */
package unnamed

import android.content.Context
import android.view.View

import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.feature.order.constructor.v3.data.OrderConstructorStorage
import com.zalveria.android.feature.position.data.PositionStorage
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.extensions.getClipboardManager
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.extensions.stop

import java.util.UUID
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/** Shared body of DI definitions and list item callbacks, selected by [kind]. */
class DefinitionDispatcher(val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * A when on kind picks the branch. Any kind not matched by 0 to 28, including negative values,
     * falls to the else branch, which reads the local account DAO from the scope's AppDatabase.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Yields false only when both arguments are null; there is no other way out of this
            // branch.
            0 -> {
                // Both arguments are typed as Nothing, so any non-null value is a failed cast.
                if (p1 != null) throw ClassCastException()
                if (p2 != null) throw ClassCastException()
                return@invoke false
            }
            // Binds a loaded text row by showing the real text, setting its dummy to INVISIBLE and
            // stopping the shimmer before assigning the item's text. INVISIBLE, unlike GONE, still
            // occupies layout space.
            1 -> { val item = (p1 as ShimmerTextItem)
                   val binding = (p2 as ItemOnboardingSignUpBenefitBinding)
                   binding.text.visibility = View.VISIBLE
                   binding.textDummy.visibility = View.INVISIBLE
                   binding.shimmer.stop()
                   binding.text.text = item.text
                   return@invoke Unit  }
            // Matches items on text alone. Two items both with text "A" return true here even if
            // their other properties differ, and kind 3 then decides through equals whether the
            // contents changed.
            2 -> { val oldItem = (p1 as ShimmerTextItem)
                   val newItem = (p2 as ShimmerTextItem)
                   return@invoke oldItem.text == newItem.text  }
            // Compares with equals, so it is stricter than kind 2, which checks only the text.
            3 -> { val oldItem = (p1 as ShimmerTextItem)
                   val newItem = (p2 as ShimmerTextItem)
                   return@invoke oldItem == newItem  }
            // Binds a placeholder row, the reverse of what kind 1 does for text rows. The item is
            // cast only to check its type. Every dummy view is shown, every real view is made
            // INVISIBLE, and the shimmer is started last.
            4 -> { (p1 as ShimmerItemModel)
                   val binding = (p2 as ListItemBinding)
                   binding.titleDummy.visibility = View.VISIBLE
                   // The price placeholder is made visible here, while price itself is hidden a few
                   // lines below, so its final state is INVISIBLE.
                   binding.priceDummy.visibility = View.VISIBLE
                   binding.changeDummy.visibility = View.VISIBLE
                   binding.iconDummy.visibility = View.VISIBLE
                   binding.checkboxDummy.visibility = View.VISIBLE
                   binding.title.visibility = View.INVISIBLE
                   binding.price.visibility = View.INVISIBLE
                   binding.change.visibility = View.INVISIBLE
                   binding.checkbox.visibility = View.INVISIBLE
                   binding.icon.visibility = View.INVISIBLE
                   binding.shimmer.start()
                   return@invoke Unit  }
            // Returns false for any two placeholder models once both casts pass. Kind 6 has the
            // same body, so two placeholders never compare as matching in either check.
            5 -> { (p1 as ShimmerItemModel)
                   (p2 as ShimmerItemModel)
                   return@invoke false  }
            6 -> { (p1 as ShimmerItemModel)
                   (p2 as ShimmerItemModel)
                   return@invoke false  }
            // Compares alert params by value only, while kind 8 compares the whole objects with
            // equals.
            7 -> { val oldItem = (p1 as AlertParams)
                   val newItem = (p2 as AlertParams)
                   return@invoke oldItem.value == newItem.value  }
            8 -> { val oldItem = (p1 as AlertParams)
                   val newItem = (p2 as AlertParams)
                   return@invoke oldItem == newItem  }
            // The holder is read by position: the first value becomes instrumentId and the second
            // initialAlertParams. The named arguments list them in the opposite order, but that
            // order has no effect.
            9 -> { val scope = (p1 as Scope)
                   val parameters = (p2 as ParametersHolder)
                   return@invoke InstrumentViewModel(
                       initialAlertParams = parameters.component2(),
                       instrumentId = parameters.component1(),
                       accountRepository = scope.get(),
                       instrumentRepository = scope.get(),
                       api = scope.get(),
                       currencyRepository = scope.get(),
                       settingsRepository = scope.get(),
                   ) }
            // Indexes 0 to 3 hold closePositionId, instrumentId, screen and positionVolumeToSet,
            // so the holder must carry at least four values. The first two are read up front
            // because they are reused in the parametersOf given to the loop factory lookup. That
            // order (position id, then instrument id) is the same order kind 12 destructures.
            10 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    val closePositionId: UUID = parameters.get(0)
                    val instrumentId: InstrumentId = parameters.get(1)
                    return@invoke OrderConstructorV3ViewModel(
                        instrumentId = instrumentId,
                        screen = parameters.get(2),
                        closePositionId = closePositionId,
                        positionVolumeToSet = parameters.get(3),
                        orderConstructorLoopFactory = scope.getWithParams(parametersOf(closePositionId, instrumentId)),
                        decimalFormatter = scope.get(),
                        watchlistItemsStore = scope.get(),
                        orderConstructorRepository = scope.get(),
                        orderConstructorRelay = scope.get(),
                    ) }
            // Takes one runtime value, the instrument id; the context comes from androidContext()
            // and everything else from scope lookups.
            11 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    return@invoke OrderConstructorViewModel(
                        instrumentId = parameters.component1(),
                        context = scope.androidContext(),
                        settingsRepository = scope.get(),
                        instrumentRepository = scope.get(),
                        instrumentStorage2 = scope.get(),
                        accountRepository = scope.get(),
                        decimalFormatter = scope.get(),
                        orderConstructorStorage = scope.get(),
                    ) }
            // Destructuring calls component1 and component2 on the holder, so the position UUID
            // must come first and the InstrumentId second. The instrument id alone is then passed
            // through parametersOf to the view model factory lookup, which matches the single
            // component1 read in kind 13.
            12 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    val (positionId: UUID, instrumentId: InstrumentId) = parameters
                    return@invoke OrderConstructorLoopFactory(
                        instrumentId = instrumentId,
                        positionId = positionId,
                        instrumentRepository = scope.get(),
                        accountRepository = scope.get(),
                        watchlistItemsStore = scope.get(),
                        orderConstructorViewModelFactory = scope.getWithParams(parametersOf(instrumentId)),
                        instrumentStorage = scope.get(),
                    ) }
            13 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    // Reads the Android context from the scope twice: once as a constructor
                    // argument and once to get the clipboard manager through getClipboardManager.
                    return@invoke OrderConstructorViewModelFactory(
                        context = scope.androidContext(),
                        instrumentId = parameters.component1(),
                        orderConstructorRepository = scope.get(),
                        instrumentRepository = scope.get(),
                        accountRepository = scope.get(),
                        currencyRepository = scope.get(),
                        analytics = scope.get(),
                        orderConstructorStorage = scope.get(),
                        instrumentStorage = scope.get(),
                        clipboardManager = scope.androidContext().getClipboardManager(),
                        watchlistItemsStore = scope.get(),
                    ) }
            14 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    return@invoke AlertApiRepository(
                        apiClient3 = scope.get(),
                        alertRepository = scope.get(),
                    ) }
            15 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    return@invoke OrderConstructorStorage(
                        context = scope.androidContext(),
                    ) }
            16 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    return@invoke WatchlistItemsStore(
                    ) }
            // Three positional values are expected, in the order buy price, sell price, then
            // instrument id.
            17 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    return@invoke ExchangeOrdersViewModel(
                        buyPrice = parameters.component1(),
                        sellPrice = parameters.component2(),
                        instrumentId = parameters.component3(),
                        accountRepository = scope.get(),
                        createOrdersUseCaseHolder = scope.get(),
                        dateFormatter = scope.get(),
                    ) }
            18 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    // Each scope.get() resolves by the type of its constructor parameter, so every
                    // one of these nine types must be registered in the scope, or creation fails.
                    return@invoke CreateOrdersUseCase(
                        localDb = scope.get(),
                        orderDaoRef = scope.get(),
                        errorReporter = scope.get(),
                        orderSubscriptionManager = scope.get(),
                        accountRepository = scope.get(),
                        api = scope.get(),
                        alertRepository = scope.get(),
                        decimalFormatter = scope.get(),
                        instrumentRepository = scope.get(),
                    ) }
            19 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    return@invoke OrderSubscriptionManager(
                        socketConnectionManager = scope.get(),
                        credentialRepository = scope.get(),
                        keyGeneratorMap = scope.get(),
                        decimalFormatter = scope.get(),
                        dateFormatter = scope.get(),
                    ) }
            20 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    // Kinds 20, 24 and 25 share this body. Each call builds a new ClockedCache
                    // over the scope's clock.
                    return@invoke ClockedCache(
                        clock = scope.get(),
                    ) }
            21 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    // Fetches AppDatabase from the scope and returns its position DAO. Kinds 22
                    // and 28 and the else branch follow the same pattern for other DAOs.
                    return@invoke scope.get<AppDatabase>().positionDao() }
            22 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    return@invoke scope.get<AppDatabase>().alertToOrderDao() }
            // The only kind whose arguments are a Context and a Logger3 rather than a Scope and a
            // holder. Its result comes from the build extension called on the context.
            23 -> { val context = p1 as Context
                    val logger = p2 as Logger3
                    return@invoke context.build(logger) }
            24 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    return@invoke ClockedCache(
                        clock = scope.get(),
                    ) }
            25 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    return@invoke ClockedCache(
                        clock = scope.get(),
                    ) }
            26 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    // As in kind 15, the object is built from the scope's Android context alone.
                    return@invoke PositionStorage(
                        context = scope.androidContext(),
                    ) }
            27 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    // The first holder value is the instrument id and the second the position; the
                    // remaining dependencies come from the scope.
                    return@invoke PositionShareViewModel(
                        context = scope.androidContext(),
                        instrumentId = parameters.component1(),
                        position = parameters.component2(),
                        instrumentRepository = scope.get(),
                        positionStorage = scope.get(),
                        clock = scope.get(),
                        dateFormatter = scope.get(),
                        decimalFormatter = scope.get(),
                        positionShareConfigProvider = scope.get(),
                    ) }
            28 -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    return@invoke scope.get<AppDatabase>().tradeDao() }
            else -> { val scope = (p1 as Scope)
                    val parameters = (p2 as ParametersHolder)
                    return@invoke scope.get<AppDatabase>().localAccountDao() }
        }
    }
}
