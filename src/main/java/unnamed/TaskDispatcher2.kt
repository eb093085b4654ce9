/*
 * Implements many single-method callback interfaces in one class, so a single instance can be
 * passed wherever any of them is expected. Methods with several branches switch on kind; the rest
 * ignore kind and always use one fixed body. first and second are cast to whatever types the
 * chosen body needs, so pairing a kind with values of the wrong types fails with
 * ClassCastException only when the callback fires. Most bodies forward to a static helper together
 * with the callback's own argument. The longer inline bodies cover request and response matching,
 * a scoped instrument stream, order and wallet popup menus, orderbook depth validation and PIN
 * validation.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.arch.core.util.Function
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
import androidx.compose.ui.text.AnnotatedString
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.work.RxWorker
import androidx.work.WorkerKt

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.ironsource.R6
import com.ironsource.`S6$a`
import com.zalveria.android.R
import com.zalveria.android.feature.onboarding.presentation.OnboardingActivity
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.feature.wallet.setup.security.presentation.PinValidationException
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.ui.settings.orderbook.OrderbookSettingsFragment
import com.zalveria.android.util.ScopeReferenceCounter
import com.zalveria.android.util.extensions.GlideExtKt
import com.zalveria.android.util.extensions.ViewExtKt
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayInitRequest

import java.nio.file.Path
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.function.Supplier

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.RxConvertKt

import okhttp3.OkHttpClient

import org.apache.commons.io.filefilter.SizeFileFilter
import org.apache.commons.io.function.IOSupplier
import org.mcsoxford.rss.RSSConfig
import org.mcsoxford.rss.RSSReader

/**
 * Shared implementation of many small callbacks; [kind] selects which callback body runs
 * and [first] / [second] hold the values that callback works on.
 */
