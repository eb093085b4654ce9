/*
 * Runs one of twenty zero-argument actions chosen by kind, each against target after casting it to
 * the type that branch expects. Kinds 0 through 18 have their own branches, and every other value,
 * negatives included, falls to the last branch. Some branches build and return a value: injection
 * parameter lists, a LiveData fed by a subscription, or a list adapter. Others finish an activity,
 * post a success signal, submit form input or release a coroutine scope, and return Unit. A target
 * of the wrong type makes the cast throw when invoke runs, not when the object is built.
 */
package unnamed

import android.webkit.PermissionRequest
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material3.WideNavigationRailStateImpl
import androidx.compose.ui.tooling.animation.clock.Utils_androidKt
import androidx.window.core.Version
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.utils.PreferenceUtils
import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment
import com.zalveria.android.feature.advert.presentation.VideoAdvertPriorActivity
import com.zalveria.android.feature.wallet.presentation.WalletDetailsFragment
import com.zalveria.android.feature.wallet.setup.import_.presentation.WalletSetupImportFragment
import com.zalveria.android.feature.wallet.setup.security.presentation.WalletSetupSecurityFragment
import com.zalveria.android.feature.watchlist.presentation.WatchlistsEditDialogFragment
import com.zalveria.android.feature.watchlist.select.presentation.WatchlistSelectDialogFragment
import com.zalveria.android.feature.widget.presentation.WidgetConfigureFragment
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.livedata.PublishLiveData
import java.util.UUID

/**
 * kind is fixed at construction, so one instance always takes the same branch; target is stored
 * untyped and is checked only by that branch's cast.
 */
