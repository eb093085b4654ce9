/*
 * Packs four untyped arguments and a case number into one Function0, so that different deferred
 * calls can share a single class. The primary constructor stores its arguments in the slot order
 * arg1, arg3, arg2, arg4. The secondary constructors take typed arguments and route them into
 * those slots; two of them fix the case number and one takes it from the caller. invoke switches
 * on caseIndex, casts each slot back to the type its branch expects, and calls that branch's
 * target. Two branches do more work inline: one starts a wallet connection, and one reports that a
 * session response was sent.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.BottomSheetScaffoldKt
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.DrawerKt
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.SwipeToDismissBoxKt
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.TooltipState
import androidx.compose.material3.internal.BasicTooltipKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.changelist.ChangeList
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.Density
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventState
import androidx.navigationevent.compose.RememberNavigationEventStateKt
import androidx.work.ForegroundInfo
import androidx.work.impl.utils.WorkForegroundUpdater
import com.coinbase.android.nativesdk.CoinbaseWalletSDKError
import com.valtatix.android.internal.common.JsonRpcResponse
import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.valtatix.android.internal.common.scope
import java.security.interfaces.ECPublicKey
import java.util.Date
import java.util.UUID
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Runs one of several deferred calls, chosen by caseIndex.
class DispatchFunction0(
    private val arg1: Any?,
    private val arg3: Any?,
    private val arg2: Any?,
    private val arg4: Any?,
    private val caseIndex: Int
) : Function0<Any?> {
    /**
     * Fixes caseIndex 11. Because the primary constructor takes arg3 as its second parameter, the
     * lists and the info land in the slots that the case-11 branch casts back.
     */
    constructor(
        arg1: NavigationEventState<*>?,
        arg2: NavigationEventInfo?,
        arg3: List<*>?,
        arg4: List<*>?
    ) : this(arg1, arg3, arg2, arg4, 11)

    /**
     * Fixes caseIndex 1, so the Long, String, selector and callback reach
     * ItemSelector.selectByText in the slots that branch reads.
     */
    constructor(
        arg2: Long?,
        arg3: String?,
        arg1: ItemSelector?,
        arg4: Function1<*, *>?
    ) : this(arg1, arg3, arg2, arg4, 1)

    /**
     * The caller supplies caseIndex, so the typed parameters guarantee nothing: the branch picked
     * must cast arg1, arg3, arg2 and arg4 to types these values actually have.
     */
    constructor(
        arg1: Enum<*>?,
        arg3: Density?,
        arg4: Function1<*, *>?,
        arg2: Any?,
        caseIndex: Int
    ) : this(arg1, arg3, arg2, arg4, caseIndex)

    /**
     * The casts run only here, so a constructor whose values do not fit caseIndex fails when
     * invoked, not when built. Nullable casts let null through, but branches 10 and 12 cast some
     * slots to non-null types and throw on null.
     */
    override fun invoke(): Any? {
        return when(this.caseIndex){
            // arg1 goes through uncast; only arg3 and arg4 are narrowed.
            7 -> {
                InfiniteTransitionKt.a(
                    arg1,
                    arg3 as InfiniteTransition.TransitionAnimationState<*, *>?,
                    arg2,
                    arg4 as InfiniteRepeatableSpec<*>?
                )
            }
            8 -> {
                ModalBottomSheetKt.b(
                    arg1 as SheetState?,
                    arg3 as CoroutineScope?,
                    arg2 as Animatable<*, *>?,
                    arg4 as Function0<*>?
                )
            }
            11 -> {
                RememberNavigationEventStateKt.a(
                    arg1 as NavigationEventState<*>?,
                    arg2 as NavigationEventInfo?,
                    arg3 as List<*>?,
                    arg4 as List<*>?
                )
            }
            3 -> {
                BottomSheetScaffoldKt.p(
                    arg1 as BottomSheetValue?,
                    arg3 as Density?,
                    arg2 as AnimationSpec<*>?,
                    arg4 as Function1<*, *>?
                )
            }
            // Unlike case 3, arg4 comes before arg2 in the call, matching this target's parameter
            // order.
            5 -> {
                DrawerKt.t(
                    arg1 as BottomDrawerValue?,
                    arg3 as Density?,
                    arg4 as Function1<*, *>?,
                    arg2 as AnimationSpec<*>?
                )
            }
            9 -> {
                NavigationDrawerKt.d(
                    arg1 as DrawerState?,
                    arg3 as Density?,
                    arg2 as FiniteAnimationSpec<*>?,
                    arg4 as FiniteAnimationSpec<*>?
                )
            }
            13 -> {
                SwipeToDismissBoxKt.h(
                    arg1 as SwipeToDismissBoxValue?,
                    arg3 as Density?,
                    arg4 as Function1<*, *>?,
                    arg2 as Function1<*, *>?
                )
            }
            1 -> {
                ItemSelector.selectByText(
                    arg2 as Long?,
                    arg3 as String?,
                    arg1 as ItemSelector?,
                    arg4 as Function1<*, *>?
                )
            }
            // No secondary constructor fixes index 0, so this branch is reached only through the
            // primary constructor with an explicit 0.
            0 -> {
                ItemSelector.selectFromList(
                    arg1 as ItemSelector?,
                    arg3 as List<*>?,
                    arg2 as Long?,
                    arg4 as Function1<*, *>?
                )
            }
            4 -> {
                ComposerImpl.d(
                    arg1 as ComposerImpl?,
                    arg3 as ChangeList?,
                    arg2 as SlotReader?,
                    arg4 as MovableContentStateReference?
                )
            }
            6 -> {
                FragmentNavigator.j(
                    arg1 as NavBackStackEntry?,
                    arg3 as NavigatorState?,
                    arg2 as FragmentNavigator?,
                    arg4 as Fragment?
                )
            }
            10 -> {
                // Wallet and view model are cast non-null and throw if those slots are empty; the
                // handler and state may be null.
                val wallet = arg1 as Wallet
                val viewModel = arg3 as ConnectViewModel
                val handler = arg2 as UriHandler?
                val state = arg4 as MutableState<*>?
                // Coinbase Wallet connects through its native SDK instead of a WalletConnect deep link.
                if (wallet.id == "fd20dc426fb37566d803205b19bbc1d4096b248ac04548e3cfb6b3a38bd033aa") {
                    // The success and error callbacks are made first and then wrapped, so the
                    // result of the handshake response reaches the view model's error path or the
                    // success callback.
                    val onSuccess = SuccessCallback(0)
                    val connector = viewModel.coinbaseConnector
                    val onError = ViewModelCallback(viewModel, 5)
                    // Fails before any session work if the client was never initialized.
                    val client = connector.coinbaseClient
                        ?: throw IllegalStateException("Coinbase Client needs to be initialized first using the initialize function")
                    val onConnected = ConnectorCallback(29, connector, onSuccess)
                    val onFailure = ErrorCallback(onError, 18)
                    // The handshake asks for one thing only: an accounts request.
                    val requests = listOf(RequestAction(AccountsRequest()))
                    val session = client.session as WalletSession
                    val onResponse = ResponseCallback(11, onConnected, onFailure)
                    val domain = session.domain as Uri
                    // The session is prepared before the request check, so a handshake that is
                    // then refused has still prepared it.
                    session.prepare()
                    // Requests the wallet refuses during a handshake fail it at once.
                    if (requests.any { it.request in HandshakeRules.unsupportedRequests }) {
                        onResponse.invoke(Result.failure<Any?>(CoinbaseWalletSDKError.InvalidHandshakeRequest), null)
                        return Unit
                    }
                    // Each handshake gets a fresh random id and the current time.
                    val uuid = UUID.randomUUID().toString()
                    val date = Date()
                    val publicKey: ECPublicKey = session.keys().publicKey()
                    val packageName = (session.appContext as Context).packageName
                    val content = HandshakeContent(packageName, domain.toString(), requests)
                    // The callback sent with the request is the same domain string already placed
                    // in the content.
                    val callback = domain.toString()
                    // HandshakeCallback gets the request list and onResponse, so the reply is
                    // matched against what was asked.
                    session.send(
                        HandshakeRequest(uuid, "1.0.4", publicKey, content, date, callback),
                        HandshakeCallback(0, requests, onResponse)
                    )
                } else {
                    val name = wallet.name
                    wallet.linkMode
                    // Every other wallet goes through connectWallet with the "mobile" label;
                    // DeepLinkCallback gets the URI handler, wallet and state, which may be null.
                    viewModel.connectWallet(name, "mobile", DeepLinkCallback(handler, wallet, state, 18))
                }
                // Both paths return Unit, and so does the early return on a refused handshake.
                Unit
            }
            2 -> {
                BasicTooltipKt.a(
                    arg1 as Function0<*>?,
                    arg3 as TooltipState?,
                    arg2 as CoroutineScope?,
                    arg4 as MutableState<*>?
                )
            }
            12 -> {
                // The response cast comes first, so a wrong type fails before the callback runs or
                // anything is logged.
                val response = this.arg4 as JsonRpcResponse
                (this.arg1 as Function0<*>).invoke()
                (this.arg3 as RespondSessionRequestUseCase)
                    .logger
                    .log(
                        StringBuilder().apply {
                            append("Session request response sent successfully on topic: ")
                            // The topic is appended as found; a null topic prints as "null".
                            append(this@DispatchFunction0.arg2 as String?)
                            append(", id: ")
                            append(response.id)
                        }.toString()
                    )
                // Runs the follow-up on the shared scope without waiting, so invoke returns Unit
                // while that work may still be running.
                scope.launch(
                    block = ResponseHandlingCoroutine(
                        this.arg3 as RespondSessionRequestUseCase,
                        response,
                        null,
                        1
                    )
                )
                Unit
            }
            else -> {
                // Any caseIndex not matched above, with no limit on its value, ends up in this
                // call.
                WorkForegroundUpdater.a(
                    arg1 as WorkForegroundUpdater?,
                    arg3 as UUID?,
                    arg2 as ForegroundInfo?,
                    arg4 as Context?
                )
            }
        }
    }
}
