/*
 * Each RetryPolicy instance is a one-argument function whose mode integer picks a single
 * transformation, so one class acts as many response mappers, predicates and error loggers
 * wherever a Function1 is expected. The companion object creates one shared instance per mode, 0
 * to 29, and callers use those instead of building new ones. Inputs arrive as Any? and are cast
 * inside each branch, so a value of the wrong type for the mode throws ClassCastException. The
 * private toCredentials helper converts credential DTOs for the credential-mapping modes.
 */
package unnamed

import com.zalveria.android.feature.account.core.data.model.SettleFundsResponse
import com.zalveria.android.feature.alert.advanced.data.model.UpdateAdvAlertResponse
import com.zalveria.android.feature.alert.data.event.CreateAlertResponse
import com.zalveria.android.feature.alert.data.event.UpdateAlertResponse
import com.zalveria.android.feature.referral.data.model.GetReferralCodeResponse
import com.zalveria.android.feature.referral.data.model.ReferralCodeData
import com.zalveria.android.feature.user.core.data.entity.GetUserLimitsResponse
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.wallet.transfer.data.ExecuteWalletTransferResponse
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.SettingsData
import com.zalveria.android.model.entities.toModel
import com.zalveria.android.model.mapData
import com.zalveria.android.network.websocket.error.response.InvalidUserError
import com.zalveria.android.network.websocket.polling.event.AddCredentialsResponse
import com.zalveria.android.network.websocket.polling.event.ConnectCredentialsResponse
import com.zalveria.android.network.websocket.polling.event.CredentialsDto
import com.zalveria.android.network.websocket.polling.event.CredentialsResponse
import com.zalveria.android.network.websocket.polling.event.DefaultLayoutDataResponse
import com.zalveria.android.network.websocket.polling.event.RemoveCredentialsResponse
import com.zalveria.android.network.websocket.polling.event.SetLayoutsDataResponse
import com.zalveria.android.network.websocket.polling.event.SetSettingsDataResponse
import com.zalveria.android.network.websocket.polling.event.SetWatchlistsDataResponse
import com.zalveria.android.network.websocket.polling.event.SettingsDataResponse
import com.zalveria.android.network.websocket.polling.event.UpdateInstrumentDataResponse
import com.zalveria.android.util.toOptional

/**
 * Shared mapping and error-handling functions; [mode] selects which one an instance performs.
 */
class RetryPolicy(val mode: Int) : Function1<Any?, Any?> {

