/*
 * Wraps one of many small actions in a no-argument function, chosen by an integer kind and run on
 * three stored values, arg0, arg1 and arg2. invoke() casts those values to the types its branch
 * expects and then does one of three things: it performs side effects and returns Unit, it
 * forwards the values to a helper and returns that helper's result, or, for kind 1, it returns a
 * live data object that the action fills later. Nothing in the object changes after construction,
 * so each call repeats the same work. A value stored under the wrong kind fails with
 * ClassCastException at call time, not at construction.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.b
import androidx.compose.foundation.pager.e
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.foundation.text.c
import androidx.compose.foundation.text.i
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.SheetState
import androidx.compose.material3.g
import androidx.compose.material3.i
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.changelist.a
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.UriHandler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.compose.a
import androidx.room.BaseRoomConnectionManager
import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.valtatix.android.internal.common.model.Pairing
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModel
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditEpoxyController
import com.zalveria.android.feature.alert.advanced.presentation.indicator.AlertIndicatorParametersEpoxyController
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorEpoxyController
import com.zalveria.android.network.websocket.entity.dto.NullableEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableFloatEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIntEnumIndicatorParameter
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

class ActionFunction2 : () -> Any? {
    /**
     * Kinds 0 to 28 select their own branch; any other value, including negatives, runs the
     * wallet-opening else branch.
     */
    private val kind: Int
    private val arg1: Any?
    private val arg2: Any?
    private val arg0: Any?

    constructor(kind: Int, arg0: String, arg1: Any?, arg2: Any?) {
        // This constructor takes kind first and requires arg0 to be a String, which fits kinds
        // such as 0, 1, 8, 16, 18 and 20 that read arg0 as text.
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg0 = arg0
    }

    /**
     * Most forwarding branches pass arg1 first, then arg0, then arg2; kinds 8 and 23 use other
     * orders, so check each call before reordering fields.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val base = arg0 as String
                @Suppress("UNCHECKED_CAST")
                val onEvent = arg1 as (String) -> Unit
                val account = arg2 as AccountData
                val address = account.address
                // Example: base "explorer" and address "abc" give "explorer/address/abc", which is
                // handed to the callback.
                val url = "$base/address/$address"
                onEvent(url)
                return Unit
            }
            1 -> {
                val viewModel = arg1 as AddAccountViewModel
                val discoverables = arg2 as AddAccountLoopFactory
                val walletType = arg0 as String
                // The live data is returned at once, before the scheduled work runs, so callers
                // observe it for the result rather than reading a value immediately.
                val resultLiveData = MutableLiveData<Any?>()
                val loopDefinition = AddWalletAction(viewModel, viewModel, discoverables, walletType, resultLiveData)
                val loopFuture = ActionCompletable(loopDefinition, 4)
                // subscribeOn moves the work to the background scheduler, and subscribe() starts
                // it.
                val scheduler = AppSchedulers.background
                val scheduledLoop = loopFuture.subscribeOn(scheduler)
                val completable = scheduledLoop.subscribe()
                // Registering the subscription with the view model's disposables ties its lifetime
                // to the other subscriptions held there.
                viewModel.disposables.add(completable)
                return resultLiveData
            }
            2 -> {
                val controller = arg1 as AdvAlertEditEpoxyController
                val model = arg0 as AdvAlertEditModel
                @Suppress("UNCHECKED_CAST")
                val fields = arg2 as List<Any?>
                // The field list goes to the controller helper unchanged, and its return value
                // becomes this call's result.
                return AdvAlertEditEpoxyController.invokePersistentCallback(controller, model, fields)
            }
            // Kinds 3, 4 and 5 differ only in the parameter type and the controller helper chosen;
            // the same ArrayList builder is passed straight through.
            3 -> {
                val controller = arg1 as AlertIndicatorParametersEpoxyController
                val param = arg0 as NullableFloatEnumIndicatorParameter
                @Suppress("UNCHECKED_CAST")
                val builder = arg2 as java.util.ArrayList<Any?>
                return AlertIndicatorParametersEpoxyController.selectFloatEnum(controller, param, builder)
            }
            4 -> {
                val controller = arg1 as AlertIndicatorParametersEpoxyController
                val param = arg0 as NullableIntEnumIndicatorParameter
                @Suppress("UNCHECKED_CAST")
                val builder = arg2 as java.util.ArrayList<Any?>
                return AlertIndicatorParametersEpoxyController.selectIntEnum(controller, param, builder)
            }
            5 -> {
                val controller = arg1 as AlertIndicatorParametersEpoxyController
                val param = arg0 as NullableEnumIndicatorParameter
                @Suppress("UNCHECKED_CAST")
                val builder = arg2 as java.util.ArrayList<Any?>
                return AlertIndicatorParametersEpoxyController.selectEnum(controller, param, builder)
            }
            6 -> {
                val manager = arg1 as ClientHandler
                val sendCallback = arg0 as ClientRequest
                val errorCallback = arg2 as ClientCallback
                // Returns Unit whatever the helper does, so callers get no result from kind 6.
                com.valtatix.appkit.client.a.a(manager, sendCallback, errorCallback)
                return Unit
            }
            7 -> {
                val onSuccess = arg1 as AwaiterQueue.Awaiter
                val onError = arg0 as AwaiterQueue
                val self = arg2 as ContextHolder
                // Kinds 7, 9, 13, 14, 17, 19, 21, 22 and 25 only cast and forward the three
                // values, returning whatever the called function returns.
                return AwaiterQueue.a(onSuccess, onError, self)
            }
            8 -> {
                val manager = arg1 as BaseRoomConnectionManager
                val wrapper = arg2 as BaseRoomConnectionManager.DriverWrapper
                val oldName = arg0 as String
                // Forwards arg1, then arg2, then arg0, in that order.
                return BaseRoomConnectionManager.DriverWrapper.a(manager, wrapper, oldName)
            }
            9 -> {
                val receiver = arg1 as BringIntoViewResponderNode
                val layoutCoordinates = arg0 as LayoutCoordinates
                @Suppress("UNCHECKED_CAST")
                val rectProvider = arg2 as () -> Any?
                return BringIntoViewResponderNode.a(receiver, layoutCoordinates, rectProvider)
            }
            10 -> {
                val pinner = arg1 as CertificatePinner
                @Suppress("UNCHECKED_CAST")
                var unverifiedChain = arg2 as List<Certificate>
                val host = arg0 as String
                // With no cleaner, or when the cleaner returns null, the unverified peer chain is
                // used as it is.
                val certificateChainCleaner = pinner.certificateChainCleaner
                if (certificateChainCleaner != null) {
                    val cleanedPeerQuery = certificateChainCleaner.clean(
                        unverifiedChain,
                        host
                    )
                    if (cleanedPeerQuery != null) {
                        unverifiedChain = cleanedPeerQuery
                    }
                }
                // Each certificate is cast to X509Certificate, so a chain containing any other
                // certificate type throws here; a three-certificate chain cleaned down to two
                // yields a list of two.
                return unverifiedChain.map { it as X509Certificate }
            }
            11 -> {
                val scope = arg0 as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val actionButtonHandler = arg2 as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val listener = arg1 as suspend () -> Unit
                // The state is set to InProgress before the launch, so observers see progress
                // before the suspend action starts; this branch never clears it.
                actionButtonHandler.setValue(ActionState.InProgress)
                // launch returns at once, so invoke returns Unit while the listener may still be
                // running.
                scope.launch { listener() }
                return Unit
            }
            12 -> {
                val block = arg1 as ChartFragment
                val levelId = arg0 as UUID
                val value = arg2 as BigDecimal
                val chartView = block.chartView
                // Any drawing already in progress is reset before the new line is added.
                chartView.resetShapeDrawing()
                // Converting to double can round BigDecimal values that have more significant
                // digits than a double holds.
                val valueDouble = value.toDouble()
                val chartContext = chartView.shapeFactory
                val shapesConfig = chartView.shapesConfig
                val shapeType = ShapeType2.HorizontalLine
                val config = shapesConfig.configFor(shapeType)
                val onValueChangedListener = AlertDrawer.SHAPE_TYPE
                // The line shape is built with levelId as its id, the horizontal-line config and
                // the chart's current draw context and style.
                val newLevel = HorizontalLineShapeFactory.createHorizontalLineShape(
                    levelId,
                    config,
                    chartContext.drawContext,
                    chartContext.currentStyle()
                )
                val shapeAPI = newLevel.anchor
                shapeAPI.price = valueDouble
                // The shape is added and committed before the redraw request, so the redraw
                // includes the new line.
                chartView.addShape(newLevel)
                chartView.commitShapes()
                chartView.postInvalidate()
                // The view model is told which shape type was created only after the chart has
                // been updated.
                block.shapeViewModel.onShapeCreated(shapeType)
                return Unit
            }
            13 -> {
                val view = arg1 as CoroutineScope
                val scope = arg0 as MutableState<*>
                @Suppress("UNCHECKED_CAST")
                val dropDownOffset = arg2 as TextFieldSelectionManager
                return c(view, scope, dropDownOffset)
            }
            14 -> {
                val view = arg1 as CoroutineScope
                val scope = arg0 as MutableState<*>
                @Suppress("UNCHECKED_CAST")
                val dropDownOffset = arg2 as TextFieldSelectionState
                return i(view, scope, dropDownOffset)
            }
            15 -> {
                val pinner = arg1 as CertificatePinner
                val handshake = arg0 as Handshake
                val address = arg2 as Address
                val x = ConnectPlan.x
                // The !! throws NullPointerException when the pinner has no chain cleaner; unlike
                // kind 10, there is no fallback to the raw chain.
                val cleaner = pinner.certificateChainCleaner!!
                // The handshake's peer certificates are cleaned against the host of the address
                // URL, and the cleaner's result is returned directly.
                return cleaner.clean(handshake.peerCertificates, address.url.host)
            }
            16 -> {
                val arg1 = arg1 as DisconnectSessionUseCase
                val arg0 = arg0 as String
                @Suppress("UNCHECKED_CAST")
                val arg2 = arg2 as () -> Any?
                arg1.logger.log("Disconnect sent successfully on topic: $arg0")
                arg1.sessionStorageRepository.deleteSession(Topic(arg0))
                arg1.jsonRpcInteractor.unsubscribe(Topic(arg0))
                arg2.invoke()
                return Unit
            }
            17 -> {
                val arg1 = arg1 as LifecycleOwner
                val arg0 = arg0 as Lifecycle.State
                @Suppress("UNCHECKED_CAST")
                val arg2 = arg2 as () -> Any?
                return a(arg1, arg0, arg2)
            }
            18 -> {
                val arg1 = arg1 as SendEventUseCase
                val arg0 = arg0 as String
                @Suppress("UNCHECKED_CAST")
                val arg2 = arg2 as () -> Any?
                arg1.logger.log("Event sent successfully, on topic: $arg0")
                arg2.invoke()
                return Unit
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val onDismiss = arg1 as () -> Any?
                return g(onDismiss, arg0 as String, arg2 as SoftwareKeyboardController)
            }
            20 -> {
                val useCase = arg1 as ExtendSessionUseCase
                val arg0 = arg0 as String
                @Suppress("UNCHECKED_CAST")
                val arg2 = arg2 as () -> Any?
                useCase.logger.log("Session extend sent successfully on topic: $arg0")
                arg2.invoke()
                return Unit
            }
            21 -> {
                val state = arg1 as State<*>
                val layoutInfoState = arg0 as State<*>
                @Suppress("UNCHECKED_CAST")
                val onClick3 = arg2 as () -> Any?
                return e(state, layoutInfoState, onClick3)
            }
            22 -> {
                val state = arg1 as State<*>
                val item = arg0 as LazyListState
                val scope = arg2 as LazyItemScopeImpl
                return b(state, item, scope)
            }
            // Forwards arg1, then arg2, then arg0, in that order.
            23 -> {
                val state = arg1 as SheetState
                val scope = arg0 as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                return i(state, arg2 as () -> Any?, scope)
            }
            24 -> {
                val cleaner = arg0 as SessionCleaner
                val topic = arg2 as Topic
                // Both removals share one runCatching: if deleteSession throws, removeKeys is
                // skipped, and the error is logged instead of rethrown.
                runCatching {
                    cleaner.sessionStorageRepository.deleteSession(topic)
                    cleaner.keyStore.removeKeys(topic.value)
                }.exceptionOrNull()?.let { cleaner.logger.error(it) }
                return Unit
            }
            25 -> {
                return a(arg1 as Anchor, arg0 as SlotWriter, arg2 as OperationErrorContext)
            }
            26 -> {
                val controller = arg1 as OrderConstructorEpoxyController
                val oldItem = arg0 as OrderFormList
                @Suppress("UNCHECKED_CAST")
                val newItem = arg2 as java.util.ArrayList<Any?>
                // The old form list and the new ArrayList go to the controller helper unchanged.
                return OrderConstructorEpoxyController.onListSelected(controller, oldItem, newItem)
            }
            27 -> {
                @Suppress("UNCHECKED_CAST")
                return PermissionHelperImpl.trackNotificationPermissionGranted(
                    arg1 as PermissionHelperImpl,
                    arg0 as Analytics.Screen,
                    arg2 as () -> Any?
                )
            }
            28 -> {
                val handler = arg1 as SessionProposalHandler
                val arg0 = arg0 as Pairing
                @Suppress("UNCHECKED_CAST")
                val arg2 = arg2 as () -> Any?
                handler.logger.log("Session proposal sent successfully, topic: ${arg0.topic}")
                arg2.invoke()
                return Unit
            }
            else -> {
                // This branch runs for every kind outside 0 to 28.
                val walletPickerViewModel = arg1 as WalletViewModel3
                val wallet = arg0 as Wallet
                val uriHandler = arg2 as UriHandler
                val walletName = wallet.name
                val linkMode = wallet.linkMode
                // The platform passed to openWallet is fixed to "web" in this branch.
                val platform = "web"
                // The callback handed to openWallet is another dispatcher set to kind 19, holding
                // the URI handler and the wallet.
                val callback = DispatchingFunction14(19, uriHandler as Any?, wallet as Any?)
                walletPickerViewModel.openWallet(walletName, platform, callback)
                return Unit
            }
        }
    }

    /**
     * This constructor takes kind last and arg1 before arg0, so callers must match this parameter
     * order rather than that of the first constructor.
     */
    constructor(arg1: Any?, arg0: Any?, arg2: Any?, kind: Int) {
        this.kind = kind
        this.arg1 = arg1
        this.arg0 = arg0
        this.arg2 = arg2
    }

    /**
     * Fixes kind 11 and stores each value in the field that branch 11 reads: the scope in arg0,
     * the action in arg1 and the state in arg2.
     */
    constructor(scope: CoroutineScope, state: MutableState<*>, onAction: suspend () -> Unit) {
        kind = 11
        arg0 = scope
        arg2 = state
        arg1 = onAction
    }
}
