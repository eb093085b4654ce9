/*
 * MultiCallback2 implements many unrelated callback interfaces at once, and each instance carries
 * an integer kind plus two untyped payloads, first and second, which every method casts to the
 * types it needs. Single-purpose methods ignore kind and simply assume their payload types. The
 * shared entry points, onMenuItemClick, get, onComplete, both subscribe methods and then, branch
 * on kind, and each has a final branch that catches every kind not named before it. A payload that
 * does not match the cast throws ClassCastException only when the method is called, so whoever
 * builds an instance must pair each kind with the interface it will be invoked through. The class
 * holds only vals, so nothing changes after construction; all side effects land on the objects
 * held in first and second.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.install.InstallException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.zalveria.android.R
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.feature.discover.DiscoverFragment
import com.zalveria.android.feature.note.presentation.InstrumentNoteListFragment
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.util.extensions.getClipboardManager
import com.zalveria.android.util.extensions.glide
import com.zalveria.android.util.extensions.preloadImageTo
import com.zalveria.android.util.extensions.putText
import java.io.File
import java.nio.file.Path
import java.util.Date
import java.util.function.BiConsumer
import java.util.function.BooleanSupplier
import java.util.function.Consumer
import java.util.function.IntConsumer
import kotlin.collections.first
import kotlinx.coroutines.Deferred
import okhttp3.Request
import org.apache.commons.io.FileUtils
import org.apache.commons.io.filefilter.AgeFileFilter
import org.apache.commons.io.filefilter.EmptyFileFilter
import org.apache.commons.io.filefilter.HiddenFileFilter
import org.apache.commons.io.function.IOBiConsumer
import org.apache.commons.io.function.IOBooleanSupplier
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOIntConsumer
import org.apache.commons.io.function.IOQuadFunction
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.function.IOTriFunction
import java.time.chrono.ChronoZonedDateTime

/**
 * Shared callback holder; [kind] selects which behavior runs and what [first] and [second] hold.
 */
