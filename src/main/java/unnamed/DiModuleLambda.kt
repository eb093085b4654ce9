/*
 * Builds the objects for one Koin module: a single two-argument function object holds every
 * definition body, and the integer fixed at construction decides which body runs on each call.
 * Most bodies fetch their collaborators from the Koin container with `get(type, null, null)`,
 * which means no qualifier and no extra parameters, then call a constructor and return the new
 * object. A few bodies also read positional values from the ParametersHolder, and branch 7
 * forwards that holder unchanged into a scoped lookup. The results include view models,
 * repositories, DAOs handed out by AppDatabase, Firebase instances, hash providers, a Jackson
 * mapper, two thread pools and a fully configured Moshi instance, while one body binds a header
 * item into a view holder and returns Unit. Within each body, the order of the `get` calls is the
 * order in which the container resolves those dependencies.
 */
package unnamed

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valtatix.android.internal.common.di.b
import com.valtatix.android.internal.common.di.e
import com.valtatix.android.internal.common.di.f
import com.valtatix.android.internal.common.di.g
import com.valtatix.android.internal.common.di.h
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.di.EnumJsonAdapter1
import com.zalveria.android.di.EnumJsonAdapter10
import com.zalveria.android.di.EnumJsonAdapter11
import com.zalveria.android.di.EnumJsonAdapter12
import com.zalveria.android.di.EnumJsonAdapter13
import com.zalveria.android.di.EnumJsonAdapter14
import com.zalveria.android.di.EnumJsonAdapter15
import com.zalveria.android.di.EnumJsonAdapter16
import com.zalveria.android.di.EnumJsonAdapter17
import com.zalveria.android.di.EnumJsonAdapter18
import com.zalveria.android.di.EnumJsonAdapter19
import com.zalveria.android.di.EnumJsonAdapter2
import com.zalveria.android.di.EnumJsonAdapter20
import com.zalveria.android.di.EnumJsonAdapter21
import com.zalveria.android.di.EnumJsonAdapter22
import com.zalveria.android.di.EnumJsonAdapter23
import com.zalveria.android.di.EnumJsonAdapter24
import com.zalveria.android.di.EnumJsonAdapter25
import com.zalveria.android.di.EnumJsonAdapter26
import com.zalveria.android.di.EnumJsonAdapter27
import com.zalveria.android.di.EnumJsonAdapter28
import com.zalveria.android.di.EnumJsonAdapter29
import com.zalveria.android.di.EnumJsonAdapter3
import com.zalveria.android.di.EnumJsonAdapter30
import com.zalveria.android.di.EnumJsonAdapter31
import com.zalveria.android.di.EnumJsonAdapter32
import com.zalveria.android.di.EnumJsonAdapter33
import com.zalveria.android.di.EnumJsonAdapter34
import com.zalveria.android.di.EnumJsonAdapter35
import com.zalveria.android.di.EnumJsonAdapter36
import com.zalveria.android.di.EnumJsonAdapter37
import com.zalveria.android.di.EnumJsonAdapter38
import com.zalveria.android.di.EnumJsonAdapter39
import com.zalveria.android.di.EnumJsonAdapter4
import com.zalveria.android.di.EnumJsonAdapter40
import com.zalveria.android.di.EnumJsonAdapter41
import com.zalveria.android.di.EnumJsonAdapter42
import com.zalveria.android.di.EnumJsonAdapter43
import com.zalveria.android.di.EnumJsonAdapter44
import com.zalveria.android.di.EnumJsonAdapter45
import com.zalveria.android.di.EnumJsonAdapter46
import com.zalveria.android.di.EnumJsonAdapter47
import com.zalveria.android.di.EnumJsonAdapter48
import com.zalveria.android.di.EnumJsonAdapter49
import com.zalveria.android.di.EnumJsonAdapter5
import com.zalveria.android.di.EnumJsonAdapter50
import com.zalveria.android.di.EnumJsonAdapter51
import com.zalveria.android.di.EnumJsonAdapter52
import com.zalveria.android.di.EnumJsonAdapter53
import com.zalveria.android.di.EnumJsonAdapter54
import com.zalveria.android.di.EnumJsonAdapter55
import com.zalveria.android.di.EnumJsonAdapter6
import com.zalveria.android.di.EnumJsonAdapter7
import com.zalveria.android.di.EnumJsonAdapter8
import com.zalveria.android.di.EnumJsonAdapter9
import com.zalveria.android.di.LegacyEnumJsonAdapter1
import com.zalveria.android.di.LegacyEnumJsonAdapter2
import com.zalveria.android.feature.account.core.data.model.BalanceSubscriptionResponse
import com.zalveria.android.feature.account.core.data.model.CloseTokenAccountRequest
import com.zalveria.android.feature.account.core.data.model.CloseTokenAccountResponse
import com.zalveria.android.feature.account.core.data.model.MergeTokenAccountsRequest
import com.zalveria.android.feature.account.core.data.model.MergeTokenAccountsResponse
import com.zalveria.android.feature.account.core.data.model.SetAccountColorRequest
import com.zalveria.android.feature.account.core.data.model.SetAccountColorResponse
import com.zalveria.android.feature.account.core.data.model.SetDefaultAccountRequest
import com.zalveria.android.feature.account.core.data.model.SetDefaultAccountResponse
import com.zalveria.android.feature.account.core.data.model.SetTargetCurrencyRequest
import com.zalveria.android.feature.account.core.data.model.SetTargetCurrencyResponse
import com.zalveria.android.feature.account.core.data.model.SettleFundsRequest
import com.zalveria.android.feature.account.core.data.model.SettleFundsResponse
import com.zalveria.android.feature.advert.data.event.AdActionResponse
import com.zalveria.android.feature.alert.advanced.data.model.CreateAdvAlertRequest
import com.zalveria.android.feature.alert.advanced.data.model.CreateAdvAlertResponse
import com.zalveria.android.feature.alert.advanced.data.model.DeleteAdvAlertsRequest
import com.zalveria.android.feature.alert.advanced.data.model.DeleteAdvAlertsResponse
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterBoolDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterEnumDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterFloatDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterFloatEnumDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterIntDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterIntEnumDto
import com.zalveria.android.feature.alert.advanced.data.model.UpdateAdvAlertRequest
import com.zalveria.android.feature.alert.advanced.data.model.UpdateAdvAlertResponse
import com.zalveria.android.feature.alert.advanced.data.model.UpdateAdvAlertsStatusRequest
import com.zalveria.android.feature.alert.advanced.data.model.UpdateAdvAlertsStatusResponse
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandConstantDto
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandIndicatorDto
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandPriceDto
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandTrendlineDto
import com.zalveria.android.feature.alert.data.event.CreateAlertRequest
import com.zalveria.android.feature.alert.data.event.CreateAlertResponse
import com.zalveria.android.feature.alert.data.event.DeleteAlertResponse
import com.zalveria.android.feature.alert.data.event.DeleteAlertsByStatusResponse
import com.zalveria.android.feature.alert.data.event.GetAlertIndicatorDescRequest
import com.zalveria.android.feature.alert.data.event.GetAlertIndicatorDescResponse
import com.zalveria.android.feature.alert.data.event.GetAllAlertsRequest
import com.zalveria.android.feature.alert.data.event.GetAllAlertsResponse
import com.zalveria.android.feature.alert.data.event.UpdateAlertRequest
import com.zalveria.android.feature.alert.data.event.UpdateAlertResponse
import com.zalveria.android.feature.alert.data.event.UpdateAlertsStatusRequest
import com.zalveria.android.feature.alert.data.event.UpdateAlertsStatusResponse
import com.zalveria.android.feature.discover.core.data.DiscoverFilterValuesDto.CurrencyNumber
import com.zalveria.android.feature.discover.core.data.DiscoverFilterValuesDto.Flag
import com.zalveria.android.feature.discover.core.data.DiscoverFilterValuesDto.List
import com.zalveria.android.feature.discover.core.data.DiscoverFilterValuesDto.Number
import com.zalveria.android.feature.discover.core.data.DiscoverFilterValuesDto.PercentNumber
import com.zalveria.android.feature.indicator.data.description.BooleanIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.EnumIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.FloatEnumIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.FloatIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.IndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.IntEnumIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.IntIndicatorDescParameterDto
import com.zalveria.android.feature.notification.token.data.event.UpdateRegIdRequest
import com.zalveria.android.feature.notification.token.data.event.UpdateRegIdResponse
import com.zalveria.android.feature.notification.topic.data.GetNotificationTopicsRequest
import com.zalveria.android.feature.notification.topic.data.GetNotificationTopicsResponse
import com.zalveria.android.feature.notification.topic.data.SetNotificationTopicsRequest
import com.zalveria.android.feature.notification.topic.data.SetNotificationTopicsResponse
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormCheckBoxDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormCompositeDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormDateDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormDecimalDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormListDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormMessageDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormRequest
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormResponse
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormTextInputDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.OrderFormTextOutputDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderRequest
import com.zalveria.android.feature.order.constructor.v3.data.dto.PlaceFormOrderResponse
import com.zalveria.android.feature.order.constructor.v3.data.dto.SaveOrderFormInputRequest
import com.zalveria.android.feature.order.constructor.v3.data.dto.SaveOrderFormInputResponse
import com.zalveria.android.feature.order.list.data.model.CancelOrderRequest
import com.zalveria.android.feature.order.list.data.model.CancelOrderResponse
import com.zalveria.android.feature.order.list.data.model.OrderSubscriptionRequest
import com.zalveria.android.feature.order.list.data.model.OrderSubscriptionResponse
import com.zalveria.android.feature.order.list.data.model.OrderUnsubscriptionRequest
import com.zalveria.android.feature.portfolio.GetTargetAssetsRequest
import com.zalveria.android.feature.portfolio.GetTargetAssetsResponse
import com.zalveria.android.feature.position.data.model.PositionSubscriptionRequest
import com.zalveria.android.feature.position.data.model.PositionSubscriptionResponse
import com.zalveria.android.feature.position.data.model.PositionUnsubscriptionRequest
import com.zalveria.android.feature.promo.data.entity.PromoContentSource
import com.zalveria.android.feature.referral.data.model.GetReferralCodeRequest
import com.zalveria.android.feature.referral.data.model.GetReferralCodeResponse
import com.zalveria.android.feature.referral.data.model.LinkReferralRequest
import com.zalveria.android.feature.referral.data.model.LinkReferralResponse
import com.zalveria.android.feature.reward.data.model.ClaimPromoEventRequest
import com.zalveria.android.feature.reward.data.model.ClaimPromoEventResponse
import com.zalveria.android.feature.reward.data.model.GetPaywallExpRequest
import com.zalveria.android.feature.reward.data.model.GetPaywallExpResponse
import com.zalveria.android.feature.reward.data.model.GetPromoEventsRequest
import com.zalveria.android.feature.reward.data.model.GetPromoEventsResponse
import com.zalveria.android.feature.trade.list.data.model.TradeSubscriptionRequest
import com.zalveria.android.feature.trade.list.data.model.TradeSubscriptionResponse
import com.zalveria.android.feature.trade.list.data.model.TradeUnsubscriptionRequest
import com.zalveria.android.feature.user.core.data.entity.AuthRequest
import com.zalveria.android.feature.user.core.data.entity.AuthResponse
import com.zalveria.android.feature.user.core.data.entity.StartFeatureTrialRequest
import com.zalveria.android.feature.user.core.data.entity.StartFeatureTrialResponse
import com.zalveria.android.feature.user.core.domain.PersistentUserModelStorage
import com.zalveria.android.feature.user.totp.data.PersistentTotpTokenStorage
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto.AddressDto
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto.AssetChangeDto
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto.AssetValueDto
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto.ExchangeDto
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto.SignatureDto
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto.StringDto
import com.zalveria.android.feature.wallet.setup.derivable.accounts.data.model.GetChainAccountBalanceRequest
import com.zalveria.android.feature.wallet.setup.derivable.accounts.data.model.GetChainAccountBalanceResponse
import com.zalveria.android.feature.wallet.topup.data.model.BuildPaymentUrlRequest
import com.zalveria.android.feature.wallet.topup.data.model.BuildPaymentUrlResponse
import com.zalveria.android.feature.wallet.transaction.data.model.GetTransactionRequest
import com.zalveria.android.feature.wallet.transaction.data.model.GetTransactionResponse
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionSubscriptionRequest
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionSubscriptionResponse
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionUnsubscriptionRequest
import com.zalveria.android.feature.wallet.transfer.data.ExecuteWalletTransferRequest
import com.zalveria.android.feature.wallet.transfer.data.ExecuteWalletTransferResponse
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.network.websocket.entity.event.request.MultiSubscribeRequest
import com.zalveria.android.network.websocket.entity.event.request.MultiUnsubscribeRequest
import com.zalveria.android.network.websocket.polling.event.AddCredentialsRequest
import com.zalveria.android.network.websocket.polling.event.AddCredentialsResponse
import com.zalveria.android.network.websocket.polling.event.BarsResponse
import com.zalveria.android.network.websocket.polling.event.ClientInfoRequest
import com.zalveria.android.network.websocket.polling.event.ClientInfoResponse
import com.zalveria.android.network.websocket.polling.event.ClosePositionRequest
import com.zalveria.android.network.websocket.polling.event.ClosePositionResponse
import com.zalveria.android.network.websocket.polling.event.ConnectCredentialsRequest
import com.zalveria.android.network.websocket.polling.event.ConnectCredentialsResponse
import com.zalveria.android.network.websocket.polling.event.CredentialsMetaRequest
import com.zalveria.android.network.websocket.polling.event.CredentialsMetaResponse
import com.zalveria.android.network.websocket.polling.event.CredentialsRequest
import com.zalveria.android.network.websocket.polling.event.CredentialsResponse
import com.zalveria.android.network.websocket.polling.event.DefaultLayoutDataResponse
import com.zalveria.android.network.websocket.polling.event.DisconnectCredentialsRequest
import com.zalveria.android.network.websocket.polling.event.DisconnectCredentialsResponse
import com.zalveria.android.network.websocket.polling.event.GetProductsRequest
import com.zalveria.android.network.websocket.polling.event.GetProductsResponse
import com.zalveria.android.network.websocket.polling.event.LayoutsDataRequest
import com.zalveria.android.network.websocket.polling.event.LayoutsDataResponse
import com.zalveria.android.network.websocket.polling.event.OrderBookRequest
import com.zalveria.android.network.websocket.polling.event.PurchaseUpdateRequest
import com.zalveria.android.network.websocket.polling.event.PurchaseUpdateResponse
import com.zalveria.android.network.websocket.polling.event.RemoveCredentialsRequest
import com.zalveria.android.network.websocket.polling.event.RemoveCredentialsResponse
import com.zalveria.android.network.websocket.polling.event.RenameCredentialsRequest
import com.zalveria.android.network.websocket.polling.event.RenameCredentialsResponse
import com.zalveria.android.network.websocket.polling.event.SettingsDataRequest
import com.zalveria.android.network.websocket.polling.event.SettingsDataResponse
import com.zalveria.android.network.websocket.subscription.event.BarSubResponse
import com.zalveria.android.network.websocket.subscription.event.BidAskSubResponse
import com.zalveria.android.util.NamedThreadFactory
import com.zalveria.android.util.UniqueIdGenerator
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.feed.CountingKeyGeneratorMap
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.hash.BCryptHashProvider
import com.zalveria.android.util.hash.FastHashProvider
import com.zalveria.android.util.moshi.BigDecimalJsonAdapter
import com.zalveria.android.util.moshi.DateTimeJsonAdapter
import com.zalveria.android.util.moshi.DurationJsonAdapter
import com.zalveria.android.util.moshi.IgnoreNullMapJsonAdapter
import com.zalveria.android.util.moshi.UuidJsonAdapter
import com.zalveria.android.util.moshi.ZonedDateTimeAdapter
import com.zalveria.android.util.support.SupportProvider
import java.math.BigDecimal
import java.util.concurrent.Executors
import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder

