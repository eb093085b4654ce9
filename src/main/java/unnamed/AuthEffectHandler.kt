/*
 * Turns one auth-related message into the work it triggers, with the branch chosen by the kind
 * given at construction. Most branches build and return a reactive value from the host's
 * collaborators: userApi, authProvider, the lazy API and request services, advertLoader and
 * billingFlow. Branches 3, 9 and 11 act at once and return Unit. Every branch first casts the
 * message to the type it expects, so a message of any other type makes that cast throw. Branch 14
 * creates a kind-0 handler of this same class and uses it as its delete-account step, so the two
 * branches share one request path.
 */
package unnamed

import com.zalveria.android.feature.referral.data.PersistentReferralCodeStorage
import com.zalveria.android.feature.user.core.data.entity.DeleteAccountRequest
import com.zalveria.android.network.websocket.error.response.ResponseError
import com.zalveria.android.network.websocket.polling.event.ReceiptDto
import com.zalveria.android.util.extensions.retryOnceIf
import io.reactivex.schedulers.Schedulers

// Handles one kind of auth effect; the kind picks the branch in invoke.
class AuthEffectHandler(
    val host: EffectHandlerFactory,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(message: Any?): Any? {
        return when (kind) {
            0 -> {
                val idToken = message as String
                // The id token is sent in a DeleteAccountRequest, and the call is subscribed on
                // the io scheduler so the network work runs off the caller's thread.
                host.userApi.deleteAccount(DeleteAccountRequest(idToken)).subscribeOn(Schedulers.io())
            }
            1 -> {
                val effect = message as ClosePopupEffect
                // authProvider is cast to AuthResultMapper here and in most later branches, so a
                // host holding another provider type fails on the cast.
                val provider = host.authProvider as AuthResultMapper
                // The email and password task is built in mode 0 and then passed to
                // CircuitBreaker2 together with an UnstableCollector5 step that holds the host and
                // the effect.
                val deferred = GetCurrentUserError(
                    EmailAuthTask(provider, effect.email, effect.password, 0),
                    0
                )
                CircuitBreaker2(
                    deferred,
                    FunctionAdapter3(UnstableCollector5(23, host, effect), 11),
                    0
                )
            }
            2 -> {
                val effect = message as ShowDialogEffect
                val provider = host.authProvider as AuthResultMapper
                // This is the same email and password task as branch 1, but in mode 1 and with no
                // follow-up step.
                GetCurrentUserError(
                    EmailAuthTask(provider, effect.email, effect.password, 1),
                    0
                )
            }
            3 -> {
                val state = message as AuthState
                // Only an AuthFailure causes an AuthErrorEffect carrying its throwable to be sent
                // to effectSink. Every other state is ignored, and branch 9 repeats this logic
                // exactly.
                if (state is AuthFailure) {
                    host.effectSink.accept(AuthErrorEffect(state.throwable))
                }
                Unit
            }
            4 -> {
                val effect = message as ResetPasswordEffect
                val provider = host.authProvider as AuthResultMapper
                val completable = CompletableAdapter(CriticalSection3(provider, effect.email, 0), 1)
                // The reset completable is mapped to the value ResetPasswordRequest, and
                // OnErrorReturnSingle attaches ErrorHandler4(14) to handle a failure.
                OnErrorReturnSingle(
                    completable.thenReturn(ResetPasswordRequest),
                    ErrorHandler4(14),
                    null
                )
            }
            5 -> {
                message as OpenDepositEffect
                val provider = host.authProvider as AuthResultMapper
                val auth = provider.firebaseAuth
                val emitter = EmitterObservable(AuthStateEmitter(auth), 3)
                // firstOrError keeps only the first auth state emitted from firebaseAuth, so later
                // auth changes never reach the provider callback, and an empty stream becomes an
                // error.
                val first = ObservableAdapter(emitter, 1).firstOrError()
                val mapper = MapperAdapter(ProviderCallback(provider, 2), 12)
                val flatMapped = CircuitBreaker2(first, mapper, 0)
                CircuitBreaker2(flatMapped, FunctionAdapter2(CsvAdapter(8), 11), 1)
            }
            6 -> {
                val effect = message as LoadWalletEffect
                val apiClient = host.apiClientLazy.value as ApiClient2
                // Each state from the API client is flatMapped through a step holding the host and
                // the effect, so this result keeps emitting for as long as states arrive.
                apiClient.states.flatMap(
                    FunctionAdapter3(UnstableCollector5(22, host, effect), 10)
                )
            }
            7 -> {
                message as OpenMarketEffect
                val provider = host.authProvider as AuthResultMapper
                // This is a provider-backed Single with CsvAdapter(7) applied through
                // CircuitBreaker2 in mode 1, and the effect's contents are not used.
                val single = SingleAdapter(ProviderOnSubscribe(provider), 1)
                CircuitBreaker2(single, FunctionAdapter2(CsvAdapter(7), 10), 1)
            }
            8 -> {
                val effect = message as SignInWithGoogle
                val provider = host.authProvider as AuthResultMapper
                // Google sign-in passes the effect's idToken and the provider to CallableTask(9),
                // which is then wrapped the same way as the email tasks.
                GetCurrentUserError(
                    CallableTask(9, provider, effect.idToken),
                    0
                )
            }
            9 -> {
                val state = message as AuthState
                if (state is AuthFailure) {
                    host.effectSink.accept(AuthErrorEffect(state.throwable))
                }
                Unit
            }
            10 -> {
                message as FetchAction
                val provider = host.authProvider as AuthResultMapper
                val completion = CompletableAdapter(ProviderAction(provider, 15), 4)
                val currentUser = MaybeAdapter(CurrentUserSource(provider.firebaseAuth), 0).toSingle()
                // The current user is read from provider.firebaseAuth as a Single and passed to
                // mapResult with false, and InstrumentFlow pairs that result with the provider
                // action completable.
                InstrumentFlow(provider.mapResult(currentUser, false), completion)
            }
            11 -> {
                val throwable = message as Throwable
                // A ResponseError clears the stored referral code by setting its delegated
                // property to null, then logs only the message. Any other throwable leaves the
                // code untouched and is logged together with its stack.
                if (throwable is ResponseError) {
                    val storage = host.referralStorage as PersistentReferralCodeStorage
                    storage.codeDelegate.setValue(
                        storage,
                        PersistentReferralCodeStorage.delegatedProperties[0],
                        null
                    )
                    Logger5.logger.w(throwable.message)
                } else {
                    Logger5.logger.w(throwable, "Error linking referral")
                }
                Unit
            }
            12 -> {
                val effect = message as CopyTextEffect
                // fetchIdToken is called with true. The resulting token feeds a step holding the
                // host and the effect, CsvAdapter(19) is then applied, and ErrorHandler4(12)
                // receives any error.
                val idToken = (host.authProvider as AuthResultMapper).fetchIdToken(true)
                val flatMapped = CircuitBreaker2(
                    idToken,
                    FunctionAdapter3(UnstableCollector5(24, host, effect), 12),
                    0
                )
                val mapped = CircuitBreaker2(flatMapped, FunctionAdapter2(CsvAdapter(19), 9), 1)
                OnErrorReturnSingle(mapped, ErrorHandler4(12), null)
            }
            13 -> {
                message as RequestLogoutEffect
                val repository = host.requestServiceLazy.value as AlertWebSocketRepository
                val connection = repository.client().connection()
                // The logout request is flatMapped onto the client's connection, and retryOnceIf
                // receives isInvalidUserCheck as its condition. The retried value then has
                // logUnhandledError attached through doOnErrorChecked.
                val retried = retryOnceIf(
                    ValueUtils.mapSingleChecked(
                        connection,
                        FlatMapFunction(RepositoryRequest(repository, 10), 0),
                        "flatMap(...)",
                    ),
                    RetryPolicy.isInvalidUserCheck,
                )
                ValueUtils.doOnErrorChecked(
                    retried,
                    ValueUtils.errorConsumer(RetryPolicy.logUnhandledError, retried),
                    "doOnError(...)",
                )
            }
            14 -> {
                message as ClearCacheEffect
                // The token from asFlowState goes into a kind-0 handler, which issues the
                // delete-account call. CsvAdapter(9) and ErrorHandler4(13) follow.
                val idToken = CommonHelpers.asFlowState(host.authProvider)
                val deleted = CircuitBreaker2(
                    idToken,
                    FunctionAdapter2(AuthEffectHandler(host, 0), 12),
                    0
                )
                val mapped = CircuitBreaker2(deleted, FunctionAdapter2(CsvAdapter(9), 13), 1)
                OnErrorReturnSingle(mapped, ErrorHandler4(13), null)
            }
            15 -> {
                message as ShowToastEffect
                val config = (host.advertLoader as AdvertLoader).configSource()
                // The config source is passed through CsvAdapter(18), then converted with
                // toObservable so this branch returns an Observable.
                CircuitBreaker2(config, FunctionAdapter3(CsvAdapter(18), 9), 1).toObservable()
            }
            16 -> {
                val effect = message as ChangeEmailEffect
                val provider = host.authProvider as AuthResultMapper
                val reauthenticate = CompletableAdapter(
                    CreateEmitter2(provider, effect.email, effect.password, 7),
                    1
                )
                // Both reauthentication and the email update use the host's authProvider. newEmail
                // is held in a local because it is needed both for the update and for the result
                // state.
                val emailProvider = host.authProvider as AuthResultMapper
                val newEmail = effect.newEmail
                val updateEmail = CompletableAdapter(CriticalSection3(emailProvider, newEmail, 1), 1)
                // CompletableSequence receives reauthentication first and the email update second.
                // Its completion is mapped to VerificationNewEmailSent carrying the new address.
                val mapWith = CompletableSequence(0, reauthenticate, updateEmail)
                    .thenReturn(VerificationNewEmailSent(newEmail))
                OnErrorReturnSingle(mapWith, ErrorHandler4(17), null)
            }
            17 -> {
                // The billing flow's products are returned as they are, and the effect's contents
                // are not used.
                message as RefreshProfileEffect
                (host.billingFlow as BillingProductFlow).products
            }
            18 -> {
                val list = message as List<Some>
                // An empty purchase list returns EmptyCompletable.INSTANCE at once, so no
                // connection is opened.
                if (list.isEmpty()) {
                    EmptyCompletable.INSTANCE
                } else {
                    val repository = host.requestServiceLazy.value as RequestService
                    // The ArrayList is presized to the list's size, and each purchase becomes one
                    // ReceiptDto built from its self and redis values, keeping the input order.
                    val arrayList = ArrayList<ReceiptDto>(list.size)
                    list.forEach { purchase ->
                        arrayList.add(ReceiptDto(purchase.self, purchase.redis))
                    }
                    val repo = repository as AlertWebSocketRepository
                    val connection = repo.client().connection()
                    val retried = retryOnceIf(
                        ValueUtils.mapSingleChecked(
                            connection,
                            FlatMapFunction(SubmitReceiptsCall(3, repo, arrayList), 0),
                            "flatMap(...)",
                        ),
                        RetryPolicy.isInvalidUserCheck,
                    )
                    val submitted = ValueUtils.doOnErrorChecked(
                        retried,
                        ValueUtils.errorConsumer(RetryPolicy.logUnhandledError, retried),
                        "doOnError(...)",
                    )
                    // Completes once the receipts are sent, ignoring the result value.
                    CompletableAdapter(submitted, 6)
                }
            }
            else -> {
                // Every kind not matched above, including 19 and any higher or negative value,
                // lands here. The result is the resend-verification completable mapped to
                // VerificationEmailSentState with the effect's email.
                val effect = message as ResendVerificationEmail
                val provider = host.authProvider as AuthResultMapper
                val completable = CompletableAdapter(ProviderOnSubscribe(provider), 1)
                OnErrorReturnSingle(
                    completable.thenReturn(VerificationEmailSentState(effect.email)),
                    ErrorHandler4(18),
                    null
                )
            }
        }
    }
}
