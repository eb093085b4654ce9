/*
 * Packs a deferred call into a no-argument function. The constructor stores an integer selector
 * and two untyped operands. invoke casts target and param to whatever the chosen branch needs, so
 * a kind and operand mismatch only shows up at invoke time, as a ClassCastException. Branches
 * return Unit, the result of a forwarded call, or a new LiveData or controller that keeps changing
 * after invoke returns.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.internal.CodepointTransformation
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material.DismissValue
import androidx.compose.material.SwipeToDismissKt
import androidx.compose.material3.AppBarMenuState
import androidx.compose.material3.SwipeToDismissBoxKt
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.ToggleableAppBarItem
import androidx.compose.material3.WideNavigationRailStateKt
import androidx.compose.material3.WideNavigationRailValue
import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.recyclerview.widget.DiffUtil
import androidx.work.WorkRequest
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.utils.StatusRunnable
import com.valtatix.android.pulse.domain.SendEventInterface
import com.valtatix.android.pulse.model.properties.Props
import com.zalveria.android.feature.wallet.transfer.WalletTransferEpoxyController
import com.zalveria.android.feature.watchlist.presentation.WatchlistsEditDialogFragment
import com.zalveria.android.feature.watchlist.select.presentation.WatchlistSelectDialogFragment
import com.zalveria.android.model.Loading
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.singleSuccess
import java.util.concurrent.atomic.AtomicReference

// Runs one of several deferred actions, selected by [kind], on [target] and [param].
class SwitchingThunk(val kind: Int, val target: Any?, val param: Any?) : Function0<Any?> {

    /**
     * Takes the function first and the kind second, then stores the function as target; for
     * example, SwitchingThunk(f, 0, event) equals SwitchingThunk(0, f, event).
     */
    constructor(function: Function1<*, *>, kind: Int, param: Any?) : this(kind, function, param)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind outside 0 to 22 reaches the else branch, which casts the operands to
        // WorkManagerImpl and WorkRequest.
        when (kind) {
            0 -> {
                (target as Function1<ViewEvent, Unit>).invoke(param as ViewEvent)
                return Unit
            }
            1 -> {
                val holder = target as CachedValueHolder
                val args = param as CreationArgs
                // The value is created only on the first invoke. A later invoke with different
                // args keeps the first value and ignores the new args.
                if (holder.cached == null) {
                    holder.cached = holder.create(args)
                }
                return Unit
            }
            // Kinds 2 to 9, 11 to 14, 21 and the else branch only cast and forward, returning the
            // callee's result unchanged. Kinds 3, 4, 7 and 8 pass param before target.
            2 -> return StatusRunnable.e(target as Function1<WorkDatabase, Any?>, param as WorkDatabase)
            3 -> return SwipeToDismissBoxKt.f(param as SwipeToDismissBoxValue, target as Function1<SwipeToDismissBoxValue, Boolean>)
            4 -> return SwipeToDismissKt.e(param as DismissValue, target as Function1<DismissValue, Boolean>)
            5 -> return TextFieldSelectionManager_androidKt.k(target as TextFieldSelectionManager, param as MutableState<*>)
            6 -> return TextFieldSelectionState.f(target as TextFieldSelectionState, param as Handle)
            7 -> return CallbackFactory.forText(param as String, target as Function1<Any?, Any?>)
            8 -> return CallbackFactory.forProvider(param as Function0<Any?>, target as Function1<Any?, Any?>)
            9 -> return ToggleableAppBarItem.c(target as ToggleableAppBarItem, param as AppBarMenuState)
            // Returns an empty LiveData at once. The load runs on the background scheduler and
            // fills it later. Its subscription goes into the view model's disposables.
            10 -> {
                val viewModel: RxViewModel = target as ResultViewModel
                val request = param as ResultRequest
                val data = MutableLiveData<Any?>()
                val disposables = viewModel.disposables
                val loadAction = ResultLoadAction(viewModel, viewModel, request, data, 4)
                val subscription = WrappedCompletable(loadAction, 4).subscribeOn(AppSchedulers.background).subscribe()
                disposables.add(subscription)
                return data
            }
            11 -> return TransformedTextFieldState.b(target as TransformedTextFieldState, param as OutputTransformation)
            12 -> return TransformedTextFieldState.a(target as TransformedTextFieldState, param as CodepointTransformation)
            13 -> return ContextTask.run(target as ContextTask, param as Context)
            14 -> return WalletTransferEpoxyController.onItemClicked(target as WalletTransferEpoxyController, param as TransferOption)
            15 -> {
                (target as ItemClickHandler).invoke(param as WatchlistItem)
                return Unit
            }
            16 -> {
                val diff = target as WatchlistDiff
                val updateTarget = param as WatchlistUpdateTarget
                // calculateDiff runs synchronously on the calling thread before the updates are
                // dispatched.
                DiffUtil.calculateDiff(diff).dispatchUpdatesTo(updateTarget)
                return Unit
            }
            17 -> {
                val fragment = target as WatchlistSelectDialogFragment
                val name = param as String
                // The fragment's lazy view model must resolve to a WatchlistSelectViewModel, or
                // the cast throws.
                val viewModel = (fragment.viewModelLazy as LazyViewModel).value as WatchlistSelectViewModel
                val instrumentId: InstrumentId = fragment.instrumentId
                val pending = viewModel.saveDisposable
                // Start a new save only when none is running
                if (pending == null || (pending as Subscription).isDisposed) {
                    // The chain zips the current watchlists with the instrument's watchlists
                    // through PairMapper. It then creates the watchlist from name and instrumentId
                    // and runs WatchlistSelectCallback on success. The work is subscribed on the
                    // io scheduler, and errors go to ErrorReporter.
                    val watchlists = singleSuccess(viewModel.watchlistSource.watchlists)
                    val instrumentWatchlists = viewModel.instrumentWatchlistSource.watchlistsFor(instrumentId)
                    val combined = RxSingle.zip(watchlists, instrumentWatchlists, FunctionBridge(PairMapper(13), 4))
                    val created = FlatMapSingle(combined, FunctionBridge(WatchlistCreateMapper(7, name, instrumentId), 5), 0)
                    val saved = SuccessPeekSingle(created, ConsumerBridge(WatchlistSelectCallback(viewModel, 1), 11), 2)
                        .subscribeOn(AppSchedulers.io)
                    val completion = WrappedCompletable(saved, 6)
                    // Storing the subscription makes it the pending save that the guard checks
                    // next time. A second call made while a save is running is therefore ignored,
                    // along with its name.
                    viewModel.saveDisposable =
                        RxSubscriptions.subscribeBy(completion, ErrorReporter(9), null, 2) as AtomicReference<*>
                }
                return Unit
            }
            18 -> {
                // The controller is connected to the handler before it is returned.
                val factory = target as ScreenLoopFactory
                val handler = param as ConnectionHandler
                val loading = Loading<Any?>()
                val runner = MainWorkRunner()
                val controller = LoopController(factory, loading, null, runner)
                controller.connect(FunctionBridge(handler, 8))
                return controller
            }
            19 -> {
                val diff = target as WatchlistEditDiff
                val fragment = param as WatchlistsEditDialogFragment
                DiffUtil.calculateDiff(diff).dispatchUpdatesTo(fragment.adapterLazy.value as WatchlistEditAdapter)
                return Unit
            }
            20 -> {
                val sendEvent = target as SendEventInterface
                val navController = param as NavController
                // The analytics event is sent before navigating. The route string must name a
                // destination in the navigation graph, or navigate throws.
                PulseEvents.send(sendEvent, Props("TRACE", "CLICK_GET_WALLET"))
                navController.navigate("get_a_wallet")
                return Unit
            }
            21 -> return WideNavigationRailStateKt.a(target as WideNavigationRailValue, param as FiniteAnimationSpec<Float>)
            22 -> {
                val viewModel = target as LoopViewModel
                val init = param as LoopInit
                val data = MutableLiveData<Any?>()
                val events = viewModel.eventSource
                val loading = Loading<Any?>()
                // Events are composed with a transformer seeded with init, a Loading value and one
                // StartEffect keyed by startKey. Each emission is written into the returned
                // LiveData, and errors go to the default consumer. The subscription is tied to the
                // view model's disposables.
                val startEffects = setOf(StartEffect(viewModel.startKey))
                val transformed = events.compose(LoopTransformer(init, loading, startEffects))
                val setter = LiveDataSetter(data, 8)
                val subscription = transformed.subscribe(NextConsumer(setter), RxDefaults.errorConsumer, RxDefaults.emptyAction)
                viewModel.disposables.add(subscription)
                return data
            }
            else -> return WorkerUpdater.c(target as WorkManagerImpl, param as WorkRequest)
        }
    }
}