class ActionDispatcher3(
    val target: Any?,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // The value of the when is what invoke returns, so branches ending in Unit give the caller
        // nothing to use.
        return when (kind) {
            0 -> {
                val b = target as AnimationSpec<*>
                Utils_androidKt.a(b)
            }

            1 -> {
                val b = target as Version
                Version.a(b)
            }

            2 -> {
                val b = target as VideoAdvertPriorActivity
                // Finishing the activity is the whole action; the branch then yields Unit.
                b.finish()
                Unit
            }

            3 -> {
                val b = target as WalletDetailsFragment
                // Reads delegated argument properties 0 and 1 and passes them in that order, the
                // first as a String and the second cast to UUID?, so a null second value passes
                // the cast.
                InjectionUtils.parametersOf(
                    RequiredArgument.getValue(b, WalletDetailsFragment.delegatedProperties[0]) as String,
                    RequiredArgument.getValue(b, WalletDetailsFragment.delegatedProperties[1]) as UUID?
                )
            }

            4 -> {
                val b = target as WalletSelectBottomSheetDialogFragment
                // Passes four values in this order: the required instrument id, an optional UUID,
                // the fragment's selectionMode and an optional String; delegated properties 2 and
                // 3 are not read here.
                InjectionUtils.parametersOf(
                    RequiredArgument.getValue(b, WalletSelectBottomSheetDialogFragment.delegatedProperties[0]) as InstrumentId,
                    NullableArgument.getValue(b, WalletSelectBottomSheetDialogFragment.delegatedProperties[1]) as UUID?,
                    b.selectionMode,
                    NullableArgument.getValue(b, WalletSelectBottomSheetDialogFragment.delegatedProperties[4]) as String?
                )
            }

            5 -> {
                val b = target as CompletionViewModel
                // postValue may be called from any thread; observers get Success(Unit) later on
                // the main thread, and only the latest value if several posts land before it runs.
                b.completed.postValue(Success(Unit))
                Unit
            }

            6 -> {
                val b = target as ConfirmationViewModel
                // Same success signal as kind 5, posted to the confirmation LiveData instead.
                b.confirmed.postValue(Success(Unit))
                Unit
            }

            7 -> {
                val b = target as WalletSetupImportFragment
                // The seed phrase goes to importWallet exactly as typed, with no trimming here;
                // binding must be a WalletSetupImportBinding or the cast throws.
                val seedPhrase = (b.binding as WalletSetupImportBinding).editTextSeedphrase.text.toString()
                b.viewModel.importWallet(seedPhrase)
                Unit
            }

            8 -> {
                val b = target as WalletSetupSecurityFragment
                // The view model is taken from the fragment's lazy holder; the holder must be a
                // SyncLazy and its value a WalletSecurityViewModel, or a cast throws.
                val viewModel = (b.viewModelLazy as SyncLazy<*>).value as WalletSecurityViewModel
                // Both PIN fields go in as raw text and the switch state as a Boolean; any check
                // that the two PINs match is left to submit.
                viewModel.submit(
                    (b.binding as WalletSetupSecurityBinding).editTextPin.text.toString(),
                    (b.binding as WalletSetupSecurityBinding).editTextRepeatPin.text.toString(),
                    (b.binding as WalletSetupSecurityBinding).fingerprintSetupSwitch.isChecked
                )
                Unit
            }

            9 -> {
                val b = target as WalletSecurityViewModel
                // Same success signal as kinds 5 and 6, posted on the security view model's
                // submitted LiveData.
                b.submitted.postValue(Success(Unit))
                Unit
            }

            10 -> {
                val b = target as ScopeOwner
                val scope = b.scope
                // Cancelling only when a scope is set and then clearing the field means a second
                // call cancels nothing.
                if (scope != null) {
                    CoroutineScopes.cancel(scope)
                }
                b.scope = null
                Unit
            }

            11 -> {
                val b = target as WatchlistSelectDialogFragment
                InjectionUtils.parametersOf(b.selectionArgs)
            }

            12 -> {
                val b = target as EventStreamHolder
                // A fresh PublishLiveData is made on each call, so each caller gets its own
                // LiveData fed by its own subscription.
                val data = PublishLiveData<Any?>()
                val events = b.events
                val action = LiveDataStep(data, 1)
                // Items reach data through the LiveDataStep wrapper; errors and completion go to
                // the shared handlers in RxFunctions.
                val subscription = events.subscribe(
                    ConsumerAdapter(action, 0.toByte()),
                    RxFunctions.errorConsumer,
                    RxFunctions.emptyAction
                )
                // The subscription is kept only in b.disposables; the caller receives the LiveData
                // and no handle to the subscription.
                b.disposables.add(subscription)
                data
            }

            13 -> {
                val b = target as WatchlistsEditDialogFragment
                val childFragmentManager = b.childFragmentManager
                val list = b.watchlists
                // All four callbacks wrap the same fragment and differ only by their tag.
                val onClick = WatchlistsEditCallback(b, 1)
                val onCopyWatchlist = WatchlistsEditCallback(b, 2)
                val onRemoveWatchlist = WatchlistsEditCallback(b, 3)
                val onDragStarted = WatchlistsEditCallback(b, 4)
                // A new adapter and delegate are built on each call; nothing here caches them.
                val adapter = TypedListAdapter(null, true, OrderMode.MANUAL, 1)
                val delegate = DelegateFactory.create(WatchlistRowBinding::class.java, "\$this\$map")
                delegate.bind(
                    WatchlistEditBinder(
                        onClick,
                        onDragStarted,
                        childFragmentManager,
                        list,
                        onCopyWatchlist,
                        onRemoveWatchlist,
                        1
                    )
                )
                // WatchlistItem is the only item class registered on this adapter here.
                adapter.addDelegate(WatchlistItem::class.java, delegate)
                adapter
            }

            14 -> {
                // Starts the runner from FlowStage.first with a fresh mutable key set holding only
                // FlowKeys.start; the runner comes from the host's lazy holder, which must be a
                // SyncLazy.
                val b = target as FlowHost
                ((b.runnerLazy as SyncLazy<*>).value as FlowRunner)
                    .startFrom(
                        FlowState(FlowStage.first, 0, null, 0, false, false),
                        mutableSetOf<FlowKey>(FlowKeys.start)
                    )
            }

            15 -> {
                val b = target as PermissionRequest
                // Only the video capture resource is granted, so any other resource the request
                // asks for is not granted by this call.
                b.grant(arrayOf<String>("android.webkit.resource.VIDEO_CAPTURE"))
                Unit
            }

            16 -> {
                val b = target as WideNavigationRailStateImpl
                WideNavigationRailStateImpl.a(b)
            }

            17 -> {
                val b = target as WidgetConfigureFragment
                // The argument is read as a Number and narrowed with toInt, so a Long value
                // outside Int range would wrap.
                InjectionUtils.parametersOf(
                    (RequiredArgument.getValue(b, WidgetConfigureFragment.delegatedProperties[0]) as Number).toInt()
                )
            }

            18 -> {
                val b = target as WorkContinuationImpl
                WorkContinuationImpl.a(b)
            }

            else -> {
                // Any kind outside 0 to 18 lands here and returns the stored time value without
                // changing it.
                val b = target as PreferenceUtils
                b.lastCancelAllTimeMillis
            }
        }
    }
}