class MultiCallback2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : IOSupplier<Any?>, PopupMenu.OnMenuItemClickListener, Reader,
    Continuation<Any?, Any?>, CallbackToFutureAdapter.Resolver<Any?>, TabLayoutMediator.TabConfigurationStrategy,
    OnCompleteListener<Any?>, IOBooleanSupplier, Cancellable, IOBiConsumer<Any?, Any?>,
    IOIntConsumer, IOQuadFunction<Any?, Any?, Any?, Any?, Any?>, IOTriConsumer<Any?, Any?, Any?>, IOTriFunction<Any?, Any?, Any?, Any?>,
    MenuItemListener2, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Casts both payloads to IOBiConsumer and passes them, together with p1 and p2, to e.c; kind
     * plays no part here.
     */
    override fun accept(p1: Any?, p2: Any?) {
        org.apache.commons.io.function.e.c(
            first as IOBiConsumer<Any?, Any?>,
            second as IOBiConsumer<Any?, Any?>,
            p1, p2
        )
    }

    /**
     * Hands this instance and p0 to e.a and returns whatever that call builds.
     */
    override fun andThen(p0: IOBiConsumer<Any?, Any?>): IOBiConsumer<Any?, Any?> {
        return org.apache.commons.io.function.e.a(this, p0)
    }

    /**
     * Chains p0 after this instance's accept(Int) through IntConsumers.andThen.
     */
    override fun andThen(p0: IOIntConsumer): IOIntConsumer {
        return IntConsumers.andThen(this, p0)
    }

    override fun andThen(p0: IOTriConsumer<Any?, Any?, Any?>): IOTriConsumer<Any?, Any?, Any?> {
        return org.apache.commons.io.function.o.a(this, p0)
    }

    /**
     * Kotlin cannot overload on return type alone, so the tri-function variant keeps the andThen
     * name and the quad-function variant below is named andThenQuad.
     */
    override fun andThen(p0: IOFunction<Any?, Any?>): IOTriFunction<Any?, Any?, Any?, Any?> {
        return TriFunctions.andThen(this, p0)
    }

    fun andThenQuad(p0: IOFunction<Any?, Any?>): IOQuadFunction<Any?, Any?, Any?, Any?, Any?> {
        return QuadFunctions.andThen(this, p0)
    }

    /**
     * Casts first to the tri-function and second to the follow-up function; a payload pair built
     * for another kind fails here with ClassCastException.
     */
    override fun apply(p1: Any?, p2: Any?, p3: Any?): Any? {
        return TriFunctions.applyThen(first as IOTriFunction<Any?, Any?, Any?, Any?>, second as IOFunction<Any?, Any?>, p1, p2, p3)
    }

    /**
     * Same pattern as the three-argument apply, but first must be an IOQuadFunction.
     */
    override fun apply(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return QuadFunctions.applyThen(
            first as IOQuadFunction<Any?, Any?, Any?, Any?, Any?>,
            second as IOFunction<Any?, Any?>, p1, p2, p3, p4
        )
    }

    /**
     * Passes the NavController in first, the NavigationView in second and the selected item to
     * NavigationUI.a; its Boolean becomes the listener's result.
     */
    override fun onNavigationItemSelected(p0: MenuItem): Boolean {
        return NavigationUI.a(first as NavController, second as NavigationView, p0)
    }

    /**
     * Casts both payloads to IOTriConsumer and passes them, with the three arguments, to o.b.
     */
    override fun accept(p1: Any?, p2: Any?, p3: Any?) {
        org.apache.commons.io.function.o.b(
            first as IOTriConsumer<Any?, Any?, Any?>,
            second as IOTriConsumer<Any?, Any?, Any?>, p1, p2, p3
        )
    }

    /**
     * These as* methods wrap this instance in the plain java.util.function type that each method
     * names.
     */
    override fun asBiConsumer(): BiConsumer<Any?, Any?> {
        return org.apache.commons.io.function.e.b(this)
    }

    override fun asBooleanSupplier(): BooleanSupplier {
        return BooleanSuppliers.asBooleanSupplier(this)
    }

    override fun asConsumer(): Consumer<Int> {
        return IntConsumers.asConsumer(this)
    }

    override fun asIntConsumer(): IntConsumer {
        return IntConsumers.asIntConsumer(this)
    }

    override fun asSupplier(): java.util.function.Supplier<Any?> {
        return Suppliers.asSupplier(this)
    }

    /**
     * Passes the Deferred in first, the value in second and the completer to CoroutineAdapterKt.a;
     * CallbackToFutureAdapter uses the returned object only to describe the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return CoroutineAdapterKt.a(first as Deferred<*>, second, completer)
    }

    /**
     * Passes t to IntConsumers.acceptBoth together with the two IOIntConsumer payloads.
     */
    override fun accept(t: Int) =
        IntConsumers.acceptBoth(first as IOIntConsumer, second as IOIntConsumer, t)

    /**
     * Calls FileUtils.t with the File in first and the ChronoZonedDateTime in second; the nullable
     * cast lets second be null.
     */
    override fun getAsBoolean(): Boolean {
        return FileUtils.t(first as File, second as ChronoZonedDateTime<*>?)
    }

    /**
     * Every branch returns true, so each click is reported as handled, even when no branch matches
     * the item id. Kind 1 takes second as a list of alerts for bulk actions, kind 2 takes a single
     * alert, and every other kind takes a note shown in an InstrumentNoteListFragment.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (kind == 1) {
            val itemId = item.itemId
            // The host is cast to AlertListFragment only inside a matched branch, so an id that
            // matches no branch never touches the cast.
            val host = first as AlertListHost
            val alerts = second as List<AdvAlertBase>

            when (itemId) {
                // Only select-all uses the alert list held in second; the other bulk actions act
                // on the fragment by AlertRemoveType.
                R.id.action_alert_select_all -> {
                    (host as AlertListFragment).selectAlerts(
                        alerts,
                        true
                    )
                }

                R.id.action_alert_activate_triggered -> {
                    (host as AlertListFragment).setEnabledForType(
                        AlertRemoveType.Filled
                    )
                }

                R.id.action_alert_activate_expired -> {
                    (host as AlertListFragment).setEnabledForType(
                        AlertRemoveType.Expired
                    )
                }

                R.id.action_alert_activate_inactive -> {
                    (host as AlertListFragment).setEnabledForType(
                        AlertRemoveType.Disabled
                    )
                }

                // Deactivate reads the view model's current alerts rather than the list in second
                // and keeps only the Enabled ones. It skips the update when none remain; from
                // three alerts with one Enabled, updateStatus receives a one-item list.
                R.id.action_alert_deactivate -> {
                    val viewModel = (host as AlertListFragment).viewModel
                    val alerts2 = viewModel.alerts
                    if (alerts2 != null) {
                        val list2 = alerts2.filter {
                            it.status == AlertStatus.Enabled
                        }
                        if (list2.isNotEmpty()) {
                            viewModel.updateStatus(list2, AlertStatus.Disabled)
                        }
                    }
                }

                R.id.action_alert_remove_all -> {
                    (host as AlertListFragment).removeByType(
                        AlertRemoveType.All
                    )
                }

                R.id.action_alert_remove_triggered -> {
                    (host as AlertListFragment).removeByType(
                        AlertRemoveType.Filled
                    )
                }

                R.id.action_alert_remove_expired -> {
                    (host as AlertListFragment).removeByType(
                        AlertRemoveType.Expired
                    )
                }

                R.id.action_alert_remove_inactive -> {
                    (host as AlertListFragment).removeByType(
                        AlertRemoveType.Disabled
                    )
                }
            }

            return true
        }
        // Any kind other than 1 and 2 ends up here, so a new kind must be tested before this line
        // or it is handled as a note menu.
        if (kind != 2) {
            val itemId2 = item.itemId
            val fragment = first as InstrumentNoteListFragment
            val note = second as NoteHolder
            // Copy puts the note text on the clipboard, then shows feedback with a second
            // requireContext call; requireContext throws if the fragment is not attached.
            if (itemId2 == R.id.action_note_copy) {
                val text = note.text
                val ctx = (first as InstrumentNoteListFragment).requireContext()
                ctx.getClipboardManager().putText(text)
                val ctx2 = (first as InstrumentNoteListFragment).requireContext()
                CopyFeedback.show(ctx2)
            } else if (itemId2 != R.id.action_note_remove) {
                if (itemId2 == R.id.action_note_edit) {
                    fragment.startEditing(note)
                }
            } else {
                val viewModel2 = (first as InstrumentNoteListFragment).notesViewModel
                val id = note.id
                // Removal needs the loaded list: a null value, a result that is not a success, or
                // an id that is not found all fall through without any change.
                val value = viewModel2.notes.value
                if (value != null) {
                    val success = value.takeIfSuccess()
                    if (success != null) {
                        // withIndex keeps each note's position, so a note found at index 2 becomes
                        // IndexedNoteDraft(2, …) holding a copy of its id, text and date.
                        val list3 = success.withIndex().find {
                            it.value.id == id
                        }
                        if (list3 != null) {
                            val holder = list3.value
                            val draft = IndexedNoteDraft(
                                list3.index,
                                NoteDraft(
                                    holder.id,
                                    holder.text,
                                    holder.date
                                )
                            )
                            val list4 = listOf(draft)
                            // The draft goes to removedNotes first, then a RemoveNotes action
                            // naming only this id goes to actions.
                            viewModel2.removedNotes.accept(list4)
                            viewModel2.actions.accept(RemoveNotes(listOf(id)))
                            return true
                        }
                    }
                }
            }
            return true
        }
        // Kind 2 handles one alert's own menu, with the alert held in second.
        val action = item.itemId
        val host1 = first as AlertListHost
        val alert = second as AdvAlertBase
        val fragment = host1 as AlertListFragment

        when (action) {
            R.id.action_alert_activate -> {
                fragment.setAlertEnabled(alert, true)
            }

            R.id.action_alert_deactivate -> {
                fragment.setAlertEnabled(alert, false)
            }

            R.id.action_alert_select -> {
                fragment.selectAlerts(listOf(alert), true)
            }

            R.id.action_alert_edit -> {
                fragment.openAlertEdit(alert)
            }

            R.id.action_alert_color -> {
                // The alert is stored in pendingAlert before the picker is shown, so it is already
                // set when the picker appears.
                fragment.pendingAlert = alert
                fragment.showColorPicker()
            }

            R.id.action_alert_remove -> {
                // Removal skips the fragment helpers and goes straight to the view model with a
                // one-item list.
                fragment.viewModel.removeAlerts(listOf(alert))
            }
        }

        return true
    }

    /**
     * Kinds 0, 11 and 18 pass a file filter and a Path to that filter's a method, and kind 20
     * passes an IOFunction and an IOSupplier to g.q. Every other kind treats second as a plain
     * Supplier and calls g.r.
     */
    override fun get(): Any? {
        return when (kind) {
            0 -> AgeFileFilter.a(first as AgeFileFilter, second as Path)
            11 -> EmptyFileFilter.a(first as EmptyFileFilter, second as Path)
            18 -> HiddenFileFilter.a(first as HiddenFileFilter, second as Path)
            20 -> org.apache.commons.io.function.g.q(
                first as IOFunction<Any?, Any?>,
                second as IOSupplier<Any?>
            )

            else -> org.apache.commons.io.function.g.r(
                first as IOFunction<Any?, Any?>,
                second as java.util.function.Supplier<Any?>
            )
        }
    }

    override fun getUnchecked(): Any? {
        // Passes this instance to Suppliers.getUnchecked.
        return Suppliers.getUnchecked(this)
    }

    override fun onComplete(complete: Task<Any?>) {
        // Kind 12 forwards to EnhancedIntentService.b; every other kind treats the task as the
        // in-app update result for the AppUpdateController in first.
        when (kind) {
            12 -> {
                EnhancedIntentService.b(
                    first as EnhancedIntentService,
                    second as Intent,
                    complete
                )
            }

            else -> {
                val controller = first as AppUpdateController
                val activity = second as Activity
                var error: Exception?
                if (complete.isSuccessful) {
                    // The result is read as a nullable Int: -1 registers an InAppUpdateListener
                    // bound to the controller and activity, and 0 sets FlexibleIgnoredByUser. Any
                    // other value, or null, leaves updateState unchanged.
                    val result = complete.result as Int?
                    if (result != null && result == -1) {
                        controller.appUpdateManager.registerListener(
                            InAppUpdateListener(
                                controller,
                                activity
                            )
                        )
                    } else if (result != null && result == 0) {
                        controller.updateState =
                            AppUpdateState.FlexibleIgnoredByUser
                    }
                } else {
                    error = complete.exception
                    // Only an InstallException whose errorCode is -6 goes unlogged; every other
                    // failure is logged. In both cases the state becomes NotAllowed.
                    if (error !is InstallException || error.errorCode != -6) {
                        error = complete.exception
                        Logger5.e(error)
                    }

                    controller.updateState = AppUpdateState.NotAllowed
                }
            }
        }
    }

    /**
     * Only second is used, as a DiscoverFragment for string lookups. Positions 0, 1 and 2 get the
     * coins, categories and sectors titles, and any other position throws, so the pager must not
     * have more than three pages.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val requireContext =
            (second as DiscoverFragment).requireContext()
        val text = when (position) {
            0 -> requireContext.getString(R.string.discover_tab_coins)
            1 -> requireContext.getString(R.string.discover_tab_categories)
            2 -> requireContext.getString(R.string.discover_tab_sectors)
            else -> throw IllegalStateException("Wrong position")
        }

        tab.text = text
    }

    /**
     * Kind 14 sends a verification email to the FirebaseUser with the mapper's action code
     * settings and wires success and failure to the emitter. Any other kind calls preloadImageTo
     * with the string in second.
     */
    override fun subscribe(emitter: Emitter2) {
        if (kind == 14) {
            val user = first as FirebaseUser
            val authResultMapper = second as AuthResultMapper

            val task = user.sendEmailVerification(
                authResultMapper.actionCodeSettings
            )
            task.addOnSuccessListener(
                DelegatingCallback2(
                    EmitterDelegate(emitter, 4),
                    19
                )
            ).addOnFailureListener(
                DelegatingCallback(emitter, 5)
            )
        } else {
            val context = first as Context
            val uri = second as String
            context.preloadImageTo(uri, emitter)
        }
    }

    /**
     * Kind 3 registers a response and streams its first result, 5 passes href to the context's
     * glide extension, and 16 queries subscription products. Every other kind enqueues the Request
     * on the client held by the ClientTransformer in first.
     */
    override fun subscribe(p0: ObservableEmitter) {
        when (kind) {
            3 -> {
                val responseOut = first as ResponseCache
                val response = second as AbstractResponseEvent

                val responseId: String
                val isNewResponse: Boolean

                // Reuse the id already assigned to this response, otherwise register it under a new one
                synchronized(responseOut.responsesById) {
                    // The lock makes the containsValue check and the insert a single step, so two
                    // concurrent subscriptions for the same response cannot receive two ids.
                    if (responseOut.responsesById.containsValue(response)) {
                        // A known response reuses the first key that maps to it; with
                        // responsesById holding a mapped to this response, responseId is a and
                        // isNewResponse is false.
                        responseId = responseOut.responsesById.filterValues {
                            it == response
                        }.keys.first()
                        isNewResponse = false
                    } else {
                        responseId = responseOut.idGenerator.getNext()
                        responseOut.responsesById[responseId] = response
                        isNewResponse = true
                    }
                }

                // The id is written onto the response before the stream is built, whether the id
                // was reused or newly generated.
                response.responseId = responseId
                // Only the first result is taken; errors go to DefaultHandlers.errorHandler rather
                // than to the emitter.
                val subscription = StreamOperator(
                    responseOut.apiClient,
                    FunctionWrapper(StringFunction(responseId, 10), 1),
                    2
                ).firstResult().subscribe(
                    ConsumerFunction2(
                        ResponseCallback(19, responseOut, p0),
                        4
                    ), DefaultHandlers.errorHandler
                )
                // Cancelling the emitter runs ResponseCleanup with the cache, the subscription and
                // the id.
                DisposableRefs.set(
                    p0,
                    CancellationHandle(ResponseCleanup(responseOut, subscription, responseId))
                )

                val state = responseOut.connectionState
                // Registration happens only for a newly stored response while the connection is
                // Connected, so a reused id does not register the response a second time.
                if (state is Connected && isNewResponse) {
                    (responseOut.lifecycle as ResponseLifecycle).register(response)
                }
            }

            5 -> {
                val coinDetailsViewModel = first as CoinDetailsViewModel
                val href = second as String
                // Passes href and the emitter into the glide extension on the view model's
                // context.
                coinDetailsViewModel.context.glide(DispatchFunction1(0, href, p0))
            }

            16 -> {
                val productList = first as ArrayList<*>
                val billingClient = second as BillingClientHandle
                val builder = ProductDetailsQuery()
                builder.setProductList(
                    productList.map {
                        ProductBuilder().apply {
                            productId = it as String
                            productType = "subs"
                        }.build()
                    }
                )
                // A null product list raises IllegalArgumentException before the query is built.
                if (builder.productList == null) {
                    throw IllegalArgumentException("Product list must be set to a non empty list.")
                }
                val flowParams = ProductDetailsQuery(builder)
                // Query results reach the emitter through BillingCallbacks.
                billingClient.queryProducts(
                    flowParams,
                    BillingCallbacks(p0, 3)
                )
            }

            else -> {
                (first as ClientTransformer).client.newCall(
                    second as Request
                ).enqueue(
                    DispatchingFunction12(p0, 6)
                )
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Kinds 6 and 7 pass the ConfigFetchHandler, with a Date or a HashMap, to its c or d
        // method. Every other kind passes the ConfigRealtimeHttpClient and a Task to a. The value
        // returned becomes the continuation's result.
        when (kind) {
            6 -> {
                return ConfigFetchHandler.c(
                    first as ConfigFetchHandler,
                    second as Date,
                    task
                )
            }

            7 -> {
                return ConfigFetchHandler.d(
                    first as ConfigFetchHandler,
                    second as java.util.HashMap<*, *>,
                    task
                )
            }

            else -> {
                return ConfigRealtimeHttpClient.a(
                    first as ConfigRealtimeHttpClient,
                    second as Task<*>,
                    task
                )
            }
        }
    }

    /**
     * No implemented interface declares this method, so it runs only when called directly. Every
     * stage checks CrashGuard first and hands any Throwable to CrashGuard.handleThrowable instead
     * of letting it escape.
     */
    fun activateApp() {
        val settings = first as com.facebook.internal.v?
        val appId = second as String
        if (!CrashGuard.isCrashing(CodelessSetup::class.java)) {
            try {
                // A null settings object makes codelessEnabled false; otherwise settings.g
                // decides.
                val codelessEnabled = settings != null && settings.g
                val setupEnabled: Boolean
                if (!CrashGuard.isCrashing(com.facebook.y::class.java)) {
                    // A Throwable from the com.facebook.y calls is reported to CrashGuard and
                    // counted as false, which skips the session check.
                    setupEnabled = try {
                        com.facebook.y.a.e()
                        com.facebook.y.g.a()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(com.facebook.y::class.java, e)
                        false
                    }
                } else {
                    setupEnabled = false
                }
                if (codelessEnabled && setupEnabled) {
                    val setup = CodelessSetup
                    if (!CrashGuard.isCrashing(setup)) {
                        try {
                            // Starts the session check only once
                            if (!CodelessSetup.sessionCheckStarted) {
                                // The flag is set before the task is submitted, so a later call
                                // sees it as started even if execute throws.
                                CodelessSetup.sessionCheckStarted = true
                                com.facebook.j.c().execute(AppIdTask(appId, 0))
                            }
                        } catch (e: Throwable) {
                            CrashGuard.handleThrowable(setup, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(CodelessSetup::class.java, e)
            }
        }
    }

    /**
     * Casts first to AssetRequest and second to AssetLoader. Loader and file are stored before
     * onComplete runs, so the callback reads the new values; a null onComplete just leaves the
     * fields updated.
     */
    override fun onFileChanged(file: File) {
        val reqWrapper = first as AssetRequest
        val loadedAsset = second as AssetLoader
        reqWrapper.loader = loadedAsset
        reqWrapper.file = file
        val onComplete = reqWrapper.onComplete
        if (onComplete != null) {
            onComplete.run()
        }
    }
}
