package unnamed

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.zalveria.android.di.EnumJsonAdapter1
import com.zalveria.android.network.websocket.subscription.event.BidAskSubResponse
import com.zalveria.android.network.websocket.subscription.event.InstrumentSubResponse
import com.zalveria.android.network.websocket.subscription.event.OrderbookSubResponse
import com.zalveria.android.network.websocket.subscription.subdata.TradesSubResponse
import com.zalveria.android.util.UniqueIdGenerator
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.core.module.dsl.onClose
import org.koin.core.module.dsl.withOptions
import org.koin.dsl.module

/**
 * The socket connection: its Moshi setup (what compiles of DiModuleLambda case 23), the loop's
 * effect handler (ResultContractFactory cases 0 and 2), the controller that holds the loop and the
 * request service over it.
 */
val connectionModule = module {
    single { socketMoshi() }
    single { UniqueIdGenerator() }
    single { AppInstanceStore(androidContext()) }
    single {
        ModelEffectFunction(
            get<OkHttpClient>(OkHttpQualifiers.wssOkHttpQualifier),
            get(),
            get(),
            get<OkHttpClient>(OkHttpQualifiers.invocationOkHttpQualifier),
            getOrNull<SignReplyTransformer>()
        )
    }
    single { AppLifecycleController() } withOptions { onClose { it?.dispose() } } binds
        arrayOf(WebSocketEventService::class, ConnectionStateProvider::class)
    single<RequestService> { ResponseCache(get(), get(), get()) }
    // The push subscriptions of ServiceDefinition cases 9, 10, 11 and 13.
    single { InstrumentSubscriptionSource(InstrumentSubResponse::class.java) }
    single { OrderbookSubscriptionSource(OrderbookSubResponse::class.java) }
    single { TradesSubscriptionSource(TradesSubResponse::class.java) }
    single { BidAskSubscriptionSource(BidAskSubResponse::class.java) }
}

/**
 * The Moshi setup of DiModuleLambda case 23, in its order, with the subtypes that compile.
 */
fun socketMoshi(): Moshi =
    Moshi.Builder().addValueAdapters().add(EnumJsonAdapter1())
        .add(transactionAttributesDtoAdapters()).add(indicatorComponentDtoAdapters())
        .add(indicatorDescParameterDtoAdapters()).add(orderFormFieldAdapters()).add(advAlertOperandAdapters())
        .add(indicatorAlertParameterAdapters()).add(requestEventAdapters()).add(incomingEventAdapters())
        .add(KotlinJsonAdapterFactory()).build()
