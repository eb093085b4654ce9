package unnamed

import com.zalveria.android.feature.user.totp.data.AuthResponseError
import com.zalveria.android.feature.user.totp.data.event.TotpAuthRequest
import com.zalveria.android.feature.user.totp.data.event.TotpBaseRequest
import com.zalveria.android.feature.user.totp.data.entity.TotpSetupDto
import com.zalveria.android.feature.user.totp.data.event.TotpConfirmRequest
import com.zalveria.android.feature.user.totp.data.event.TotpDisableRequest
import com.zalveria.android.feature.user.totp.data.event.TotpSetupRequest
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The two-factor (TOTP) calls of the auth server, made through [totpApi] with the ID token of the
 * signed-in user from [authProvider].
 */
class TotpAuthService(val totpApi: TotpApi, val authProvider: AuthResultMapper) {

    /** Turns two-factor off with a code of the user's authenticator; a refused code fails with its AuthResponseError. */
    fun disable(code: Int): Completable =
        authProvider.fetchIdToken(true)
            .flatMap { token -> totpApi.disable(TotpBaseRequest(token, TotpDisableRequest(code))) }
            .flatMapCompletable { response ->
                if (response.code == "OK") Completable.complete()
                else Completable.error(AuthResponseError.create("disable", response.code, response.message))
            }

    /** A new secret for this device; with two-factor already on, the current [code] goes with it. */
    fun setup(deviceId: String, code: Int?): Single<TotpSetupDto> =
        authProvider.fetchIdToken(true)
            .flatMap { token -> totpApi.setup(TotpBaseRequest(token, TotpSetupRequest(deviceId, code))) }
            .map { response ->
                response.data?.takeIf { response.code == "OK" }
                    ?: throw AuthResponseError.create("setup", response.code, response.message)
            }

    /** Turns two-factor on with a code of the new secret; the answer is this device's TOTP token. */
    fun confirm(setupToken: String, code: Int): Single<String> =
        authProvider.fetchIdToken(true)
            .flatMap { token -> totpApi.confirm(TotpBaseRequest(token, TotpConfirmRequest(setupToken, code))) }
            .map { response ->
                response.data?.totpToken?.takeIf { response.code == "OK" }
                    ?: throw AuthResponseError.create("confirm", response.code, response.message)
            }

    /** Unlocks this device with a code of the user's authenticator; the answer is the device's TOTP token. */
    fun authenticate(deviceId: String, code: Int): Single<String> =
        authProvider.fetchIdToken(true)
            .flatMap { token -> totpApi.authenticate(TotpBaseRequest(token, TotpAuthRequest(deviceId, code))) }
            .map { response ->
                response.data?.totpToken?.takeIf { response.code == "OK" }
                    ?: throw AuthResponseError.create("authenticate", response.code, response.message)
            }
}