class TaskDispatcher2(
    val kind: Int,
    val first: Any,
    val second: Any
) : TabLayoutMediator.TabConfigurationStrategy, Deferred.DeferredHandler<Any?>, PopupMenu.OnMenuItemClickListener, Preference.OnPreferenceChangeListener, ResultProducer, Continuation<Any?, Any?>, StreamProducer, CallbackToFutureAdapter.Resolver<Any?>, R6.a.a_2, ValueFunction, CancellableOperation, IOSupplier<Any?>, TextRangeScopeMeasurePolicy, SynchronizationGuard.CriticalSection<Any?>, OnApplyWindowInsetsListener, CompletionProducer, Function<Any?, Any?>, com.applovin.impl.u2.a, com.applovin.impl.v0.c {
    /**
     * Fixes kind 22 and keeps the two strings; viewModel is not stored. The PIN check in
     * subscribe(CompletionEmitter) reads first as the new PIN and second as the confirmation.
     */
    constructor(viewModel: PinSetupViewModel, s1: String, s2: String) : this(22, s1, s2)


    /**
     * Kind 26 passes first and a List to g0.a; every other kind passes first and an sdk.l to g7.a,
     * together with the item and state.
     */
    override fun a(item: com.applovin.impl.l2, state: com.applovin.impl.t2) {
        when (this.kind) {
            26 -> {
                com.applovin.impl.g0.a(this.first as com.applovin.impl.g0, this.second as List<*>, item, state)
            }
            else -> {
                com.applovin.impl.g7.a(this.first as com.applovin.impl.g7, this.second as com.applovin.impl.sdk.l, item, state)
            }
        }
    }

    /**
     * Kind 13 hands the store, the string and the database to SQLiteEventStore.r; any other kind
     * treats second as a MotionEvent and input as a j5.
     */
    override fun apply(input: Any?): Any? {
        when (this.kind) {
            13 -> {
                return SQLiteEventStore.r(this.first as SQLiteEventStore, this.second as String, input as SQLiteDatabase)
            }
            else -> return com.applovin.impl.sdk.ad.b.s(this.first as com.applovin.impl.sdk.ad.b, this.second as MotionEvent, input as com.applovin.impl.j5)
        }
    }

    override fun asSupplier(): Supplier<Any?> {
        return IoSupplierDefaults.asSupplier(this)
    }

    /**
     * Kind 11 lets RxWorker.b attach the completer to the RxSingle; any other kind lets WorkerKt.c
     * run the Function0 on the Executor and complete the future through completer.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (this.kind) {
            11 -> {
                return RxWorker.b(this.first as RxWorker, this.second as RxSingle, completer)
            }
            else -> return WorkerKt.c(this.first as Executor, this.second as Function0<Any?>, completer)
        }
    }

    /**
     * Kinds 5, 7 and 8 have their own bodies; every other kind starts LevelPlay initialisation.
     */
    override fun subscribe(emitter: ResultEmitter) {
        when (this.kind) {
            5 -> {
                val _this = this.first as ImageBindingHolder
                val listener = this.second as ImageLoadListener
                // The Glide request uses the context of the holder's binding root, and
                // GlideLoadAction reports to both the listener and the emitter.
                GlideExtKt.glide(_this.binding.getRoot().getContext(), GlideLoadAction(listener, emitter, _this, 13))
            }
            7 -> {
                val _this_ = this.first as RequestSender
                val resultBlock = this.second as RequestBlock
                // Each call takes a fresh ID from the generator and stamps it on the request, so
                // only the reply carrying that ID matches the filter below.
                val responseId = _this_.idGenerator.getNext()
                resultBlock.setResponseId(responseId)
                val responses = _this_.responses
                val matcher = ResponseMatcher(responseId, 28)
                val predicate = PredicateAdapter(matcher, 11)
                // toSingle ends the subscription after the first response that passes the ID
                // filter.
                val single = FilteredStream(responses, predicate, 2).toSingle()
                val onResponse = EmitterLambda(emitter, 1)
                // Errors on the response stream go to the default handler and are not forwarded to
                // this emitter.
                val disp: RxDisposable = single.subscribe(ConsumerAdapter(onResponse, 10), RxFunctions.defaultErrorHandler)
                // Disposing the emitter also disposes the pending response subscription
                val callback = Cancellable3 { DisposableRefs.dispose(disp) }
                DisposableRefs.set(emitter, CancellableWrapper(callback))
                val currentHandler = _this_.dispatcher as RequestDispatcher
                // The reply filter is subscribed before the request is sent, so the matching reply
                // already has a subscriber when it arrives.
                currentHandler.send(resultBlock)
            }
            8 -> {
                val source = this.first as RssFeedLoader
                val url = this.second as String
                try {
                    // A new RSSReader is built on every subscription from the loader's client and
                    // settings, and load runs on the subscribing thread.
                    val rssReader = RSSReader(source.httpClient as OkHttpClient, RSSConfig(source.rssSettings))
                    emitter.onResult(rssReader.load(url))
                } catch (e: Throwable) {
                    // Any Throwable from building the reader or loading the feed becomes a failure
                    // on the emitter rather than escaping subscribe.
                    emitter.onFailure(e)
                }
            }
            else -> {
                val context = this.first as Context
                val mediationListener = this.second as AdsInitCallback
                // InitResultRelay receives both the listener and the emitter, so the
                // initialisation outcome reaches both.
                LevelPlay.init(context, LevelPlayInitRequest.Builder("YOUR_LEVELPLAY_APP_KEY").build(), InitResultRelay(mediationListener, emitter))
                return
            }
        }
    }

    /**
     * Ignores kind and hands the Handler and Runnable to `S6$a`.b.
     */
    override fun cancel() {
        `S6$a`.b(this.first as Handler, this.second as Runnable)
    }

    /**
     * Runs as a SynchronizationGuard critical section; kind 17 gives Uploader.e the iterable, and
     * every other kind gives Uploader.h the map.
     */
    override fun execute(): Any? {
        return when (this.kind) {
            17 -> Uploader.e(this.first as Uploader, this.second as Iterable<*>)
            else -> Uploader.h(this.first as Uploader, this.second as HashMap<*, *>)
        }
    }

    override fun subscribe(emitter: StreamEmitter) {
        when (this.kind) {
            // Kind 9 bridges the Flow into the emitter, running within the given coroutine
            // context.
            9 -> RxConvertKt.a(this.first as CoroutineContext, this.second as Flow<*>, emitter)
            else -> {
                val uploadInteractor = this.first as InstrumentStreamSource
                val deviceId = this.second as RxStream
                val koinApp = DiContext.current()
                val instrumentId = uploadInteractor.instrumentId
                // The scope ID is the instrument ID as text, so every subscription for the same
                // instrument looks up the same scope.
                val scopeId = instrumentId.toString()
                val koinJavaComponent = InstrumentScopes.qualifier
                // Reuse the instrument's scope if it is already open, otherwise create it
                var scope = koinApp.scopeRegistry.scopes.get(scopeId) as DiScope?
                if (scope == null) {
                    scope = koinApp.createScope(scopeId, koinJavaComponent, null, null)
                }
                // The data source is resolved from the scope with the instrument ID as its
                // parameter.
                val mapper = scope.getInstance(DiParams.of(instrumentId), null, InstrumentDataSource::class) as InstrumentDataSource
                val referenceCounter = scope.get(ScopeReferenceCounter::class, null, null) as ScopeReferenceCounter
                // Each subscriber adds one to the scope's counter; the ScopeReleaseCancellable
                // below receives the same counter and scope.
                referenceCounter.incrementAndGet()
                // Output from the data source is forwarded to this emitter.
                mapper.setListener(EmitterForwarder(emitter, 0))
                val invoker = SourceLambda(mapper, 15)
                // Every item of the RxStream is handed to the data source through SourceLambda;
                // errors go to the default handler.
                val flow = deviceId.subscribe(ConsumerAdapter(invoker, 11), RxFunctions.defaultErrorHandler, RxFunctions.emptyAction)
                // Cancelling the stream passes the upstream subscription, counter, scope and data
                // source to ScopeReleaseCancellable.
                emitter.setCancellable(ScopeReleaseCancellable(flow, referenceCounter, scope, mapper))
            }
        }
    }

    /**
     * Ignores kind and returns SizeFileFilter.a for the stored filter and path.
     */
    override fun get(): Any? {
        return SizeFileFilter.a(this.first as SizeFileFilter, this.second as Path)
    }

    override fun getUnchecked(): Any? {
        return IoSupplierDefaults.getUnchecked(this)
    }

    /**
     * Fans one provider out to both handlers, first before second.
     */
    override fun handle(provider: Provider<Any?>) {
        (this.first as Deferred.DeferredHandler<Any?>).handle(provider)
        (this.second as Deferred.DeferredHandler<Any?>).handle(provider)
    }

    /**
     * Ignores kind; TextLinkScope.k measures the stored annotated range within the given scope.
     */
    override fun measure(scope: TextRangeLayoutMeasureScope): TextRangeLayoutMeasureResult {
        return TextLinkScope.k(this.first as TextLinkScope, this.second as AnnotatedString.Range<*>, scope)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The stored three-argument function is invoked via ViewExtKt.c with the view, the insets
        // and the stored Rect, and its result is returned as the consumed insets.
        return ViewExtKt.c(this.first as Function3<View, WindowInsetsCompat, Rect, WindowInsetsCompat>, this.second as Rect, view, insets)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val onBoardingActivity = this.first as OnboardingActivity
        val pageIndicatorView = this.second as OnboardingActivityBinding
        // A new indicator is inflated for each tab; attachToParent is false because setCustomView
        // below adds the view to the tab.
        val jumpDotBinding = TabIndicatorBinding.inflate(onBoardingActivity.getLayoutInflater(), pageIndicatorView.tabLayout, false)
        // The drawable is picked once from the position, e.g. tab 0 starts active and tab 2
        // inactive.
        if (position == 0) {
            jumpDotBinding.view.setBackgroundResource(R.drawable.page_indicator_horizontal_active)
        } else {
            jumpDotBinding.view.setBackgroundResource(R.drawable.page_indicator_horizontal_inactive)
        }
        tab.setCustomView(jumpDotBinding.getRoot())
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Kind 2 is the menu for one order, kind 3 the menu for a multi-selection, and every other
        // kind the wallet menu.
        when (this.kind) {
            2 -> {
                val view = this.first as OrderListView
                val order = this.second as OrderItem
                when (item.getItemId()) {
                    // The single order is wrapped in a one-element list so it goes through the
                    // same selection path as kind 3.
                    R.id.action_order_select -> (view as OrderListFragment).selectOrders(listOf(order), true)
                    R.id.action_cancel -> {
                        val orderListFragment = view as OrderListFragment
                        // The confirmation text embeds the order's title and details joined by a
                        // space.
                        val message = orderListFragment.requireContext().getString(R.string.cancel_order_parametrized, Texts.join(order.title, " ", order.details))
                        // Only the positive button acts, via DialogActionLambda with the fragment
                        // and order; a null negative listener just dismisses the dialog.
                        AlertDialog.Builder(orderListFragment.requireActivity()).setMessage(message)
                            .setPositiveButton(R.string.cancel_yes, DialogActionLambda(11, orderListFragment, order))
                            .setNegativeButton(R.string.no, null).create().show()
                    }
                }
            }
            3 -> {
                val view = this.first as OrderListView
                val selected = this.second as List<*>
                when (item.getItemId()) {
                    R.id.action_order_select -> (view as OrderListFragment).selectOrders(selected, true)
                    R.id.action_cancel -> (view as OrderListFragment).cancelSelectedOrders()
                }
            }
            else -> {
                val walletsAdapter = this.first as WalletsAdapter
                val wallet = this.second as WalletItem
                val selectSheetFragment = walletsAdapter.hostFragment
                val walletId = wallet.id
                when (item.getItemId()) {
                    R.id.action_select -> selectSheetFragment.selectWallet(walletId)
                    R.id.action_rename -> {
                        val currentName = wallet.name
                        // The names of all wallets in the current state, or an empty list when the
                        // state holds none, are passed to the rename dialog with the current name
                        // and ID.
                        val existingNames = selectSheetFragment.currentState().wallets?.map { it.name } ?: emptyList()
                        val dialog = RenameDialogFactory.newInstance(currentName, 20, walletId, existingNames)
                        dialog.show(selectSheetFragment.getChildFragmentManager(), null)
                    }
                    R.id.action_color -> {
                        val selectedColor = wallet.color
                        // Records which wallet the picker was opened for before showing it; the
                        // same fragment is set as the dialog's listener below.
                        selectSheetFragment.colorTargetId = walletId
                        val dialog = ColorPickerDialogFragment()
                        val args = Bundle()
                        // "selected" is omitted when the wallet has no color, while "clearing" is
                        // always set to true.
                        if (selectedColor != null) {
                            args.putParcelable("selected", selectedColor)
                        }
                        args.putBoolean("clearing", true)
                        dialog.setArguments(args)
                        dialog.listener = selectSheetFragment
                        dialog.show(selectSheetFragment.getChildFragmentManager(), null)
                    }
                }
            }
        }
        // Returns true for every item, including IDs not matched above, so the click is always
        // reported as handled.
        return true
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val mode = this.first as ListPreference
        val view = this.second as OrderbookSettingsFragment
        // Non-string values skip the update but still return true.
        val text = newValue as? String
        if (text != null) {
            val parsedValue = text.toIntOrNull()
            // Values outside the allowed set fall back to 100
            val validatedValue = parsedValue?.takeIf { itVal -> itVal in OrderbookDepths.allowed }
            // For example, "abc" parses to null and a number outside OrderbookDepths.allowed is
            // dropped, so both become 100 in the summary and the view model.
            val valueInt = validatedValue ?: 100
            mode.summary = valueInt.toString()
            view.settingsViewModel().setDepth(valueInt)
        }
        // Returning true lets the preference store the raw new value, even when the summary and
        // depth above were set to the fallback.
        return true
    }

    override fun then(task: Task<Any?>): Any? {
        val removal = this.first as TaskRegistry
        val locationKey = this.second as String
        // The lock is the registry object itself, so the removal from inFlight is atomic with
        // respect to other code that locks the same registry.
        synchronized(removal) {
            removal.inFlight.remove(locationKey)
            // The completed task itself becomes the continuation's result.
            return task
        }
    }

    /**
     * Ignores kind and passes first, second and b1 to v0.e.
     */
    override fun a(b1: com.applovin.impl.v0.b) {
        com.applovin.impl.v0.e(
            this.first as com.applovin.impl.v0,
            this.second as com.applovin.impl.v0.c,
            b1
        )
    }

    override fun subscribe(emitter: CompletionEmitter) {
        val newPin = this.first as String
        val confirmedPin = this.second as String

        // Checks run in this order and the first failure wins, e.g. new "12" with an empty
        // confirmation gives PinIsTooShort, and "1234" against "1235" gives PinsAreNotMatch.
        val pinValidationError: PinError? = when {
            newPin.isEmpty() -> PinError.PinIsEmpty
            // Length counts characters, so a four-character PIN such as "1234" passes this check.
            newPin.length < 4 -> PinError.PinIsTooShort
            confirmedPin.isEmpty() -> PinError.RepeatPinIsEmpty
            newPin != confirmedPin -> PinError.PinsAreNotMatch
            else -> null
        }

        if (pinValidationError == null) {
            emitter.onComplete()
        } else {
            // The error is wrapped in PinValidationException so subscribers receive the specific
            // PinError through onError.
            val pinException = PinValidationException(pinValidationError)
            emitter.onError(pinException)
        }
    }
}
