/*
 * Serves as one factory function for a Koin container, where each registered instance carries a
 * fixed kind that picks which object invoke builds. Most branches cast the first argument to the
 * resolving Scope and pull dependencies from it with get, choosing OkHttp clients by qualifier.
 * One branch reads positional definition parameters from the second argument, and a few construct
 * their object with no lookups at all. Several HTTP clients are derived from the base-qualified
 * client through newBuilder and then given thirty-second settings, logging and the system proxy
 * selector.
 */
package unnamed

import androidx.compose.material3.RangeSliderState
import androidx.compose.runtime.saveable.SaverScope
import com.squareup.moshi.Moshi
import com.zalveria.android.data.ChangelogStorage
import com.zalveria.android.data.VersionStorageImpl
import com.zalveria.android.feature.referral.data.PersistentReferralCodeStorage
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.network.websocket.subscription.event.BidAskSubResponse
import com.zalveria.android.network.websocket.subscription.event.InstrumentSubResponse
import com.zalveria.android.network.websocket.subscription.event.OrderbookSubResponse
import com.zalveria.android.network.websocket.subscription.subdata.TradesSubResponse
import com.zalveria.android.util.UniqueIdGenerator
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Dependency definitions selected by [kind]; the first argument is the resolving scope,
// the second the definition parameters.
class ServiceDefinition(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Arguments are cast inside each branch, so pairing a kind with the wrong argument types fails
     * with ClassCastException when the object is resolved, not when it is registered.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // A kind outside 0 to 28 falls to the default branch and yields DefaultPlaceholder(0)
        // rather than an error, so a mistyped kind is not caught here.
        return when (kind) {
            // Kind 0 is the only branch whose first argument is a SaverScope rather than a Koin
            // Scope; both arguments are forwarded unchanged.
            0 -> RangeSliderState.Companion.b(first as SaverScope, second as RangeSliderState)
            1 -> {
                val scope = first as Scope
                PersistentReferralCodeStorage(scopeContext(scope))
            }
            2 -> {
                val scope = first as Scope
                // Passing null for the qualifier and the parameters resolves the default
                // definition for each type, and a missing definition makes the whole construction
                // fail.
                val socketConnectionManager = scope.get(SocketConnectionManager::class, null, null) as SocketConnectionManager
                val apiClient = scope.get(ApiClient::class, null, null) as ApiClient
                val generator = scope.get(UniqueIdGenerator::class, null, null) as UniqueIdGenerator
                UserRepository(socketConnectionManager, apiClient, generator)
            }
            3 -> {
                val scope = first as Scope
                val socketConnectionManager = scope.get(SocketConnectionManager::class, null, null) as SocketConnectionManager
                val generator = scope.get(UniqueIdGenerator::class, null, null) as UniqueIdGenerator
                DeviceRepository(socketConnectionManager, generator)
            }
            4 -> {
                val scope = first as Scope
                // Starting from newBuilder on the base client keeps whatever that client already
                // configures, so changes made to the base definition also reach this client.
                val builder = (scope.get(OkHttpClient::class, NetworkModule.baseOkHttpQualifier, null) as OkHttpClient).newBuilder()
                val unit = TimeUnit.SECONDS
                builder.b(30L, unit)
                builder.c(30L, unit)
                val duration = Duration.ofSeconds(30L)
                // Only this variant sets a ping interval, here thirty seconds; kinds 16, 18 and 19
                // leave it out.
                builder.pingInterval(duration)
                NetworkModule.addLoggingInterceptor(builder, scope)
                builder.proxySelector(SystemProxySelector())
                builder.build()
            }
            5 -> {
                val scope = first as Scope
                // Kind 5 asks for the cached-qualified AppPreferences, while kind 6 asks for the
                // non-cached one, so the two consumers go through separately qualified
                // definitions.
                val appPreferences = scope.get(AppPreferences::class, NetworkModule.cachedQualifier, null) as AppPreferences
                val generator = scope.get(UniqueIdGenerator::class, null, null) as UniqueIdGenerator
                WsMarketDataRepository(appPreferences, generator)
            }
            6 -> {
                val scope = first as Scope
                val appPreferences = scope.get(AppPreferences::class, NetworkModule.nonCachedQualifier, null) as AppPreferences
                AccountService(appPreferences)
            }
            7 -> {
                val params = second as ParametersHolder
                // The parameters are positional: index 0 must be the GraphDataDescription and
                // index 1 a Set, and swapping them breaks the casts.
                val description = params.elementAt(0, GraphDataDescription::class) as GraphDataDescription
                @Suppress("UNCHECKED_CAST")
                val collection = params.elementAt(1, Set::class) as Set<Any?>
                // Copying into a new HashSet gives the controller its own set, so later changes to
                // the caller's set do not reach it; the source set's iteration order is not kept.
                val set = HashSet(collection)
                GraphDataController(description, set)
            }
            8 -> AppStartupHelper()
            9 -> InstrumentSubscriptionSource(InstrumentSubResponse::class.java)
            10 -> OrderbookSubscriptionSource(OrderbookSubResponse::class.java)
            11 -> TradesSubscriptionSource(TradesSubResponse::class.java)
            // Kind 12 builds a fresh default OkHttpClient that does not extend the base-qualified
            // client the other client branches start from.
            12 -> OkHttpClient.Builder().build()
            13 -> BidAskSubscriptionSource(BidAskSubResponse::class.java)
            14 -> {
                val scope = first as Scope
                VersionStorageImpl(scopeContext(scope))
            }
            15 -> {
                val scope = first as Scope
                ChangelogStorage(scopeContext(scope))
            }
            16 -> {
                val scope = first as Scope
                val builder = (scope.get(OkHttpClient::class, NetworkModule.baseOkHttpQualifier, null) as OkHttpClient).newBuilder()
                val unit = TimeUnit.SECONDS
                builder.b(30L, unit)
                builder.c(30L, unit)
                NetworkModule.addLoggingInterceptor(builder, scope)
                builder.proxySelector(SystemProxySelector())
                // Kind 16 matches kind 18 except that a RequestHeaderInterceptor is added after
                // the logging step.
                builder.d.add(RequestHeaderInterceptor())
                builder.build()
            }
            17 -> {
                val scope = first as Scope
                // ChangelogStorage and HelpCenterApi must both be resolvable here, and kinds 15
                // and 21 can supply them.
                val storage = scope.get(ChangelogStorage::class, null, null) as ChangelogStorage
                val changelogApi = scope.get(ChangelogApi::class, null, null) as ChangelogApi
                val helpCenterApi = scope.get(HelpCenterApi::class, null, null) as HelpCenterApi
                ChangelogRepository(storage, changelogApi, helpCenterApi)
            }
            18 -> {
                val scope = first as Scope
                val builder = (scope.get(OkHttpClient::class, NetworkModule.baseOkHttpQualifier, null) as OkHttpClient).newBuilder()
                val unit = TimeUnit.SECONDS
                builder.b(30L, unit)
                builder.c(30L, unit)
                NetworkModule.addLoggingInterceptor(builder, scope)
                builder.proxySelector(SystemProxySelector())
                builder.build()
            }
            19 -> {
                val scope = first as Scope
                val builder = (scope.get(OkHttpClient::class, NetworkModule.baseOkHttpQualifier, null) as OkHttpClient).newBuilder()
                val unit = TimeUnit.SECONDS
                builder.b(30L, unit)
                builder.c(30L, unit)
                // Kind 19 is kind 18 without the logging interceptor.
                builder.proxySelector(SystemProxySelector())
                builder.build()
            }
            20 -> {
                val interceptor = HttpLoggingInterceptor(HttpLogger(19))
                // BODY level logs the headers and full bodies of both requests and responses.
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                interceptor
            }
            21 -> {
                // The HelpCenterApi implementation comes from the ApiService registered under
                // helpCenterQualifier, so that definition must resolve first.
                val scope = first as Scope
                (scope.get(ApiService::class, NetworkModule.helpCenterQualifier, null) as ApiService)
                    .create(HelpCenterApi::class.java) as HelpCenterApi
            }
            22 -> {
                val scope = first as Scope
                val moshi = scope.get(Moshi::class, null, null) as Moshi
                // This service uses the client registered under externalApiOkHttpQualifier, with
                // JSON conversion built from the shared Moshi instance.
                val client = scope.get(OkHttpClient::class, NetworkModule.externalApiOkHttpQualifier, null) as OkHttpClient
                val apiServiceBuilder = ApiServiceBuilder()
                apiServiceBuilder.baseUrl("https://content2.app.example")
                apiServiceBuilder.addCallAdapterFactory(JsonResponseConverter())
                apiServiceBuilder.addConverterFactory(JsonConverters.create(moshi))
                apiServiceBuilder.client(client)
                apiServiceBuilder.build()
            }
            23 -> AnalyticsTracker()
            24 -> {
                val scope = first as Scope
                val moshi = scope.get(Moshi::class, null, null) as Moshi
                AdapterHolder(moshi)
            }
            25 -> {
                val scope = first as Scope
                val context = scopeContext(scope)
                ContextResourceProvider(context)
            }
            26 -> {
                val scope = first as Scope
                val notificationApi = scope.get(NotificationApi::class, null, null) as NotificationApi
                NotificationRepository(notificationApi)
            }
            27 -> {
                val scope = first as Scope
                // Trade streaming uses the invocation-qualified client rather than the base one.
                val client = scope.get(OkHttpClient::class, NetworkModule.invocationOkHttpQualifier, null) as OkHttpClient
                TradesStreamClient(client)
            }
            28 -> {
                val scope = first as Scope
                val priceAlertApi = scope.get(PriceAlertApi::class, null, null) as PriceAlertApi
                ErrorResultFactory(priceAlertApi)
            }
            else -> DefaultPlaceholder(0)
        }
    }
}
