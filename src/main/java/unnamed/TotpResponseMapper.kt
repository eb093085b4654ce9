/*
 * Turns a TOTP response into a result, chosen by kind. Kind 0 reads setup data into a
 * TotpSetupOutput; any other kind reads a confirmation token into a TotpConfirmResult. Null data
 * or a missing required field throws an error built from the response code and message and tagged
 * with the operation name.
 */
package unnamed

import com.zalveria.android.feature.user.totp.data.entity.TotpSetupDto
import com.zalveria.android.feature.user.totp.data.entity.TotpTokenDto
import com.zalveria.android.feature.user.totp.data.event.TotpBaseResponse

class TotpResponseMapper(val service: TotpAuthService, val kind: Int) : (TotpBaseResponse<*>) -> Any? {
    override fun invoke(response: TotpBaseResponse<*>): Any? {
        when (kind) {
            0 -> {
                val data = response.data as TotpSetupDto?
                val secret = data?.secret ?: throw AuthErrors.fromResponse("totpSetup", response.code, response.message)
                val uri = data.uri ?: throw AuthErrors.fromResponse("totpSetup", response.code, response.message)
                val setupToken = data.setupToken ?: throw AuthErrors.fromResponse("totpSetup", response.code, response.message)
                // Only qrBase64 may be null here, and it is passed on as it is. The fourth
                // argument is always null.
                return TotpSetupOutput(
                    uri,
                    secret,
                    data.qrBase64,
                    null,
                    setupToken
                )
            }
            else -> {
                val data = response.data as TotpTokenDto?
                val totpToken = data?.totpToken ?: throw AuthErrors.fromResponse("totpConfirm", response.code, response.message)
                return TotpConfirmResult(totpToken)
            }
        }
    }
}
