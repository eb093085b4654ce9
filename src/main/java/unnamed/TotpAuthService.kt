package unnamed

import com.zalveria.android.feature.user.totp.data.AuthResponseError
import com.zalveria.android.feature.user.totp.data.event.TotpBaseRequest
import com.zalveria.android.feature.user.totp.data.event.TotpDisableRequest
import io.reactivex.Completable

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
}
