package unnamed

import com.zalveria.android.feature.user.core.data.entity.AuthResponse
import com.zalveria.android.feature.user.core.data.entity.AuthUpdateResponse
import com.zalveria.android.feature.user.core.data.entity.PurchaseDto
import com.zalveria.android.feature.user.core.domain.PersistentUserModelStorage
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.network.websocket.error.response.UndefinedResponseError
import com.zalveria.android.util.UserModelError
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The signed-in user as the app follows it: the latest user resource, which starts as Loading of
 * the stored user (as ProfileLoadingFunction starts the user loop), and the one-time auth effects,
 * such as a plan change. [handle] runs the user loop's effects on the sign-in path: the signed-in
 * account and the server's answer to authReq make the user; the server's authUpdate pushes change
 * it (the loop's event source, UserMobiusLoopFactory).
 */
class UserManager : KoinComponent {

    val userModelStorage: Lazy<PersistentUserModelStorage> = inject()

    /** Takes each new user resource; subscribers of [userResource] get the latest one. */
    val userSubject: BehaviorSubject<Resource<UserModel?>> = BehaviorSubject.create()

    /**
     * The first subscriber starts the user as the loop starts (ProfileLoadingFunction kind 1): the
     * stored user is loading, and the current sign-in user, or a new anonymous one, authenticates
     * the socket.
     */
    val userResource: Observable<Resource<UserModel?>> = Observable.defer {
        val start = synchronized(userSubject) {
            if (!userSubject.hasValue()) {
                userSubject.onNext(Loading(userModelStorage.value.userModel))
                true
            } else false
        }
        if (start) {
            handle(OpenDepositEffect)
            getKoin().getOrNull<WebSocketEventService>()?.events?.ofType(AuthUpdateResponse::class.java)?.subscribe(::onAuthUpdate)
        }
        userSubject
    }

    val effectsSubject: PublishSubject<AuthEffect> = PublishSubject.create()

    val effects: Observable<AuthEffect> = effectsSubject.hide()

    /** The user loop's handlers, where the user module is loaded; without them no effect runs. */
    private val effectHandlers: Lazy<EffectHandlerFactory?> = lazy { getKoin().getOrNull<EffectHandlerFactory>() }

    /** The account of the last sign-in step; the server's answer to authReq completes it. */
    @Volatile
    private var account: SignedIn? = null

    /** The socket authentication of the current account. */
    private val authentication = SerialDisposable()

    fun handle(effect: Any) {
        val handlers = effectHandlers.value ?: return
        when (effect) {
            is ResetPasswordEffect -> handlers.passwordChangeEffect(effect).subscribe()
            is ResendVerificationEmail -> handlers.resendVerificationEmailEffect(effect).subscribe()
            is OpenDepositEffect -> onAuthState(handlers.openDepositEffect(effect))
            is ClosePopupEffect -> onAuthState(handlers.closePopupEffect(effect))
            is ShowDialogEffect -> onAuthState(handlers.showDialog(effect))
            // A newly verified email reloads the user; an unchanged one leaves it as it is.
            is VerificationCheckAction -> handlers.verificationCheckEffect().subscribe({ state ->
                if (state is SignedIn && state.isEmailVerified && account?.isEmailVerified == false) {
                    onAuthState(Single.just(state))
                }
            }, { userSubject.onNext(Failure(it, userSubject.value?.data)) })
            // The account is left and a new anonymous user starts, as at the first start.
            is SignOutRequested -> {
                handlers.signOutEffect()
                account = null
                handle(OpenDepositEffect)
            }
            // The account is deleted on the auth server with a fresh ID token (AuthEffectHandler kinds 14
            // and 0); an answer other than OK is the server's error (TaggedFunction case 9), and a deleted
            // account is left as on sign-out.
            is DeleteAccountRequested -> handlers.deleteAccountEffect().subscribe({ response ->
                if (response.code == "OK") {
                    handle(SignOutRequested)
                } else {
                    handlers.effectSink.accept(AuthErrorEffect(UndefinedResponseError("delete", response.code, response.message)))
                }
            }, { handlers.effectSink.accept(AuthErrorEffect(it)) })
            is ChangeEmailRequest -> handlers.changeEmailEffect(effect).subscribe()
            is LoadWalletEffect -> authentication.set(
                handlers.loadWalletEffect(effect).subscribe(
                    { response -> account?.let { userSubject.onNext(Success(it.toUserModel(response))) } },
                    // The server's refusal is the user's failure (OnServerAuthFailure), e.g. Confirm2faRequired.
                    { userSubject.onNext(Failure(UserModelError(it), userSubject.value?.data)) }
                )
            )
            // The authenticator's code gives this device's TOTP token, which authenticates the socket
            // (On2faStateChanged); a refused code is the user's failure (On2faConfirmationFailure).
            is TwoFaConfirmationRequested -> {
                userSubject.onNext(Loading(userSubject.value?.data))
                handlers.confirm2faEffect(effect.code).subscribe(
                    { token -> handle(LoadWalletEffect(token)) },
                    { userSubject.onNext(Failure(UserModelError(it), userSubject.value?.data)) }
                )
            }
        }
    }

    /** The store that the sign-in screens dispatch their actions to. */
    fun store(): UserManager = this

    /** The same store, as the profile screen reaches it (`eventBus.dispatcher()`). */
    fun dispatcher(): UserManager = this

    /** A screen's action runs as the user loop's effect for it. */
    fun dispatch(action: Any) = handle(
        when (action) {
            is EmailSignInAction -> ClosePopupEffect(action.email, action.password)
            is RequestPasswordResetAction -> ResetPasswordEffect(action.email)
            // The profile screen's requests are about the signed-in user's email.
            is PasswordResetRequested -> account?.email?.let(::ResetPasswordEffect) ?: action
            is ResendEmailRequested -> account?.email?.let(::ResendVerificationEmail) ?: action
            is ScreenResumed -> VerificationCheckAction
            else -> action
        }
    )

    /** Takes the view model's requests, as [dispatch] does. */
    fun actions(): Consumer<Any> = Consumer { dispatch(it) }

    /**
     * A pushed authUpdate (TaggedFunction case 20: AuthUpdated) gives the signed-in user its new
     * statuses, purchases and limits, such as after a purchase.
     */
    private fun onAuthUpdate(resp: AuthUpdateResponse) {
        val user = (userSubject.value as? Success)?.data ?: return
        userSubject.onNext(Success(user.copy(
            status = resp.status?.filterNotNull().orEmpty(),
            purchases = resp.purchases?.mapNotNull(PurchaseDto::toPurchase).orEmpty(),
            invalidPurchases = resp.invalidPurchases?.mapNotNull(PurchaseDto::toPurchase).orEmpty(),
            limits = resp.limits.toLimits(),
        )))
    }

    /** A new account is loaded and authenticates the socket; a failure leaves the user as it is. */
    private fun onAuthState(step: Single<AuthState>) {
        step.subscribe({ state ->
            if (state is SignedIn) {
                account = state
                userSubject.onNext(Loading(userSubject.value?.data))
                handle(LoadWalletEffect(null))
            }
        }, { userSubject.onNext(Failure(it, userSubject.value?.data)) })
    }

    private fun SignedIn.toUserModel(response: AuthResponse) = UserModel(
        sessionId = UUID.randomUUID(),
        uid = uid,
        enabled2fa = response.enabled2fa ?: false,
        isAnonymous = isAnonymous,
        email = email,
        isEmailVerified = isEmailVerified,
        displayName = displayName,
        photoUrl = photoUrl?.toString(),
        providers = providers,
        status = response.status.orEmpty(),
        purchases = response.purchases?.mapNotNull { it.toPurchase() }.orEmpty(),
        limits = response.limits.toLimits(),
        properties = response.properties.orEmpty().filterValues { it != null }.mapValues { it.value!! },
        createdAt = response.createdAt,
        lastActive = response.lastActive?.let { Date(it) } ?: Date()
    )
}
