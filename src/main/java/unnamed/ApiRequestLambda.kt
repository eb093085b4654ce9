/*
 * Turns a token, or a pair of UUID and token, into an RxJava Single for one polling request, with
 * mode picking which request is built. Every branch sends its request through requests.client and
 * narrows the reply with cast to the expected response class. Most branches then give that Single,
 * together with a response mapper wrapped in ApiFlatMapper, to RxOutlines.mapSingle. Modes 5, 6
 * and 7 return the cast Single as it is. Mode 4 and the default branch take a Pair and hand its
 * UUID to UuidResponseMapper.
 */
package unnamed

import com.zalveria.android.feature.alert.data.event.GetAlertIndicatorDescRequest
import com.zalveria.android.feature.alert.data.event.GetAlertIndicatorDescResponse
import com.zalveria.android.feature.alert.data.event.GetAllAlertsRequest
import com.zalveria.android.feature.alert.data.event.GetAllAlertsResponse
import com.zalveria.android.feature.portfolio.GetPortfolioRequest
import com.zalveria.android.feature.portfolio.GetPortfolioResponse
import com.zalveria.android.feature.referral.data.model.GetReferralCodeRequest
import com.zalveria.android.feature.referral.data.model.GetReferralCodeResponse
import com.zalveria.android.feature.reward.data.model.GetPaywallExpRequest
import com.zalveria.android.feature.reward.data.model.GetPaywallExpResponse
import com.zalveria.android.feature.reward.data.model.GetPromoEventsRequest
import com.zalveria.android.feature.reward.data.model.GetPromoEventsResponse
import com.zalveria.android.feature.user.core.data.entity.GetUserLimitsRequest
import com.zalveria.android.feature.user.core.data.entity.GetUserLimitsResponse
import com.zalveria.android.network.websocket.polling.event.CredentialsRequest
import com.zalveria.android.network.websocket.polling.event.CredentialsResponse
import com.zalveria.android.network.websocket.polling.event.DefaultLayoutDataRequest
import com.zalveria.android.network.websocket.polling.event.DefaultLayoutDataResponse
import com.zalveria.android.network.websocket.polling.event.LayoutsDataRequest
import com.zalveria.android.network.websocket.polling.event.LayoutsDataResponse
import com.zalveria.android.network.websocket.polling.event.SettingsDataRequest
import com.zalveria.android.network.websocket.polling.event.SettingsDataResponse
import com.zalveria.android.network.websocket.polling.event.WatchlistsDataRequest
import com.zalveria.android.network.websocket.polling.event.WatchlistsDataResponse
import java.util.UUID

/**
 * mode must match the argument the caller passes: a String for modes 0 to 3 and 5 to 10, and a
 * Pair of UUID and String for mode 4 and every other value.
 */
class ApiRequestLambda(
    val requests: PollingRequests,
    val mode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val token = p1 as String
                val request = GetAllAlertsRequest(token)
                // Single.cast checks the reply only when it arrives, so a response of another
                // class reaches subscribers as a ClassCastException error rather than being thrown
                // here.
                val single = requests.client.send(request).cast(GetAllAlertsResponse::class.java)
                // The same shape repeats in the mapped branches below: the typed Single and an
                // ApiFlatMapper around the response mapper go to RxOutlines.mapSingle, and its
                // result is what this lambda returns.
                return RxOutlines.mapSingle(single, ApiFlatMapper(AllAlertsMapper.instance, 0), "map(...)")
            }

            1 -> {
                val token = p1 as String
                val request = CredentialsRequest(token)
                val single = requests.client.send(request).cast(CredentialsResponse::class.java)
                val mapper = RetryPolicy.forCredentials
                return RxOutlines.mapSingle(single, ApiFlatMapper(mapper, 0), "map(...)")
            }

            2 -> {
                val token = p1 as String
                val request = DefaultLayoutDataRequest(token)
                val single = requests.client.send(request).cast(DefaultLayoutDataResponse::class.java)
                val mapper = RetryPolicy.forDefaultLayout
                return RxOutlines.mapSingle(single, ApiFlatMapper(mapper, 0), "map(...)")
            }

            3 -> {
                val token = p1 as String
                val request = GetAlertIndicatorDescRequest(token)
                val single = requests.client.send(request).cast(GetAlertIndicatorDescResponse::class.java)
                return RxOutlines.mapSingle(single, ApiFlatMapper(IndicatorDescMapper.instance, 0), "map(...)")
            }

            4 -> {
                val pair = p1 as Pair<*, *>
                // The pair is read in order, UUID first and token second; passing them the other
                // way round fails these casts with ClassCastException at once.
                val uuid = pair.component1() as UUID
                val token = pair.component2() as String
                val request = LayoutsDataRequest(token)
                val single = requests.client.send(request).cast(LayoutsDataResponse::class.java)
                // The UUID from the pair goes to the mapper together with the value 1; the
                // watchlists branch below passes 2 to the same mapper class.
                val mapper = UuidResponseMapper(uuid, 1)
                return RxOutlines.mapSingle(single, ApiFlatMapper(mapper, 0), "map(...)")
            }

            5 -> {
                val token = p1 as String
                val request = GetPaywallExpRequest(token)
                val single = requests.client.send(request).cast(GetPaywallExpResponse::class.java)
                // No mapper is applied, so subscribers receive the raw GetPaywallExpResponse;
                // modes 6 and 7 do the same with their own responses.
                return single
            }

            6 -> {
                val token = p1 as String
                val request = GetPortfolioRequest(token)
                val single = requests.client.send(request).cast(GetPortfolioResponse::class.java)
                return single
            }

            7 -> {
                val token = p1 as String
                val request = GetPromoEventsRequest(token)
                val single = requests.client.send(request).cast(GetPromoEventsResponse::class.java)
                return single
            }

            8 -> {
                val token = p1 as String
                val request = GetReferralCodeRequest(token)
                val single = requests.client.send(request).cast(GetReferralCodeResponse::class.java)
                val mapper = RetryPolicy.forReferralCode
                return RxOutlines.mapSingle(single, ApiFlatMapper(mapper, 0), "map(...)")
            }

            9 -> {
                val token = p1 as String
                val request = SettingsDataRequest(token)
                val single = requests.client.send(request).cast(SettingsDataResponse::class.java)
                val mapper = RetryPolicy.forSettings
                return RxOutlines.mapSingle(single, ApiFlatMapper(mapper, 0), "map(...)")
            }

            10 -> {
                val token = p1 as String
                val request = GetUserLimitsRequest(token)
                val single = requests.client.send(request).cast(GetUserLimitsResponse::class.java)
                val mapper = RetryPolicy.forUserLimits
                return RxOutlines.mapSingle(single, ApiFlatMapper(mapper, 0), "map(...)")
            }

            else -> {
                // This branch runs for mode 11 and for any value outside 0 to 10, so an unexpected
                // mode always sends a watchlists request and needs a Pair argument.
                val pair = p1 as Pair<*, *>
                val uuid = pair.component1() as UUID
                val token = pair.component2() as String
                val request = WatchlistsDataRequest(token)
                val single = requests.client.send(request).cast(WatchlistsDataResponse::class.java)
                val mapper = UuidResponseMapper(uuid, 2)
                return RxOutlines.mapSingle(single, ApiFlatMapper(mapper, 0), "map(...)")
            }
        }
    }
}