    /**
     * Needed for the unchecked cast to Resource<Any?> in the fallback branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any mode without its own branch, including 29 and negative values, falls to the else
        // branch, which passes the Resource to mapData with mapLayoutChart.
        return when (mode) {
            0 -> {
                // Logs the throwable and returns Unit, so this mode works as an error consumer.
                AppLogger.e(p1 as Throwable, "Error observing wallet connected event")
                Unit
            }
            1 -> {
                val response = p1 as ConnectCredentialsResponse
                // Throws both when the credentials are absent and when toCredentials rejects them
                // for a missing field, putting the whole response in the message.
                response.credentials?.let { toCredentials(it) }
                    ?: throw IllegalStateException("Unexpected problem with response: $response")
            }
            // The !! throws NullPointerException when the alert is missing; modes 5, 13, 14, 15
            // and 16 fail the same way for their fields.
            2 -> (p1 as CreateAlertResponse).alert!!
            // Entries missing a required field are dropped by mapNotNull, and a null list gives an
            // empty list rather than an error.
            3 -> (p1 as AddCredentialsResponse).credentials?.mapNotNull { toCredentials(it) } ?: emptyList()
            4 -> (p1 as CredentialsResponse).credentials?.mapNotNull { toCredentials(it) } ?: emptyList()
            5 -> (p1 as DefaultLayoutDataResponse).layoutData!!
            6 -> (p1 as GetReferralCodeResponse).data
                ?: throw NullPointerException("Referral code data is null")
            // A response without settings falls back to a default SettingsData instead of failing.
            7 -> (p1 as SettingsDataResponse).settings?.toModel() ?: SettingsData()
            // Keeps the keys and converts each value; a null limits map becomes an empty map.
            8 -> (p1 as GetUserLimitsResponse).limits?.mapValues { toUserLimits(it.value) } ?: emptyMap()
            9 -> (p1 as RemoveCredentialsResponse).credentials?.mapNotNull { toCredentials(it) } ?: emptyList()
            // Exact, case-sensitive match, so any other status, including null, yields false;
            // modes 11, 12 and 17 check the same way.
            10 -> (p1 as SetLayoutsDataResponse).status == "OK"
            11 -> (p1 as SetSettingsDataResponse).status == "OK"
            12 -> (p1 as SetWatchlistsDataResponse).status == "OK"
            13 -> (p1 as SettleFundsResponse).settleResult!!
            14 -> (p1 as ExecuteWalletTransferResponse).result!!
            15 -> (p1 as UpdateAlertResponse).alert!!
            16 -> (p1 as UpdateAdvAlertResponse).alert!!
            17 -> (p1 as UpdateInstrumentDataResponse).status == "OK"
            // Modes 18 and 20 are identical, as are modes 19 and 21. A null input makes this
            // non-null cast throw.
            18 -> (p1 as Throwable) is InvalidUserError
            19 -> {
                // The nullable cast lets a null input reach the logger without throwing.
                AppLogger.w(p1 as Throwable?)
                Unit
            }
            20 -> (p1 as Throwable) is InvalidUserError
            21 -> {
                AppLogger.w(p1 as Throwable?)
                Unit
            }
            22 -> {
                // The cast only checks the type; the error is then dropped and Unit returned.
                p1 as Throwable
                Unit
            }
            23 -> !(p1 as UserModel).isGuest
            24 -> (p1 as ReferralCodeData).link.toOptional()
            25 -> {
                // Every element of the data list must be an ExchangeInfo, or the casts below
                // throw.
                val data = (p1 as Resource<*>).data as List<*>?
                if (data != null) {
                    // A flag is true when at least one exchange supports that feature. For two
                    // exchanges where only the second supports getAllTrades, the result is (false,
                    // true, false). An empty list gives all false.
                    FetchAllSupport(
                        data.any { (it as ExchangeInfo).features.getAllOrders },
                        data.any { (it as ExchangeInfo).features.getAllTrades },
                        data.any { (it as ExchangeInfo).features.getAllPositions },
                    )
                } else {
                    // Null data is treated the same as an empty list: nothing is supported.
                    FetchAllSupport(false, false, false)
                }
            }
            26 -> (p1 as UserModel).tier
            // True only for a Success resource, whatever its data.
            27 -> (p1 as Resource<*>) is Success<*>
            28 -> {
                val layout = p1 as LayoutModel
                val chart = layout.chart
                // The key combines the layout id with its chart's timeframe and chart type.
                LayoutChartKey(layout.id, chart.timeframe, chart.chartType)
            }
            else -> (p1 as Resource<Any?>).mapData(mapLayoutChart)
        }
    }

    /**
     * One preallocated instance per mode; each number here must match its branch in invoke.
     */
    companion object {
        @JvmField val logWalletConnectedError = RetryPolicy(0)
        @JvmField val mapConnectCredentials = RetryPolicy(1)
        @JvmField val mapCreateAlert = RetryPolicy(2)
        @JvmField val mapAddCredentials = RetryPolicy(3)
        @JvmField val mapCredentials = RetryPolicy(4)
        @JvmField val mapDefaultLayoutData = RetryPolicy(5)
        @JvmField val mapReferralCode = RetryPolicy(6)
        @JvmField val mapSettingsData = RetryPolicy(7)
        @JvmField val mapUserLimits = RetryPolicy(8)
        @JvmField val mapRemoveCredentials = RetryPolicy(9)
        @JvmField val isSetLayoutsOk = RetryPolicy(10)
        @JvmField val isSetSettingsOk = RetryPolicy(11)
        @JvmField val isSetWatchlistsOk = RetryPolicy(12)
        @JvmField val mapSettleFunds = RetryPolicy(13)
        @JvmField val mapWalletTransfer = RetryPolicy(14)
        @JvmField val mapUpdateAlert = RetryPolicy(15)
        @JvmField val mapUpdateAdvAlert = RetryPolicy(16)
        @JvmField val isUpdateInstrumentOk = RetryPolicy(17)
        @JvmField val isInvalidUserError = RetryPolicy(18)
        @JvmField val logWarning = RetryPolicy(19)
        @JvmField val isInvalidUserErrorSecondary = RetryPolicy(20)
        @JvmField val logWarningSecondary = RetryPolicy(21)
        @JvmField val ignoreError = RetryPolicy(22)
        @JvmField val isRegisteredUser = RetryPolicy(23)
        @JvmField val mapReferralLink = RetryPolicy(24)
        @JvmField val mapFetchAllSupport = RetryPolicy(25)
        @JvmField val mapUserTier = RetryPolicy(26)
        @JvmField val isSuccess = RetryPolicy(27)
        @JvmField val mapLayoutChart = RetryPolicy(28)
        /**
         * Mode 29 has no branch of its own and reaches the else branch.
         */
        @JvmField val mapLayoutCharts = RetryPolicy(29)
    }
}

// Credentials without id, name, exchange or values are dropped.
private fun toCredentials(dto: CredentialsDto): Credentials? {
    // Copying the fields into locals lets the null checks below smart-cast them to non-null types.
    val id = dto.id
    val name = dto.name
    val exchange = dto.exchange
    val values = dto.values
    return if (id != null && name != null && exchange != null && values != null) {
        // Label, status and color pass through as they are, even when null, while a missing active
        // flag becomes false.
        Credentials(id, name, exchange, values, dto.label, dto.status, dto.active ?: false, dto.color)
    } else {
        null
    }
}
