/*
 * Builds objects and does small list edits through one two-argument function whose branch is
 * picked by the integer kind fixed when it is created. Most kinds read the arguments as a Koin
 * Scope and ParametersHolder and return a single object, taking its dependencies from the scope.
 * Kinds 12 to 14 also read values the caller put in the parameters. A few kinds instead append
 * Funding values to a list, pass two IntRects to a Compose dropdown helper, or pair a Throwable
 * with an attempt count. Each branch casts both arguments to what it expects, so the caller must
 * use the right kind for its argument types. The only state kept between calls is the kind.
 */
package unnamed

import android.content.Context
import androidx.compose.material3.ExposedDropdownMenuPositionProvider
import androidx.compose.ui.unit.IntRect
import com.valtatix.android.internal.common.crypto.kmr.KeyManagementRepository
import com.valtatix.android.internal.common.di.AndroidCommonDITags
import com.valtatix.android.internal.common.di.a
import com.valtatix.android.internal.common.di.b
import com.valtatix.android.internal.common.di.c
import com.valtatix.android.internal.common.di.e
import com.valtatix.android.internal.common.di.f
import com.valtatix.android.internal.common.di.g
import com.valtatix.android.internal.common.json_rpc.data.JsonRpcSerializer
import com.valtatix.android.internal.common.json_rpc.domain.link_mode.LinkModeJsonRpcInteractorInterface
import com.valtatix.android.internal.common.modal.domain.usecase.EnableAnalyticsUseCaseInterface
import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.type.RelayJsonRpcInteractorInterface
import com.valtatix.android.internal.common.storage.metadata.MetadataStorageRepositoryInterface
import com.valtatix.android.internal.common.storage.rpc.JsonRpcHistory
import com.valtatix.android.internal.common.storage.verify.VerifyContextStorageRepository
import com.valtatix.android.pairing.handler.PairingControllerInterface
import com.valtatix.android.pulse.domain.InsertTelemetryEventUseCase
import com.valtatix.android.pulse.domain.SendEventInterface
import com.valtatix.android.push.notifications.DecryptMessageUseCaseInterface
import com.valtatix.foundation.util.Logger
import com.valtatix.sign.engine.use_case.calls.ApproveSessionAuthenticateUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.ApproveSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.DisconnectSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.EmitEventUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.ExtendSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.FormatAuthenticateMessageUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetListOfVerifyContextsUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetPairingsUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetPendingAuthenticateRequestUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetSessionProposalsUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetSessionsUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.GetVerifyContextByIdUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.PairUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.PingUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.ProposeSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.RejectSessionAuthenticateUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.RejectSessionUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.RespondSessionRequestUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.SessionAuthenticateUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.SessionRequestUseCaseInterface
import com.valtatix.sign.engine.use_case.calls.SessionUpdateUseCaseInterface
import com.valtatix.sign.json_rpc.domain.GetPendingRequestsUseCaseByTopicInterface
import com.valtatix.sign.json_rpc.domain.GetPendingSessionRequestByTopicUseCaseInterface
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zalveria.android.feature.position.domain.model.Funding
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.extensions.clipboardManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.internal.checkDuration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// Koin definitions and small list reducers, selected by [kind].
class FactoryLambda2(val kind: Int) :
        Function2<Any?, Any?, Any?> {
    /**
     * Dispatches on kind and returns what the branch produces: a built object, Unit for kinds 26
     * and 27, or a Pair for every unlisted kind. Each branch casts its arguments before doing any
     * work, so passing a Scope to a branch that expects an IntRect, a list or a Throwable, or the
     * other way round, throws ClassCastException and builds nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Each lookup passes no qualifier and no parameters, so it resolves the unnamed
                // definition for that class. If a definition is missing, Koin throws
                // NoDefinitionFoundException before the constructor below runs.
                val sessionRepository: SessionRepository = scope.get(SessionRepository::class, null, null)
                val accountInteractor: AccountInteractor = scope.get(AccountInteractor::class, null, null)
                val preferencesClearer: PreferencesClearer = scope.get(PreferencesClearer::class, null, null)
                val watchlistRepository: WatchlistRepository = scope.get(WatchlistRepository::class, null, null)
                val sessionCoordinator: SessionCoordinator = scope.get(SessionCoordinator::class, null, null)
                val enableAnalyticsUseCase: EnableAnalyticsUseCaseInterface =
                    scope.get(EnableAnalyticsUseCaseInterface::class, null, null)
                val sendEvent: SendEventInterface = scope.get(SendEventInterface::class, null, null)
                // Uses the LOGGER name qualifier, so it matches only a Logger definition
                // registered under that name and not an unqualified one.
                val logger: Logger =
                    scope.get(Logger::class, named(AndroidCommonDITags.LOGGER), null)
                // Arguments are positional and do not follow the lookup order above:
                // watchlistRepository comes before preferencesClearer, and sendEvent before
                // sessionCoordinator. Place a new dependency by the constructor's parameter list,
                // not by the order of the gets.
                AccountSessionService(
                    sessionRepository,
                    accountInteractor,
                    watchlistRepository,
                    preferencesClearer,
                    sendEvent,
                    sessionCoordinator,
                    enableAnalyticsUseCase,
                    logger
                )
            }


            // Builds an OkHttpClient with three 30-second durations and wraps it in
            // HttpClientHolder. Nothing is read from the scope or the parameters.
            1 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                builder.b(30L, unit)
                builder.c(30L, unit)
                // checkDuration converts 30 seconds to milliseconds, so the stored value is 30000.
                // It throws IllegalArgumentException for a negative duration, for one whose
                // milliseconds exceed Int.MAX_VALUE, or for a positive one that rounds down to
                // zero milliseconds.
                builder.A = checkDuration("timeout", 30L, unit)
                // The client is constructed only after all three settings are applied to the
                // builder, so it reads the builder in its configured state.
                HttpClientHolder(
                    OkHttpClient(builder)
                )
            }


            // Builds CallbackAdapter3 from the scope's Android Context and AppMetaData.
            2 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                CallbackAdapter3(
                    scope.get(Context::class, null, null),
                    scope.get(AppMetaData::class, null, null)
                )
            }


            // Builds SignViewModel from 51 scope lookups, and each local is passed to the
            // constructor exactly once. The lookups run in order and the first missing definition
            // aborts the branch, so no partly built model is returned.
            3 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                val verifyContextStorage: VerifyContextStorageRepository =
                    scope.get(VerifyContextStorageRepository::class, null, null)
                val relayInteractor: RelayJsonRpcInteractorInterface =
                    scope.get(RelayJsonRpcInteractorInterface::class, null, null)
                val keyManagementRepository: KeyManagementRepository =
                    scope.get(KeyManagementRepository::class, null, null)
                val cryptoService: CryptoService = scope.get(CryptoService::class, null, null)
                val expiryRepository: ExpiryRepository = scope.get(ExpiryRepository::class, null, null)
                val sessionAuthenticateUseCase: SessionAuthenticateUseCaseInterface =
                    scope.get(SessionAuthenticateUseCaseInterface::class, null, null)
                val sessionStorageRepository: SessionStorageRepository =
                    scope.get(SessionStorageRepository::class, null, null)
                val metadataStorageRepository: MetadataStorageRepositoryInterface =
                    scope.get(MetadataStorageRepositoryInterface::class, null, null)
                val approveSessionUseCase: ApproveSessionUseCaseInterface =
                    scope.get(ApproveSessionUseCaseInterface::class, null, null)
                val disconnectSessionUseCase: DisconnectSessionUseCaseInterface =
                    scope.get(DisconnectSessionUseCaseInterface::class, null, null)
                val emitEventUseCase: EmitEventUseCaseInterface =
                    scope.get(EmitEventUseCaseInterface::class, null, null)
                val extendSessionUseCase: ExtendSessionUseCaseInterface =
                    scope.get(ExtendSessionUseCaseInterface::class, null, null)
                // Uses the DECRYPT_SIGN_MESSAGE name qualifier, so it picks that specific
                // DecryptMessageUseCaseInterface binding rather than an unqualified one.
                val decryptMessageUseCase: DecryptMessageUseCaseInterface = scope.get(
                    DecryptMessageUseCaseInterface::class,
                    named(AndroidCommonDITags.DECRYPT_SIGN_MESSAGE),
                    null
                )
                val getListOfVerifyContextsUseCase: GetListOfVerifyContextsUseCaseInterface =
                    scope.get(GetListOfVerifyContextsUseCaseInterface::class, null, null)
                val getPairingsUseCase: GetPairingsUseCaseInterface =
                    scope.get(GetPairingsUseCaseInterface::class, null, null)
                val getPendingRequestsByTopicUseCase: GetPendingRequestsUseCaseByTopicInterface =
                    scope.get(GetPendingRequestsUseCaseByTopicInterface::class, null, null)
                // AppScope is the type that kind 4 of this class constructs from the rpc history
                // and serializer.
                val appScope: AppScope = scope.get(AppScope::class, null, null)
                val getSessionProposalsUseCase: GetSessionProposalsUseCaseInterface =
                    scope.get(GetSessionProposalsUseCaseInterface::class, null, null)
                val getSessionsUseCase: GetSessionsUseCaseInterface =
                    scope.get(GetSessionsUseCaseInterface::class, null, null)
                val relaySubscriptionHandler: RelaySubscriptionHandler =
                    scope.get(RelaySubscriptionHandler::class, null, null)
                val getVerifyContextByIdUseCase: GetVerifyContextByIdUseCaseInterface =
                    scope.get(GetVerifyContextByIdUseCaseInterface::class, null, null)
                val sessionRequestEvents: SessionRequestEvents = scope.get(SessionRequestEvents::class, null, null)
                val relayEventHub: RelayEventHub = scope.get(RelayEventHub::class, null, null)
                val pairingRequestHandler: PairingRequestHandler = scope.get(PairingRequestHandler::class, null, null)
                val getPendingSessionRequestByTopicUseCase: GetPendingSessionRequestByTopicUseCaseInterface =
                    scope.get(GetPendingSessionRequestByTopicUseCaseInterface::class, null, null)
                val sessionDeleteHandler: SessionDeleteHandler = scope.get(SessionDeleteHandler::class, null, null)
                val pairingSessionHandler: PairingSessionHandler = scope.get(PairingSessionHandler::class, null, null)
                val sessionEventRelay: SessionEventRelay = scope.get(SessionEventRelay::class, null, null)
                val proposalHandler: ProposalHandler = scope.get(ProposalHandler::class, null, null)
                val metadataRequestHandler: MetadataRequestHandler =
                    scope.get(MetadataRequestHandler::class, null, null)
                val signatureRequestHandler: SignatureRequestHandler =
                    scope.get(SignatureRequestHandler::class, null, null)
                val pingHandler: PingHandler = scope.get(PingHandler::class, null, null)
                val relayEventHub2: RelayEventHub2 = scope.get(RelayEventHub2::class, null, null)
                val pairingController: PairingControllerInterface =
                    scope.get(PairingControllerInterface::class, null, null)
                val pairUseCase: PairUseCaseInterface = scope.get(PairUseCaseInterface::class, null, null)
                val pingUseCase: PingUseCaseInterface = scope.get(PingUseCaseInterface::class, null, null)
                val proposeSessionUseCase: ProposeSessionUseCaseInterface =
                    scope.get(ProposeSessionUseCaseInterface::class, null, null)
                val rejectSessionUseCase: RejectSessionUseCaseInterface =
                    scope.get(RejectSessionUseCaseInterface::class, null, null)
                val respondSessionRequestUseCase: RespondSessionRequestUseCaseInterface =
                    scope.get(RespondSessionRequestUseCaseInterface::class, null, null)
                val sessionRequestUseCase: SessionRequestUseCaseInterface =
                    scope.get(SessionRequestUseCaseInterface::class, null, null)
                val sessionUpdateUseCase: SessionUpdateUseCaseInterface =
                    scope.get(SessionUpdateUseCaseInterface::class, null, null)
                val relayMessageHandler: RelayMessageHandler = scope.get(RelayMessageHandler::class, null, null)
                val walletConnectLauncher: WalletConnectLauncher = scope.get(WalletConnectLauncher::class, null, null)
                val approveSessionAuthenticateUseCase: ApproveSessionAuthenticateUseCaseInterface =
                    scope.get(ApproveSessionAuthenticateUseCaseInterface::class, null, null)
                val rejectSessionAuthenticateUseCase: RejectSessionAuthenticateUseCaseInterface =
                    scope.get(RejectSessionAuthenticateUseCaseInterface::class, null, null)
                val formatAuthenticateMessageUseCase: FormatAuthenticateMessageUseCaseInterface =
                    scope.get(FormatAuthenticateMessageUseCaseInterface::class, null, null)
                // RpcStorageBundle is the type that kind 6 of this class constructs from the
                // history and the verify-context storage.
                val rpcStorageBundle: RpcStorageBundle = scope.get(RpcStorageBundle::class, null, null)
                val getPendingAuthenticateRequestUseCase: GetPendingAuthenticateRequestUseCaseInterface =
                    scope.get(GetPendingAuthenticateRequestUseCaseInterface::class, null, null)
                val insertTelemetryEventUseCase: InsertTelemetryEventUseCase =
                    scope.get(InsertTelemetryEventUseCase::class, null, null)
                val linkModeInteractor: LinkModeJsonRpcInteractorInterface =
                    scope.get(LinkModeJsonRpcInteractorInterface::class, null, null)
                // Same qualified Logger lookup as in kind 0.
                val logger: Logger =
                    scope.get(Logger::class, named(AndroidCommonDITags.LOGGER), null)
                // The argument order follows the constructor, not the lookup order above. For
                // example, relayInteractor is resolved second but passed first, and
                // verifyContextStorage is resolved first but passed thirteenth. A new dependency
                // needs both a lookup and an argument in the right position.
                SignViewModel(
                    relayInteractor,
                    getPendingRequestsByTopicUseCase,
                    getPendingSessionRequestByTopicUseCase,
                    appScope,
                    getPendingAuthenticateRequestUseCase,
                    rpcStorageBundle,
                    keyManagementRepository,
                    cryptoService,
                    expiryRepository,
                    sessionStorageRepository,
                    metadataStorageRepository,
                    pairingController,
                    verifyContextStorage,
                    proposeSessionUseCase,
                    sessionAuthenticateUseCase,
                    pairUseCase,
                    rejectSessionUseCase,
                    approveSessionUseCase,
                    approveSessionAuthenticateUseCase,
                    rejectSessionAuthenticateUseCase,
                    sessionUpdateUseCase,
                    sessionRequestUseCase,
                    respondSessionRequestUseCase,
                    pingUseCase,
                    formatAuthenticateMessageUseCase,
                    emitEventUseCase,
                    extendSessionUseCase,
                    disconnectSessionUseCase,
                    decryptMessageUseCase,
                    getSessionsUseCase,
                    getPairingsUseCase,
                    getSessionProposalsUseCase,
                    getVerifyContextByIdUseCase,
                    getListOfVerifyContextsUseCase,
                    pairingSessionHandler,
                    relayMessageHandler,
                    signatureRequestHandler,
                    proposalHandler,
                    sessionRequestEvents,
                    relayEventHub,
                    relayEventHub2,
                    pairingRequestHandler,
                    relaySubscriptionHandler,
                    sessionDeleteHandler,
                    walletConnectLauncher,
                    metadataRequestHandler,
                    pingHandler,
                    sessionEventRelay,
                    insertTelemetryEventUseCase,
                    linkModeInteractor,
                    logger
                )
            }


            // Kinds 4, 5, 7, 8 and 9 each build a different type from the same pair of
            // JsonRpcHistory and JsonRpcSerializer lookups. Whether those types receive one shared
            // history instance depends on how the scope defines JsonRpcHistory.
            4 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                AppScope(
                    scope.get(JsonRpcHistory::class, null, null),
                    scope.get(JsonRpcSerializer::class, null, null)
                )
            }


            5 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                PendingAuthenticateRequests(
                    scope.get(JsonRpcHistory::class, null, null),
                    scope.get(JsonRpcSerializer::class, null, null)
                )
            }


            // Unlike the kinds around it, this pairs the history with
            // VerifyContextStorageRepository instead of a serializer.
            6 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                RpcStorageBundle(
                    scope.get(JsonRpcHistory::class, null, null),
                    scope.get(VerifyContextStorageRepository::class, null, null)
                )
            }


            7 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                PendingRequestsReader(
                    scope.get(JsonRpcHistory::class, null, null),
                    scope.get(JsonRpcSerializer::class, null, null)
                )
            }


            8 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                GetSessionRequestByIdUseCase(
                    scope.get(JsonRpcHistory::class, null, null),
                    scope.get(JsonRpcSerializer::class, null, null)
                )
            }


            9 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                RpcHistoryReader(
                    scope.get(JsonRpcHistory::class, null, null),
                    scope.get(JsonRpcSerializer::class, null, null)
                )
            }


            // Builds FundingsAggregatorViewModel from AccountRepository, its only dependency.
            10 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                FundingsAggregatorViewModel(
                    scope.get(AccountRepository::class, null, null)
                )
            }


            // Builds AdvertListViewModel from four scope lookups, passed in constructor order.
            11 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                AdvertListViewModel(
                    scope.get(ExchangeRepository::class, null, null),
                    scope.get(AdvertProvider::class, null, null),
                    scope.get(LocaleRepository::class, null, null),
                    scope.get(UserRepository2::class, null, null)
                )
            }


            // Reads caller values: index 0 must be a String and index 1 a Map. A holder with fewer
            // values, or another type at either position, makes elementAt fail. Callers therefore
            // pass the shape parametersOf(someString, someMap).
            12 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                AddAccountViewModel(
                    params.elementAt<String>(0, String::class),
                    scope.h(
                        parametersOf(params.elementAt<Map<*, *>>(1, Map::class)),
                        null,
                        AddAccountLoopFactory::class
                    ) as AddAccountLoopFactory
                )
            }


            // Repeats the pattern of kind 12 one level down. The map at index 0 is rewrapped at
            // index 0 and passed to scope.h with ResourceReducer::class, matching the index kind
            // 14 reads. RepositoryBundle is resolved from the scope without parameters.
            13 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                AddAccountLoopFactory(
                    scope.h(
                        parametersOf(params.elementAt<Map<*, *>>(0, Map::class)),
                        null,
                        ResourceReducer::class
                    ) as ResourceReducer,
                    scope.get(RepositoryBundle::class, null, null)
                )
            }


            // Passes the map at index 0 straight to ResourceReducer and needs no scope lookups, so
            // a holder without a Map at position 0 fails here.
            14 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                ResourceReducer(
                    params.elementAt<Map<*, *>>(0, Map::class)
                )
            }


            // Uses the Android context twice: as the first argument and, through its
            // clipboardManager extension, as the sixth. androidContext() throws if no Android
            // context was registered with Koin, and the remaining ten dependencies come from plain
            // scope lookups.
            15 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                RepositoryBundle(
                    scope.androidContext(),
                    scope.get(UserRepository2::class, null, null),
                    scope.get(AccountRepository::class, null, null),
                    scope.get(ExchangeRepository::class, null, null),
                    scope.get(AnalyticsHandler::class, null, null),
                    scope.androidContext().clipboardManager,
                    scope.get(LocaleRepository::class, null, null),
                    scope.get(PositionRepository::class, null, null),
                    scope.get(OrderRepository::class, null, null),
                    scope.get(TradeRepository::class, null, null),
                    scope.get(WatchlistSyncRepository::class, null, null),
                    scope.get(UserManager::class, null, null)
                )
            }


            // Kinds 16 to 21 pass scope and params unchanged to the imported functions a, b, g, f,
            // c and e, in that order, and return their results. The letters do not follow the kind
            // numbers.
            16 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                a(scope, params)
            }


            17 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                b(scope, params)
            }


            18 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                g(scope, params)
            }


            19 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                f(scope, params)
            }


            20 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                c(scope, params)
            }


            21 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                e(scope, params)
            }


            // This is not a Koin definition. Both arguments must be IntRect values, passed in the
            // same order to ExposedDropdownMenuPositionProvider.a, and its result is returned
            // unchanged.
            22 -> {
                val firstRect = first as IntRect
                val secondRect = second as IntRect
                ExposedDropdownMenuPositionProvider.a(firstRect, secondRect)
            }


            // Creates a KotlinJsonAdapterFactory with no dependencies. Kind 24 asks the scope for
            // an instance of this class.
            23 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                KotlinJsonAdapterFactory()
            }


            // Moshi consults factories added with add before its built-in adapters, and those
            // added with addLast after them. So AdapterFactory2(1) gets the first chance at every
            // type, and the reflective Kotlin factory serves only as the last fallback. The lookup
            // uses the KotlinJsonAdapterFactory class, typed as JsonAdapter.Factory.
            24 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                Moshi.Builder()
                    .add(AdapterFactory2(1))
                    .addLast(scope.get<JsonAdapter.Factory>(KotlinJsonAdapterFactory::class, null, null))
                    .build()
            }


            // Creates a ConsoleLogger with no dependencies.
            25 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                ConsoleLogger()
            }


            // Appends every element of the second list to the first in place and returns Unit. A
            // list of 2 plus a list of 3 leaves the first with 5 elements, and an empty second
            // list leaves it unchanged. A null second argument throws NullPointerException at the
            // non-null assertion before anything is added.
            26 -> {
                val fundings = first as MutableList<Funding>
                val more = second as List<Funding>?
                fundings += more!!
                Unit
            }


            // Appends one Funding and returns Unit. Duplicates are kept, so adding the same
            // Funding twice to a 2-element list leaves 4 elements. The first argument must be an
            // ArrayList specifically, because any other MutableList implementation fails the cast
            // that kind 26 would accept.
            27 -> {
                val fundings = first as ArrayList<Funding>
                val funding = second as Funding
                fundings.add(funding)
                Unit
            }


            // Builds ApiLocaleRepository from the scope's ContentApi.
            28 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                ApiLocaleRepository(
                    scope.get(ContentApi::class, null, null)
                )
            }


            else -> {
                // Every kind not listed above ends up here, including negative values and values
                // above 28. The first argument must be a Throwable and the second an Int, and the
                // result is the Pair (throwable, attempt). For example, an IOException with 3
                // returns (IOException, 3).
                val throwable = first as Throwable
                val attempt = second as Int
                throwable to attempt
            }
        }
    }
}
