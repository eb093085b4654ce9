/*
 * Sends a TOTP code to the auth or confirm endpoint and returns the call's result untyped. Only
 * the confirm result is mapped, through ResultMappers.confirmResult.
 */
package unnamed

import com.zalveria.android.feature.user.totp.data.event.TotpAuthRequest
import com.zalveria.android.feature.user.totp.data.event.TotpBaseRequest
import com.zalveria.android.feature.user.totp.data.event.TotpConfirmRequest

// rq 0 sends an auth request, any other value a confirm request
class TotpRequestFunction(
    private val api: TotpAuthService,
    private val id: String,
    private val action: Int,
    private val rq: Int
) : Function1<String, Any?> {
    override fun invoke(code: String): Any? {
        when (rq) {
            0 -> {
                return api.totpApi.auth(TotpBaseRequest(id, TotpAuthRequest(code, action)))
            }
            else -> {
                // Here the code fills the outer request's first argument and id goes into the
                // confirm body, the reverse of the auth branch.
                return api.totpApi.confirm(TotpBaseRequest(code, TotpConfirmRequest(id, action)))
                    .map(ResultMappers.confirmResult)
            }
        }
    }
}
