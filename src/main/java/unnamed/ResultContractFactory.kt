/*
 * Implements one two-argument callback whose behaviour is fixed by the integer given at
 * construction, so each instance always runs the same branch of invoke. Selectors 0 to 18 treat
 * the first argument as a DiScope and the second as DiParameters. They resolve collaborators with
 * scope.get, using a Kotlin class from ClassResolvers.instance and an optional qualifier, then
 * construct and return a single object. Selectors 19 to 22 map a Context or a pair of Limits to a
 * result, and higher selectors forward both arguments to short-named functions. Callers must pass
 * arguments of the exact types the chosen branch casts to, or the cast throws.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResultCaller
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.a
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.e
import androidx.compose.ui.text.g
import androidx.compose.ui.text.n
import androidx.compose.ui.text.p
import androidx.compose.ui.text.W
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent

import com.valtatix.android.internal.common.crypto.kmr.KeyManagementRepository
import com.valtatix.android.internal.common.di.AndroidCommonDITags
import com.valtatix.android.internal.common.model.AppMetaData
import com.valtatix.android.internal.common.model.type.RelayJsonRpcInteractorInterface
import com.valtatix.android.internal.common.signing.cacao.CacaoVerifier
import com.valtatix.android.internal.common.storage.metadata.MetadataStorageRepositoryInterface
import com.valtatix.android.pairing.client.PairingInterface
import com.valtatix.android.pairing.handler.PairingControllerInterface
import com.valtatix.android.pulse.domain.InsertEventUseCase
import com.valtatix.android.pulse.domain.InsertTelemetryEventUseCase
import com.valtatix.android.verify.domain.ResolveAttestationIdUseCase
import com.valtatix.foundation.util.Logger
import com.zalveria.android.feature.user.core.domain.entity.Limits
import com.zalveria.android.feature.user.totp.presentation.TotpSetupActivity
import com.zalveria.android.ui.signin.SignInActivity
import com.zalveria.android.util.AppInstanceId
import com.zalveria.android.util.analytics.AnalyticsHandler

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.internal.SafeCollector

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

// Dependency definitions and other two-argument callbacks, chosen by [selector].
class ResultContractFactory(@JvmField val selector: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch returns straight out of the when, so the declared result is Any? and callers
     * must cast it back. A mismatch between selector and the real product type only surfaces at
     * the caller's cast. Any selector outside 0 to 28, including negative values, falls into the
     * final else branch. That branch casts both arguments as SaverScope and FontWeight, so an
     * unexpected selector with dependency arguments ends in a ClassCastException rather than a
     * clear error.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // The dependency branches share one shape: cast the two arguments, fetch the resolver, run
        // the lookups in source order, then call the constructor. Because lookups run top to
        // bottom, a missing definition stops the branch at that lookup, and no later dependency is
        // created.
        when (selector) {
            // Two OkHttpClient instances are fetched, and they differ only by qualifier. The
            // WebSocket-qualified client becomes the first constructor argument, and the
            // invocation-qualified client becomes the fourth. Both have the same type, so swapping
            // them or dropping a qualifier still compiles but silently wires the wrong client.
            0 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val qualifier = HttpQualifiers.wssOkHttpQualifier
                val resolver = ClassResolvers.instance
                // The second argument of scope.get carries the qualifier. The other lookups pass
                // null there, which asks for the unqualified definition of the requested type.
                val client = scope.get(resolver.getOrCreateKotlinClass(OkHttpClient::class.java), qualifier, null) as OkHttpClient
                val moshi = scope.get(resolver.getOrCreateKotlinClass(Moshi::class.java), null, null) as Moshi
                val appInstanceStore = scope.get(resolver.getOrCreateKotlinClass(AppInstanceStore::class.java), null, null) as AppInstanceStore
                // The constructor order is client, moshi, store, invocation client, which differs
                // from the order of the qualifier choices above.
                val invocationClient = scope.get(resolver.getOrCreateKotlinClass(OkHttpClient::class.java), HttpQualifiers.invocationOkHttpQualifier, null) as OkHttpClient
                return ModelEffectFunction(client, moshi, appInstanceStore, invocationClient)
            }

            // This branch resolves six collaborators without qualifiers and passes them to the
            // view model in the same order they were looked up. The ModelEffectFunction lookup
            // relies on some definition for that type, and selector 0 returns exactly that type.
            1 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val database = scope.get(resolver.getOrCreateKotlinClass(SyncDatabase::class.java), null, null) as SyncDatabase
                val environment = scope.get(resolver.getOrCreateKotlinClass(ApiEnvironment::class.java), null, null) as ApiEnvironment
                val appInstanceStore = scope.get(resolver.getOrCreateKotlinClass(AppInstanceStore::class.java), null, null) as AppInstanceStore
                // The effect function is taken from the scope rather than built here, so this
                // branch gets whatever lifetime its registered definition gives it.
                val effectFunction = scope.get(resolver.getOrCreateKotlinClass(ModelEffectFunction::class.java), null, null) as ModelEffectFunction
                val reader = scope.get(resolver.getOrCreateKotlinClass(SyncReader::class.java), null, null) as SyncReader
                val uploader = scope.get(resolver.getOrCreateKotlinClass(SyncUploader::class.java), null, null) as SyncUploader
                return SyncViewModel(database, environment, appInstanceStore, effectFunction, reader, uploader)
            }

            // The AppInstanceStore requested by selectors 0 and 1 is the type this branch returns.
            // Those branches can only succeed when a definition of this kind is registered.
            2 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                // The Context lookup has no qualifier, so it depends on exactly one unqualified
                // Context definition in the scope.
                val context = scope.get(resolver.getOrCreateKotlinClass(Context::class.java), null, null) as Context
                // The store is built from the application context, resolved without qualifiers.
                return AppInstanceStore(context)
            }

            // The lookup order here does not match the constructor order. The pairing controller
            // is fetched first but passed fourth, after the interactor, proposals and attestation
            // use case. Changing either order must keep the constructor call matched to its
            // parameter types.
            3 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val pairingController = scope.get(resolver.getOrCreateKotlinClass(PairingControllerInterface::class.java), null, null) as PairingControllerInterface
                val interactor = scope.get(resolver.getOrCreateKotlinClass(RelayJsonRpcInteractorInterface::class.java), null, null) as RelayJsonRpcInteractorInterface
                val proposals = scope.get(resolver.getOrCreateKotlinClass(ProposalRepository::class.java), null, null) as ProposalRepository
                val attestation = scope.get(resolver.getOrCreateKotlinClass(ResolveAttestationIdUseCase::class.java), null, null) as ResolveAttestationIdUseCase
                val telemetry = scope.get(resolver.getOrCreateKotlinClass(InsertTelemetryEventUseCase::class.java), null, null) as InsertTelemetryEventUseCase
                // The Logger is qualified by the LOGGER tag, so the plain Logger definition is not
                // used here.
                val loggerQualifier = DiDsl.named(AndroidCommonDITags.LOGGER)
                val logger = scope.get(resolver.getOrCreateKotlinClass(Logger::class.java), loggerQualifier, null) as Logger
                return PairingSessionHandler(interactor, proposals, attestation, pairingController, telemetry, logger)
            }

            // This branch resolves seven collaborators, including a String client id, and passes
            // the logger last even though it is fetched third.
            4 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val interactor = scope.get(resolver.getOrCreateKotlinClass(RelayJsonRpcInteractorInterface::class.java), null, null) as RelayJsonRpcInteractorInterface
                val attestation = scope.get(resolver.getOrCreateKotlinClass(ResolveAttestationIdUseCase::class.java), null, null) as ResolveAttestationIdUseCase
                // The Logger here is requested with a null qualifier, unlike the LOGGER-tagged
                // lookups in the neighbouring branches. It therefore needs an unqualified Logger
                // definition to exist alongside the tagged one.
                val logger = scope.get(resolver.getOrCreateKotlinClass(Logger::class.java), null, null) as Logger
                val pairingController = scope.get(resolver.getOrCreateKotlinClass(PairingControllerInterface::class.java), null, null) as PairingControllerInterface
                val telemetry = scope.get(resolver.getOrCreateKotlinClass(InsertTelemetryEventUseCase::class.java), null, null) as InsertTelemetryEventUseCase
                val events = scope.get(resolver.getOrCreateKotlinClass(InsertEventUseCase::class.java), null, null) as InsertEventUseCase
                // The client id is a plain String, so the CLIENT_ID qualifier is the only thing
                // that tells it apart from any other String in the scope. Dropping the qualifier
                // would resolve a different definition or none.
                val clientIdQualifier = DiDsl.named(AndroidCommonDITags.CLIENT_ID)
                val clientId = scope.get(resolver.getOrCreateKotlinClass(String::class.java), clientIdQualifier, null) as String
                return RelayMessageHandler(interactor, attestation, pairingController, telemetry, events, clientId, logger)
            }

            // Eight collaborators are resolved here, and key management is passed first although
            // it is fetched sixth. The app metadata is fetched without a qualifier, as a single
            // AppMetaData definition.
            5 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val proposals = scope.get(resolver.getOrCreateKotlinClass(ProposalRepository::class.java), null, null) as ProposalRepository
                val interactor = scope.get(resolver.getOrCreateKotlinClass(RelayJsonRpcInteractorInterface::class.java), null, null) as RelayJsonRpcInteractorInterface
                val pairingController = scope.get(resolver.getOrCreateKotlinClass(PairingControllerInterface::class.java), null, null) as PairingControllerInterface
                val metadataStorage = scope.get(resolver.getOrCreateKotlinClass(MetadataStorageRepositoryInterface::class.java), null, null) as MetadataStorageRepositoryInterface
                val sessions = scope.get(resolver.getOrCreateKotlinClass(SessionRepository::class.java), null, null) as SessionRepository
                val keyManagement = scope.get(resolver.getOrCreateKotlinClass(KeyManagementRepository::class.java), null, null) as KeyManagementRepository
                val appMetaData = scope.get(resolver.getOrCreateKotlinClass(AppMetaData::class.java), null, null) as AppMetaData
                // Only the logger carries a qualifier in this branch. The other seven types are
                // each expected to have one unqualified definition.
                val loggerQualifier = DiDsl.named(AndroidCommonDITags.LOGGER)
                val logger = scope.get(resolver.getOrCreateKotlinClass(Logger::class.java), loggerQualifier, null) as Logger
                return SignatureRequestHandler(keyManagement, interactor, proposals, sessions, pairingController, appMetaData, metadataStorage, logger)
            }

            // This branch uses the logger and the client id, each under its own tag, and passes
            // the client id just before the logger. Both are the last constructor arguments.
            6 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val metadataStorage = scope.get(resolver.getOrCreateKotlinClass(MetadataStorageRepositoryInterface::class.java), null, null) as MetadataStorageRepositoryInterface
                val sessions = scope.get(resolver.getOrCreateKotlinClass(SessionRepository::class.java), null, null) as SessionRepository
                val interactor = scope.get(resolver.getOrCreateKotlinClass(RelayJsonRpcInteractorInterface::class.java), null, null) as RelayJsonRpcInteractorInterface
                val attestation = scope.get(resolver.getOrCreateKotlinClass(ResolveAttestationIdUseCase::class.java), null, null) as ResolveAttestationIdUseCase
                val loggerQualifier = DiDsl.named(AndroidCommonDITags.LOGGER)
                val logger = scope.get(resolver.getOrCreateKotlinClass(Logger::class.java), loggerQualifier, null) as Logger
                val events = scope.get(resolver.getOrCreateKotlinClass(InsertEventUseCase::class.java), null, null) as InsertEventUseCase
                val clientIdQualifier = DiDsl.named(AndroidCommonDITags.CLIENT_ID)
                val clientId = scope.get(resolver.getOrCreateKotlinClass(String::class.java), clientIdQualifier, null) as String
                return ProposalHandler(interactor, sessions, metadataStorage, attestation, events, clientId, logger)
            }

            // Four collaborators are resolved here. Key management is fetched second but passed
            // third, after the session repository.
            7 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val interactor = scope.get(resolver.getOrCreateKotlinClass(RelayJsonRpcInteractorInterface::class.java), null, null) as RelayJsonRpcInteractorInterface
                val keyManagement = scope.get(resolver.getOrCreateKotlinClass(KeyManagementRepository::class.java), null, null) as KeyManagementRepository
                val sessions = scope.get(resolver.getOrCreateKotlinClass(SessionRepository::class.java), null, null) as SessionRepository
                val loggerQualifier = DiDsl.named(AndroidCommonDITags.LOGGER)
                val logger = scope.get(resolver.getOrCreateKotlinClass(Logger::class.java), loggerQualifier, null) as Logger
                return SessionRequestEvents(interactor, sessions, keyManagement, logger)
            }

            // Selectors 8, 9 and 10 resolve the same three inputs (interactor, sessions, tagged
            // logger) and differ only in the type they construct. Renumbering them would build the
            // wrong handler with no compile-time error, because the result is typed Any?.
            8 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val interactor = scope.get(resolver.getOrCreateKotlinClass(RelayJsonRpcInteractorInterface::class.java), null, null) as RelayJsonRpcInteractorInterface
                val sessions = scope.get(resolver.getOrCreateKotlinClass(SessionRepository::class.java), null, null) as SessionRepository
                val loggerQualifier = DiDsl.named(AndroidCommonDITags.LOGGER)
                val logger = scope.get(resolver.getOrCreateKotlinClass(Logger::class.java), loggerQualifier, null) as Logger
                return RelayEventHub(interactor, sessions, logger)
            }

            // This branch has the same dependency set as selector 8 but builds the response hub.
            9 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val interactor = scope.get(resolver.getOrCreateKotlinClass(RelayJsonRpcInteractorInterface::class.java), null, null) as RelayJsonRpcInteractorInterface
                val sessions = scope.get(resolver.getOrCreateKotlinClass(SessionRepository::class.java), null, null) as SessionRepository
                val loggerQualifier = DiDsl.named(AndroidCommonDITags.LOGGER)
                val logger = scope.get(resolver.getOrCreateKotlinClass(Logger::class.java), loggerQualifier, null) as Logger
                return RelayResponseHub(interactor, sessions, logger)
            }

            // This branch has the same dependency set as selectors 8 and 9 but builds the pairing
            // request handler.
            10 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val interactor = scope.get(resolver.getOrCreateKotlinClass(RelayJsonRpcInteractorInterface::class.java), null, null) as RelayJsonRpcInteractorInterface
                val sessions = scope.get(resolver.getOrCreateKotlinClass(SessionRepository::class.java), null, null) as SessionRepository
                val loggerQualifier = DiDsl.named(AndroidCommonDITags.LOGGER)
                val logger = scope.get(resolver.getOrCreateKotlinClass(Logger::class.java), loggerQualifier, null) as Logger
                return PairingRequestHandler(interactor, sessions, logger)
            }

            // This is the smallest relay branch: only the interactor and the tagged logger are
            // resolved.
            11 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val interactor = scope.get(resolver.getOrCreateKotlinClass(RelayJsonRpcInteractorInterface::class.java), null, null) as RelayJsonRpcInteractorInterface
                val loggerQualifier = DiDsl.named(AndroidCommonDITags.LOGGER)
                val logger = scope.get(resolver.getOrCreateKotlinClass(Logger::class.java), loggerQualifier, null) as Logger
                return RelaySubscriptionHandler(interactor, logger)
            }

            // The pairing controller is fetched third but passed second, and key management moves
            // to third. The proposal repository and logger keep their relative order.
            12 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val interactor = scope.get(resolver.getOrCreateKotlinClass(RelayJsonRpcInteractorInterface::class.java), null, null) as RelayJsonRpcInteractorInterface
                val keyManagement = scope.get(resolver.getOrCreateKotlinClass(KeyManagementRepository::class.java), null, null) as KeyManagementRepository
                val pairingController = scope.get(resolver.getOrCreateKotlinClass(PairingControllerInterface::class.java), null, null) as PairingControllerInterface
                val proposals = scope.get(resolver.getOrCreateKotlinClass(ProposalRepository::class.java), null, null) as ProposalRepository
                val loggerQualifier = DiDsl.named(AndroidCommonDITags.LOGGER)
                val logger = scope.get(resolver.getOrCreateKotlinClass(Logger::class.java), loggerQualifier, null) as Logger
                return SessionDeleteHandler(interactor, pairingController, keyManagement, proposals, logger)
            }

            // The session repository is fetched third but becomes the first constructor argument,
            // ahead of the interactor.
            13 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val keyManagement = scope.get(resolver.getOrCreateKotlinClass(KeyManagementRepository::class.java), null, null) as KeyManagementRepository
                val interactor = scope.get(resolver.getOrCreateKotlinClass(RelayJsonRpcInteractorInterface::class.java), null, null) as RelayJsonRpcInteractorInterface
                val sessions = scope.get(resolver.getOrCreateKotlinClass(SessionRepository::class.java), null, null) as SessionRepository
                val metadataStorage = scope.get(resolver.getOrCreateKotlinClass(MetadataStorageRepositoryInterface::class.java), null, null) as MetadataStorageRepositoryInterface
                val loggerQualifier = DiDsl.named(AndroidCommonDITags.LOGGER)
                val logger = scope.get(resolver.getOrCreateKotlinClass(Logger::class.java), loggerQualifier, null) as Logger
                return MetadataRequestHandler(sessions, interactor, metadataStorage, keyManagement, logger)
            }

            // This is the largest branch, with thirteen constructor arguments gathered from
            // thirteen lookups, two of them qualified (logger and client id). The lookup order
            // differs from the constructor order, notably for metadata storage, link-mode storage
            // and the response topics.
            14 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val pairingController = scope.get(resolver.getOrCreateKotlinClass(PairingControllerInterface::class.java), null, null) as PairingControllerInterface
                val pairing = scope.get(resolver.getOrCreateKotlinClass(PairingInterface::class.java), null, null) as PairingInterface
                val verifier = scope.get(resolver.getOrCreateKotlinClass(CacaoVerifier::class.java), null, null) as CacaoVerifier
                val sessions = scope.get(resolver.getOrCreateKotlinClass(SessionRepository::class.java), null, null) as SessionRepository
                val keyManagement = scope.get(resolver.getOrCreateKotlinClass(KeyManagementRepository::class.java), null, null) as KeyManagementRepository
                val interactor = scope.get(resolver.getOrCreateKotlinClass(RelayJsonRpcInteractorInterface::class.java), null, null) as RelayJsonRpcInteractorInterface
                val responseTopics = scope.get(resolver.getOrCreateKotlinClass(ResponseTopicRepository::class.java), null, null) as ResponseTopicRepository
                val loggerQualifier = DiDsl.named(AndroidCommonDITags.LOGGER)
                val logger = scope.get(resolver.getOrCreateKotlinClass(Logger::class.java), loggerQualifier, null) as Logger
                val linkModeStorage = scope.get(resolver.getOrCreateKotlinClass(LinkModeStorage::class.java), null, null) as LinkModeStorage
                val metadataStorage = scope.get(resolver.getOrCreateKotlinClass(MetadataStorageRepositoryInterface::class.java), null, null) as MetadataStorageRepositoryInterface
                val linkModeInteractor = scope.get(resolver.getOrCreateKotlinClass(LinkModeInteractor::class.java), null, null) as LinkModeInteractor
                val events = scope.get(resolver.getOrCreateKotlinClass(InsertEventUseCase::class.java), null, null) as InsertEventUseCase
                val clientIdQualifier = DiDsl.named(AndroidCommonDITags.CLIENT_ID)
                val clientId = scope.get(resolver.getOrCreateKotlinClass(String::class.java), clientIdQualifier, null) as String
                // The argument order must follow the constructor exactly. Several arguments share
                // no type, so a misordering usually fails to compile, but the two storage
                // repositories sit next to other repository types and should be checked by type
                // when editing.
                return WalletConnectLauncher(
                    pairingController,
                    pairing,
                    verifier,
                    sessions,
                    keyManagement,
                    interactor,
                    metadataStorage,
                    responseTopics,
                    logger,
                    events,
                    clientId,
                    linkModeStorage,
                    linkModeInteractor
                )
            }

            // Only the session repository and the tagged logger are needed here.
            15 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val sessions = scope.get(resolver.getOrCreateKotlinClass(SessionRepository::class.java), null, null) as SessionRepository
                val loggerQualifier = DiDsl.named(AndroidCommonDITags.LOGGER)
                val logger = scope.get(resolver.getOrCreateKotlinClass(Logger::class.java), loggerQualifier, null) as Logger
                return PingHandler(sessions, logger)
            }

            // Building the logger qualifier before fetching the resolver has no effect on the
            // result, because neither depends on the other. The event tracker is resolved last but
            // passed third, before the client id.
            16 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val loggerQualifier = DiDsl.named(AndroidCommonDITags.LOGGER)
                val resolver = ClassResolvers.instance
                val logger = scope.get(resolver.getOrCreateKotlinClass(Logger::class.java), loggerQualifier, null) as Logger
                val events = scope.get(resolver.getOrCreateKotlinClass(InsertEventUseCase::class.java), null, null) as InsertEventUseCase
                val clientIdQualifier = DiDsl.named(AndroidCommonDITags.CLIENT_ID)
                val clientId = scope.get(resolver.getOrCreateKotlinClass(String::class.java), clientIdQualifier, null) as String
                val tracker = scope.get(resolver.getOrCreateKotlinClass(EventTracker::class.java), null, null) as EventTracker
                return SessionEventRelay(logger, events, tracker, clientId)
            }

            // This branch reads its first three inputs from the call's parameters by position
            // rather than from the scope: an activity at index 0, an ActivityResultCaller at index
            // 1 and a View at index 2. Only the analytics handler comes from the scope. Whoever
            // requests this type must supply the three values in that order.
            17 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                // elementAt pairs an index with the expected class. A value of another type at
                // that position fails the cast here rather than later in the presenter.
                val activity = parameters.elementAt(0, resolver.getOrCreateKotlinClass(AppCompatActivity::class.java)) as AppCompatActivity
                val permissionLauncher = parameters.elementAt(1, resolver.getOrCreateKotlinClass(ActivityResultCaller::class.java)) as ActivityResultCaller
                val rootView = parameters.elementAt(2, resolver.getOrCreateKotlinClass(View::class.java)) as View
                val analyticsHandler = scope.get(resolver.getOrCreateKotlinClass(AnalyticsHandler::class.java), null, null) as AnalyticsHandler
                return PaywallPresenter(activity, permissionLauncher, rootView, analyticsHandler)
            }

            // This branch builds on selector 17: it reads the same three positional parameters and
            // forwards them, in the same order, when asking the scope for a PaywallPresenter.
            // Reordering the parametersOf call would make the presenter's positional reads cast
            // the wrong values.
            18 -> {
                val scope = first as DiScope
                val parameters = second as DiParameters
                val resolver = ClassResolvers.instance
                val activity = parameters.elementAt(0, resolver.getOrCreateKotlinClass(AppCompatActivity::class.java)) as AppCompatActivity
                val permissionLauncher = parameters.elementAt(1, resolver.getOrCreateKotlinClass(ActivityResultCaller::class.java)) as ActivityResultCaller
                val rootView = parameters.elementAt(2, resolver.getOrCreateKotlinClass(View::class.java)) as View
                val presenterClass = ScopeHelpers.kotlinClassOf(resolver, PaywallPresenter::class.java, scope, "clazz")
                // getWith takes the parameters first, the qualifier second and the class third,
                // which differs from the argument order of get.
                val paywallPresenter = scope.getWith(DiDsl.parametersOf(activity, permissionLauncher, rootView), null, presenterClass) as PaywallPresenter
                // The remaining eight collaborators come from the scope without qualifiers.
                val userSession = scope.get(resolver.getOrCreateKotlinClass(UserSession::class.java), null, null) as UserSession
                val featureFlags = scope.get(resolver.getOrCreateKotlinClass(FeatureFlags::class.java), null, null) as FeatureFlags
                val indicatorRepository = scope.get(resolver.getOrCreateKotlinClass(IndicatorRepository::class.java), null, null) as IndicatorRepository
                val indicatorCatalog = scope.get(resolver.getOrCreateKotlinClass(IndicatorCatalog::class.java), null, null) as IndicatorCatalog
                val indicatorSettings = scope.get(resolver.getOrCreateKotlinClass(IndicatorSettings::class.java), null, null) as IndicatorSettings
                val accountService = scope.get(resolver.getOrCreateKotlinClass(AccountService::class.java), null, null) as AccountService
                val purchaseRepository = scope.get(resolver.getOrCreateKotlinClass(PurchaseRepository::class.java), null, null) as PurchaseRepository
                val indicatorLimits = scope.get(resolver.getOrCreateKotlinClass(IndicatorLimits::class.java), null, null) as IndicatorLimits
                // The freshly built paywall presenter is passed first, followed by the eight scope
                // collaborators in the same order they were fetched.
                return IndicatorAccessPresenter(
                    paywallPresenter,
                    userSession,
                    featureFlags,
                    indicatorRepository,
                    indicatorCatalog,
                    indicatorSettings,
                    accountService,
                    purchaseRepository,
                    indicatorLimits
                )
            }

            // This branch is not a dependency definition. Its first argument is a Context, and its
            // second is cast to a non-null Boolean, so a null second argument throws instead of
            // defaulting to false.
            19 -> {
                val context = first as Context
                val fromSettings = second as Boolean
                val heightExdpTextStyle = SignInActivity.heightExdpTextStyle
                // The result is whatever AppHelper.signInIntent returns for that context and flag.
                return AppHelper.signInIntent(context, fromSettings)
            }

            // The second argument is cast to a nullable Unit, so both null and Unit are accepted.
            // The result depends only on the context.
            20 -> {
                val context = first as Context
                val unit = second as Unit?
                val heightExdpTextStyle = TotpSetupActivity.heightExdpTextStyle
                return TabBarControls.tabBarDividerPaddingStart(context)
            }

            // This branch receives two Limits values and keeps only their indicator counts, in
            // argument order. For example, limits with indicator counts 3 and 5 yield
            // StrokeWidthInfo(3, 5).
            21 -> {
                val oldLimits = first as Limits
                val newLimits = second as Limits
                return StrokeWidthInfo(oldLimits.indicatorCount, newLimits.indicatorCount)
            }

            // This mirrors selector 21 but reads the chart layout count. Limits with chart layout
            // counts 2 and 4 produce SimpleWrapCalculator(2, 4).
            22 -> {
                val oldLimits = first as Limits
                val newLimits = second as Limits
                return SimpleWrapCalculator(oldLimits.chartLayoutCount, newLimits.chartLayoutCount)
            }

            // From here on, both arguments are cast to nullable types, so null passes through
            // unchanged. A non-null value of another type still throws ClassCastException.
            23 -> return SafeCollector.a(first as Int?, second as CoroutineContext.Element?)
            // The second argument is passed without any cast, so any value reaches the callee
            // unchanged.
            24 -> return a(first as SaverScope?, second)
            // The first argument is cast to a nullable SaverScope, and the second to a nullable
            // AnnotatedString.
            25 -> return n(first as SaverScope?, second as AnnotatedString?)
            // The casts are to nullable SaverScope and nullable TextDecoration, so null arguments
            // are forwarded as they are.
            26 -> return p(first as SaverScope?, second as TextDecoration?)
            // The casts are to nullable SaverScope and nullable TextGeometricTransform.
            27 -> return g(first as SaverScope?, second as TextGeometricTransform?)
            // The casts are to nullable SaverScope and nullable TextIndent. The branch after this
            // one also catches every selector not matched above.
            28 -> return e(first as SaverScope?, second as TextIndent?)
            else -> return W(first as SaverScope?, second as FontWeight?)
        }
    }
}
