package unnamed

import com.zalveria.android.feature.referral.data.PersistentReferralCodeStorage
import com.zalveria.android.feature.referral.data.model.LinkReferralRequest
import com.zalveria.android.feature.user.core.data.entity.AuthRequest
import com.zalveria.android.feature.user.core.data.entity.DeleteAccountRequest
import com.zalveria.android.feature.user.core.data.entity.DeleteAccountResponse
import com.zalveria.android.feature.user.core.data.entity.AuthResponse
import com.zalveria.android.feature.user.totp.data.PersistentTotpTokenStorage
import com.zalveria.android.network.websocket.error.response.ResponseError
import com.google.firebase.auth.EmailAuthProvider
import com.zalveria.android.util.FirebaseUserEmptyError
import io.reactivex.functions.Consumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AuthResultMapper.Companion.toAccount

/**
 * The user loop's effect handlers on the sign-in path (AuthEffectHandler kinds 1 to 6 and its last
 * one, LambdaDispatcher8 cases 20 and 22): the sign-in service's steps give an AuthState, failures go
 * to the effect sink, and the socket is authenticated with the user's ID token.
 */
class EffectHandlerFactory(
    val authProvider: UserAuthProvider,
    val totpTokenStorage: TotpTokenStorage
) : KoinComponent {

    val authDataSource: Lazy<RequestService> = inject()

    val apiClientLazy: Lazy<AppLifecycleController> = inject()

    private val userManager: Lazy<UserManager> = inject()

    /** The ID token of the signed-in user, which authReq sends. */
    val idTokenProvider: AuthResultMapper
        get() = authProvider as AuthResultMapper

    /** The one-time auth effects, which the screens read from UserManager.effects. */
    val effectSink: Consumer<AuthEffect> = Consumer { userManager.value.effectsSubject.onNext(it) }

    /** The current user, or a new anonymous one when nobody is signed in. */
    fun openDepositEffect(effect: OpenDepositEffect): io.reactivex.Single<AuthState> {
        val provider = authProvider as AuthResultMapper
        val user = provider.firebaseAuth.currentUser
        if (user != null) return io.reactivex.Single.just(user.toAccount(false))
        val signIn = io.reactivex.Single.create<Any> { emitter ->
            provider.firebaseAuth.signInAnonymously()
                .addOnSuccessListener(Executor { it.run() }) { emitter.onSuccess(it) }
                .addOnFailureListener(Executor { it.run() }) { emitter.tryOnError(it) }
        }
        return provider.mapResult(signIn, false)
    }

    /** Sign in with email and password; a failure also reaches the effect sink. */
    fun closePopupEffect(effect: ClosePopupEffect): io.reactivex.Single<AuthState> =
        runEmailTask(EmailAuthTask(authProvider as AuthResultMapper, effect.email, effect.password, 0))

    /** Sign up: links the email and password to the anonymous user; the made account completes the screen. */
    fun showDialog(effect: ShowDialogEffect): io.reactivex.Single<AuthState> =
        runEmailTask(EmailAuthTask(authProvider as AuthResultMapper, effect.email, effect.password, 1))
            .doOnSuccess { state -> if (state is SignedIn) effectSink.accept(AuthCompletedEffect) }

    /** Sends a password reset link; a refusal goes to the effect sink. */
    fun passwordChangeEffect(effect: ResetPasswordEffect): io.reactivex.Completable =
        io.reactivex.Completable.create(EmailActionEmitter(authProvider as AuthResultMapper, effect.email, 0))
            .doOnComplete { effectSink.accept(PasswordResetSent) }
            .doOnError { effectSink.accept(AuthErrorEffect(it)) }
            .onErrorComplete()

    /** Sends the verification link to the current user again; the sink hears where it went. */
    fun resendVerificationEmailEffect(effect: ResendVerificationEmail): io.reactivex.Completable =
        (authProvider as AuthResultMapper).sendVerificationLink(true)
            .doOnComplete { effectSink.accept(NotifyVerificationEmailSent(effect.email)) }
            .doOnError { effectSink.accept(AuthErrorEffect(it)) }
            .onErrorComplete()

    /** The signed-in user as the sign-in service now has it (its email may have been verified meanwhile). */
    fun verificationCheckEffect(): io.reactivex.Single<AuthState> {
        val provider = authProvider as AuthResultMapper
        val user = provider.firebaseAuth.currentUser
            ?: return AuthResultMapper.failure("Verification check failure, current user null")
        return io.reactivex.Single.create<AuthState> { emitter ->
            user.reload()
                .addOnSuccessListener(Executor { it.run() }) { emitter.onSuccess(user.toAccount(true)) }
                .addOnFailureListener(Executor { it.run() }) { emitter.tryOnError(it) }
        }
    }

    private val deleteAccountApi: Lazy<DeleteAccountApi> = inject()

    /** Deletes the signed-in account on the auth server, with a freshly obtained ID token. */
    fun deleteAccountEffect(): io.reactivex.Single<DeleteAccountResponse> =
        idTokenProvider.fetchIdToken(true)
            .flatMap { idToken -> deleteAccountApi.value.deleteAccount(DeleteAccountRequest(idToken)).subscribeOn(io.reactivex.schedulers.Schedulers.io()) }

    /**
     * Changes the email (AuthEffectHandler kind 16): the current email and password sign in again
     * first, then the new email gets its verification link; a refusal goes to the effect sink.
     */
    fun changeEmailEffect(request: ChangeEmailRequest): io.reactivex.Completable {
        val provider = authProvider as AuthResultMapper
        val reauthenticate = io.reactivex.Completable.create { emitter ->
            val user = provider.firebaseAuth.currentUser
            if (user == null) {
                emitter.onError(FirebaseUserEmptyError())
            } else {
                user.reauthenticate(EmailAuthProvider.getCredential(request.currentEmail, request.password))
                    .addOnSuccessListener(Executor { it.run() }) { emitter.onComplete() }
                    .addOnFailureListener(Executor { it.run() }) { emitter.tryOnError(it) }
            }
        }
        return reauthenticate
            .andThen(io.reactivex.Completable.create(EmailActionEmitter(provider, request.newEmail, 1)))
            .doOnComplete { effectSink.accept(VerificationNewEmailSent(request.newEmail)) }
            .doOnError { effectSink.accept(AuthErrorEffect(it)) }
            .onErrorComplete()
    }

    /** Leaves the signed-in account. */
    fun signOutEffect() {
        (authProvider as AuthResultMapper).firebaseAuth.signOut()
    }

    @Suppress("UNCHECKED_CAST")
    private fun runEmailTask(task: EmailAuthTask): io.reactivex.Single<AuthState> =
        io.reactivex.Single.defer { task.call() as io.reactivex.Single<AuthState> }
            .doOnSuccess { state ->
                if (state is AuthFailure) effectSink.accept(AuthErrorEffect(state.throwable))
            }

    /**
     * Each time the socket is connected, authReq goes out with a fresh ID token and the effect's
     * TOTP token, or else the stored one.
     */
    fun loadWalletEffect(effect: LoadWalletEffect): Observable<AuthResponse> =
        apiClientLazy.value.states.distinctUntilChanged().switchMap { state ->
            if (state != Connected) return@switchMap Observable.empty<AuthResponse>()
            val totpToken = effect.totpToken ?: (totpTokenStorage as PersistentTotpTokenStorage).token
            // Passing true requests a fresh ID token instead of a possibly expired cached one.
            io.reactivex.rxjava3.core.Single.create<String> { emitter ->
                val request = idTokenProvider.fetchIdToken(true).subscribe(emitter::onSuccess, emitter::tryOnError)
                emitter.setCancellable { request.dispose() }
            }
                .observeOn(Schedulers.io())
                .flatMap { idToken -> authDataSource.value.send(AuthRequest(idToken, totpToken)) }
                .cast(AuthResponse::class.java)
                // The socket is the signed-in account's now: a referral code kept for it is linked.
                .doOnSuccess { if (idTokenProvider.firebaseAuth.currentUser?.isAnonymous == false) linkReferral() }
                .toObservable()
        }

    private val totpAuthService: Lazy<TotpAuthService> = inject()

    private val appInstanceId: Lazy<com.zalveria.android.util.AppInstanceId> = inject()

    /**
     * The authenticator's code unlocks this device on the auth server (LambdaDispatcher8 case 24);
     * the TOTP token it answers is kept, so authReq sends it from now on (SaveTotpToken).
     */
    fun confirm2faEffect(code: String): io.reactivex.Single<String> =
        appInstanceId.value.getId()
            .flatMap { deviceId -> totpAuthService.value.authenticate(deviceId, code.toInt()) }
            .doOnSuccess { (totpTokenStorage as PersistentTotpTokenStorage).token = it }

    /** The referral code from a deep link or the sign-up form, until it is linked (AuthEffectHandler kind 11). */
    val referralStorage: ReferralCodeStorage by inject()

    /**
     * Links the kept referral code to the account (linkReferralReq). A linked code is dropped, and so
     * is one the server refuses (a ResponseError), so that it is not sent again; any other error only
     * logs and keeps the code for the next authentication.
     */
    fun linkReferral() {
        val code = referralStorage.getCode() ?: return
        idTokenProvider.fetchIdToken(true)
            .flatMap { token ->
                io.reactivex.Single.fromPublisher(authDataSource.value.send(LinkReferralRequest(token, code)).toFlowable())
            }
            .subscribe({ clearReferralCode() }, { throwable ->
                if (throwable is ResponseError) {
                    clearReferralCode()
                    timber.log.Timber.w(throwable.message)
                } else {
                    timber.log.Timber.w(throwable, "Error linking referral")
                }
            })
    }

    private fun clearReferralCode() {
        (referralStorage as PersistentReferralCodeStorage).codeDelegate = null
    }
}