/**
 * Holds every definition body of this module in one two-argument function, and `selector` picks
 * which body runs. Most selectors expect a Koin and a ParametersHolder and cast them without
 * checks, so the wrong argument types throw ClassCastException. Selector 14 is the exception: it
 * takes an item and a view holder. Any selector not listed, including negative ones and those
 * above 28, falls through to the final `else` branch.
 */
class DiModuleLambda(val selector: Int) : Function2<Any, Any, Any> {
    /**
     * The result is typed only as Any, so a caller must know which type its selector produces.
     * Every branch of the `when` returns directly, so no code runs after the selected body.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        // The branch depends only on `selector`, never on the argument types. An instance made
        // with 3 always builds a SubscriptionManager, whatever it is called with.
        when (selector) {
            // Builds a conversation view model from three values passed by the caller and two
            // services taken from the container.
            0 -> {
                val ns = p1 as Koin
                // The holder carries the values given at injection time. This body reads positions
                // 0, 1 and 2, so the caller must pass a String, a UUID and another String in
                // exactly that order.
                val ph = p2 as ParametersHolder
                // `ph.get(index, class)` takes the value at that position. A missing index makes
                // the lookup fail, and a value of another type fails its cast, so neither reaches
                // the constructor as a wrong argument. The repository and the date formatter are
                // unqualified container lookups made after the three parameters are read.
                return ConversationViewModel(
                    ph.get(0, kotlin.String::class),
                    ph.get(1, java.util.UUID::class),
                    ph.get(2, kotlin.String::class),
                    ns.get(
                        ConversationRepository::class,
                        null,
                        null
                    ),
                    ns.get(
                        DateFormatter::class,
                        null,
                        null
                    )
                )
            }
            // ThemeViewModel needs only PriceAlertApi. This body never casts p2, so unlike the
            // other container-backed branches it runs with any second argument.
            1 -> return ThemeViewModel(
                (p1 as Koin).get(
                    PriceAlertApi::class,
                    null,
                    null
                )
            )
            // Builds OrderDisplayRepository. Two repositories are fetched into locals first, and
            // the constructor call then resolves the remaining four dependencies from left to
            // right.
            2 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // Resolved in this order before the subscription manager
                val orderRepository: OrderRepository = ns.get(
                    OrderRepository::class,
                    null,
                    null
                )
                // Although it is fetched before SubscriptionManager, this repository is passed
                // third to the constructor. Each position has its own type, so the argument order
                // must match the constructor signature.
                val accountRepository: AccountRepository = ns.get(
                    AccountRepository::class,
                    null,
                    null
                )
                // Kotlin evaluates arguments left to right. After the two locals, the container is
                // therefore asked for SubscriptionManager, ApiClient3, DateFormatter and
                // DecimalFormatter, in that order. A lookup with no matching definition throws
                // before the constructor is called.
                return OrderDisplayRepository(
                    ns.get(
                        SubscriptionManager::class,
                        null,
                        null
                    ),
                    orderRepository,
                    accountRepository,
                    ns.get(
                        ApiClient3::class,
                        null,
                        null
                    ),
                    ns.get(
                        DateFormatter::class,
                        null,
                        null
                    ),
                    ns.get(
                        DecimalFormatter::class,
                        null,
                        null
                    )
                )
            }
            // SubscriptionManager needs a socket connection manager, a CredentialRepository and a
            // CountingKeyGeneratorMap. The last two are the types that selectors 10 and 20
            // construct in this class.
            3 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // Each of the three lookups uses no qualifier, so it gets the container's single
                // unqualified definition for that type. If no such definition exists, Koin throws
                // and no SubscriptionManager is built.
                return SubscriptionManager(
                    ns.get(
                        SocketConnectionManager::class,
                        null,
                        null
                    ),
                    ns.get(
                        CredentialRepository::class,
                        null,
                        null
                    ),
                    ns.get(
                        CountingKeyGeneratorMap::class,
                        null,
                        null
                    )
                )
            }
            // OrderRepository receives two DAOs together with the AppDatabase object, all taken
            // from the container.
            4 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // The database object is passed as well as OrderDao and AlertDao, so the
                // repository holds all three. DecimalFormatter comes last, and the four positions
                // must follow the constructor's parameter order.
                return OrderRepository(
                    ns.get(
                        OrderDao::class,
                        null,
                        null
                    ),
                    ns.get(
                        AlertDao::class,
                        null,
                        null
                    ),
                    ns.get(
                        AppDatabase::class,
                        null,
                        null
                    ),
                    ns.get(
                        DecimalFormatter::class,
                        null,
                        null
                    )
                )
            }
            // Hands out a DAO rather than building one. The body asks the container for
            // AppDatabase on every call and returns what its transferDao() gives, so AppDatabase
            // decides whether callers share one DAO object.
            5 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                return ns.get<AppDatabase>(
                    AppDatabase::class,
                    null,
                    null
                ).transferDao()
            }
            // Uses the same pattern as selector 5, but returns walletDao() from the resolved
            // database instead.
            6 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                return ns.get<AppDatabase>(
                    AppDatabase::class,
                    null,
                    null
                ).walletDao()
            }
            // Builds AuthRemoteDataSource around an AuthViewModelHolder looked up in a scope tied
            // to the ScopeOwner that the caller passes at index 0.
            7 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // The owner is required. `ph.get(0, ...)` fails if the caller passed no parameters
                // or put a different value first.
                val owner: ScopeOwner = ph.get(
                    0,
                    ScopeOwner::class
                )
                // `qualifierOf(owner)` turns the owner into the qualifier for the scoped lookup,
                // and the same `ph` is handed on unchanged. Selector 8, which constructs
                // AuthViewModelHolder, also reads a ScopeOwner from index 0, so one parameter list
                // fits both bodies.
                return AuthRemoteDataSource(
                    ns.getScoped(
                        qualifierOf(owner),
                        ph,
                        AuthViewModelHolder::class
                    )
                )
            }
            // Assembles AuthViewModelHolder from the scope owner and twelve services taken from
            // the container.
            8 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                val owner: ScopeOwner = ph.get(
                    0,
                    ScopeOwner::class
                )
                // The owner from the parameters is the second constructor argument and the only
                // one not fetched from the container. The other twelve are unqualified lookups
                // made left to right. They start with FirebaseCrashlytics, the type selector 15
                // returns, and end with ReferralCodeStorage.
                return AuthViewModelHolder(
                    ns.get(
                        FirebaseCrashlytics::class,
                        null,
                        null
                    ),
                    owner,
                    ns.get(
                        AnalyticsTracker4::class,
                        null,
                        null
                    ),
                    ns.get(
                        AnalyticsHandler::class,
                        null,
                        null
                    ),
                    ns.get(
                        AppConfig::class,
                        null,
                        null
                    ),
                    ns.get(
                        RemoteConfigSource::class,
                        null,
                        null
                    ),
                    ns.get(
                        PreferenceStore2::class,
                        null,
                        null
                    ),
                    ns.get(
                        FeatureFlags::class,
                        null,
                        null
                    ),
                    ns.get(
                        TimeProvider2::class,
                        null,
                        null
                    ),
                    ns.get(
                        SupportProvider::class,
                        null,
                        null
                    ),
                    ns.get(
                        ApiService2::class,
                        null,
                        null
                    ),
                    ns.get(
                        AuthService2::class,
                        null,
                        null
                    ),
                    ns.get(
                        ReferralCodeStorage::class,
                        null,
                        null
                    )
                )
            }
            // InstrumentStorage2 has no dependencies. Selector 10 asks the container for this type
            // when it builds CredentialRepository.
            9 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                return InstrumentStorage2()
            }
            10 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // Both dependencies are unqualified lookups. InstrumentStorage2 is the type
                // selector 9 builds, and selector 8 also requests PreferenceStore2.
                return CredentialRepository(
                    ns.get(
                        InstrumentStorage2::class,
                        null,
                        null
                    ),
                    ns.get(
                        PreferenceStore2::class,
                        null,
                        null
                    )
                )
            }
            11 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // The storage needs only an Android context, which `androidContext` obtains from
                // the container passed as ns.
                return PersistentUserModelStorage(
                    androidContext(
                        ns
                    )
                )
            }
            12 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // FirebaseAuth comes from `FirebaseAuth.getInstance()`, the auth instance of the
                // default Firebase app, not from the container. Redefining a Koin binding
                // therefore cannot replace it, and only the context is resolved through ns.
                return AuthService(
                    androidContext(
                        ns
                    ),
                    com.google.firebase.auth.FirebaseAuth.getInstance()
                )
            }
            13 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // Built the same way as selector 11, with one Android context and no other
                // dependency.
                return PersistentTotpTokenStorage(
                    androidContext(
                        ns
                    )
                )
            }
            // The one branch with no Koin involvement. Here p1 is the HeaderItem being shown, and
            // p2 is the ItemViewHolder it is bound to.
            14 -> {
                val item = p1 as HeaderItem
                // The binding cast assumes the holder was created with a HeaderItemBinding.
                // Binding a HeaderItem to a holder built for another layout throws
                // ClassCastException before any text is set. If the cast succeeds, the header view
                // shows item.title.
                val holder = p2 as ItemViewHolder
                (holder.binding as HeaderItemBinding).header.setText(
                    item.title
                )
                // Binding produces no object, but the function type requires an Any result, so
                // Unit is returned.
                return Unit
            }
            15 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // Returns the Crashlytics instance of the default Firebase app rather than
                // constructing one. Selector 8 asks the container for this type.
                return com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
            }
            16 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // The cast only widens DefaultClock to the Clock interface it implements, so it
                // cannot fail. Its only effect is on the static type of the returned value.
                return com.google.android.gms.common.util.DefaultClock.getInstance() as com.google.android.gms.common.util.Clock
            }
            17 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // Has no dependencies. Each call of this body creates a new provider object.
                return BCryptHashProvider()
            }
            18 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // Has no dependencies. Like selector 17, each call of this body creates a new
                // provider object.
                return FastHashProvider()
            }
            19 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // `jacksonObjectMapper()` registers Jackson's Kotlin module before the settings
                // are applied. With USE_GETTERS_AS_SETTERS off, a collection or map property
                // without a setter is not filled through its getter. With
                // FAIL_ON_UNKNOWN_PROPERTIES off, `{"id":1,"extra":true}` reads into a class that
                // has only `id`, and `extra` is dropped. With NON_NULL, a null property is left
                // out of written JSON rather than written as `"name":null`.
                return jacksonObjectMapper()
                    .configure(MapperFeature.USE_GETTERS_AS_SETTERS, false)
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            }
            20 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // The map draws its ids from the container's UniqueIdGenerator. Selector 3 asks
                // the container for a CountingKeyGeneratorMap when it builds SubscriptionManager.
                return CountingKeyGeneratorMap(
                    ns.get(
                        UniqueIdGenerator::class,
                        null,
                        null
                    )
                )
            }
            21 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // Sizes the compute pool from the processor count, with a floor of two threads.
                // One core gives 2 threads, 4 cores give 4, and 8 cores give 8.
                val n: Int = Runtime.getRuntime().availableProcessors()
                // A fixed pool never holds more than that many threads and queues further tasks
                // without limit. Tasks that run long delay the queued ones rather than being
                // rejected. Thread names follow the "comp-thread-%d" pattern given to
                // NamedThreadFactory.
                return Executors.newFixedThreadPool(
                    if (n < 2) 2 else n, NamedThreadFactory("comp-thread-%d")
                ) as java.util.concurrent.ExecutorService
            }
            22 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // The I/O pool is fixed at 32 threads whatever the core count. A 33rd task
                // submitted while all 32 threads are busy waits in the unbounded queue until one
                // is free.
                return Executors.newFixedThreadPool(
                    32, NamedThreadFactory("io-thread-%d")
                ) as java.util.concurrent.ExecutorService
            }
            // Builds the Moshi instance. Because the DiscoverFilterValuesDto imports named List
            // and Number are explicit imports, inside this file `List` and `Number` mean those DTO
            // classes, not the Kotlin types. ShapeTitlePosition.Companion is registered as an
            // adapter object between EnumJsonAdapter41 and EnumJsonAdapter42. For
            // PromoContentSource, the label is read from "__component":
            // `{"__component":"promo.summary"}` decodes as PromoSummaryDto. DiscoverFilterValue
            // uses "type" with five labels, so "currency_number" selects CurrencyNumber. These two
            // factories set no default, so an unknown label makes decoding throw
            // JsonDataException.
            23 -> {
                val ns = p1 as Koin
                val ph = p2 as ParametersHolder
                // Moshi consults the added adapters and factories in the order they were added,
                // before its built-in ones, and the first that returns an adapter wins.
                // KotlinJsonAdapterFactory comes last, so reflection only handles Kotlin classes
                // that no earlier entry claims. Moving it up would let it take classes meant for
                // the specific adapters. `withSubtype` returns a new factory and throws
                // IllegalArgumentException if a label already exists. Adding "setStngsReq" or
                // "getStngsRes" fails at build time if the base request or incoming-event factory
                // already contains that label.
                return Moshi.Builder()
                    .addValueAdapters()
                    .add(LegacyEnumJsonAdapter1())
                    .add(LegacyEnumJsonAdapter2())
                    .add(EnumJsonAdapter1())
                    .add(EnumJsonAdapter2())
                    .add(EnumJsonAdapter3())
                    .add(EnumJsonAdapter4())
                    .add(EnumJsonAdapter5())
                    .add(EnumJsonAdapter6())
                    .add(EnumJsonAdapter7())
                    .add(EnumJsonAdapter8())
                    .add(EnumJsonAdapter9())
                    .add(EnumJsonAdapter10())
                    .add(EnumJsonAdapter11())
                    .add(EnumJsonAdapter12())
                    .add(EnumJsonAdapter13())
                    .add(EnumJsonAdapter14())
                    .add(EnumJsonAdapter15())
                    .add(EnumJsonAdapter16())
                    .add(EnumJsonAdapter17())
                    .add(EnumJsonAdapter18())
                    .add(EnumJsonAdapter19())
                    .add(EnumJsonAdapter20())
                    .add(EnumJsonAdapter21())
                    .add(EnumJsonAdapter22())
                    .add(EnumJsonAdapter23())
                    .add(EnumJsonAdapter24())
                    .add(EnumJsonAdapter25())
                    .add(EnumJsonAdapter26())
                    .add(EnumJsonAdapter27())
                    .add(EnumJsonAdapter28())
                    .add(EnumJsonAdapter29())
                    .add(EnumJsonAdapter30())
                    .add(EnumJsonAdapter31())
                    .add(EnumJsonAdapter32())
                    .add(EnumJsonAdapter33())
                    .add(EnumJsonAdapter34())
                    .add(EnumJsonAdapter35())
                    .add(EnumJsonAdapter36())
                    .add(EnumJsonAdapter37())
                    .add(EnumJsonAdapter38())
                    .add(EnumJsonAdapter39())
                    .add(EnumJsonAdapter40())
                    .add(EnumJsonAdapter41())
                    .add(ShapeTitlePosition.Companion)
                    .add(EnumJsonAdapter42())
                    .add(EnumJsonAdapter43())
                    .add(EnumJsonAdapter44())
                    .add(EnumJsonAdapter45())
                    .add(EnumJsonAdapter46())
                    .add(EnumJsonAdapter47())
                    .add(EnumJsonAdapter48())
                    .add(EnumJsonAdapter49())
                    .add(EnumJsonAdapter50())
                    .add(EnumJsonAdapter51())
                    .add(EnumJsonAdapter52())
                    .add(EnumJsonAdapter53())
                    .add(EnumJsonAdapter54())
                    .add(EnumJsonAdapter55())
                    .add(
                        transactionAttributesDtoAdapters()
                    )
                    .add(
                        indicatorComponentDtoAdapters()
                    )
                    .add(
                        indicatorDescParameterDtoAdapters()
                    )
                    .add(
                        orderFormFieldAdapters()
                    )
                    .add(
                        PolymorphicJsonAdapterFactory.of(
                            PromoContentSource::class.java, "__component"
                        )

                            .withSubtype(
                                com.zalveria.android.feature.promo.data.entity
                                    .PromoCarouselDto::class.java, "promo.carousel"
                            )
                            .withSubtype(
                                com.zalveria.android.feature.promo.data.entity
                                    .PromoSummaryDto::class.java, "promo.summary"
                            )
                    )
                    .add(
                        advAlertOperandAdapters()
                    )
                    .add(
                        indicatorAlertParameterAdapters()
                    )
                    .add(
                        requestEventAdapters()

                            .withSubtype(
                                com.zalveria.android.network.websocket.polling.event
                                    .SetSettingsDataRequest::class.java, "setStngsReq"
                            )
                    )
                    .add(
                        incomingEventAdapters()
                            .withSubtype(
                                SettingsDataResponse::class.java, "getStngsRes"
                            )
                    )
                    .
                    add(
                        PolymorphicJsonAdapterFactory.of(
                            DiscoverFilterValue::class.java, "type"
                        )

                            .withSubtype(
                                Flag::class.java, "flag"
                            )

                            .withSubtype(
                                List::class.java, "list"
                            )

                            .withSubtype(
                                Number::class.java, "number"
                            )

                            .withSubtype(
                                CurrencyNumber::class.java, "currency_number"
                            )

                            .withSubtype(
                                PercentNumber::class.java, "percent_number"
                            )
                    )
                    .add(KotlinJsonAdapterFactory()).build()
            }
            // Selectors 24 to 28 cast both arguments and return, unchanged, whatever the imported
            // function of the matching name returns. A wrong argument type fails on these casts,
            // before that function is entered.
            24 -> return e(
                p1 as Koin,
                p2 as ParametersHolder
            )
            25 -> return g(
                p1 as Koin,
                p2 as ParametersHolder
            )
            26 -> return b(
                p1 as Koin,
                p2 as ParametersHolder
            )
            27 -> return f(
                p1 as Koin,
                p2 as ParametersHolder
            )
            28 -> return h(
                p1 as Koin,
                p2 as ParametersHolder
            )
            else -> return com.valtatix.android.internal.common.di.a(
                p1 as Koin,
                p2 as ParametersHolder
            )
        }
    }
}
