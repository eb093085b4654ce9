package unnamed

import com.zalveria.android.feature.user.totp.data.entity.TotpSetupDto
import com.zalveria.android.feature.user.totp.data.entity.TotpTokenDto
import com.zalveria.android.feature.user.totp.data.event.TotpAuthRequest
import com.zalveria.android.feature.user.totp.data.event.TotpBaseRequest
import com.zalveria.android.feature.user.totp.data.event.TotpBaseResponse
import com.zalveria.android.feature.user.totp.data.event.TotpCodeResponse
import com.zalveria.android.feature.user.totp.data.event.TotpConfirmRequest
import com.zalveria.android.feature.user.totp.data.event.TotpDeauthRequest
import com.zalveria.android.feature.user.totp.data.event.TotpDisableRequest
import com.zalveria.android.feature.user.totp.data.event.TotpSetupRequest

/**
 * TOTP endpoints. Each call posts one wrapped request and emits a single response.
 */
interface TotpApi {
    @df7("api/v1/totp/confirm")
    fun confirm(
        @uv0 event: TotpBaseRequest<TotpConfirmRequest>
    ): Single2<TotpBaseResponse<TotpTokenDto>>

    @df7("api/v1/totp/setup")
    fun setup(
        @uv0 event: TotpBaseRequest<TotpSetupRequest>,
    ): Single2<TotpBaseResponse<TotpSetupDto>>

    /**
     * Deauthenticate and disable return only a code response and carry no token or setup data.
     */
    @df7("api/v1/totp/deauthenticate")
    fun deauthenticate(
        @uv0 event: TotpBaseRequest<TotpDeauthRequest>
    ): Single2<TotpCodeResponse>

    @df7("api/v1/totp/disable")
    fun disable(
        @uv0 event: TotpBaseRequest<TotpDisableRequest>
    ): Single2<TotpCodeResponse>

    @df7("api/v1/totp/authenticate")
    fun authenticate(
        @uv0 event: TotpBaseRequest<TotpAuthRequest>,
    ): Single2<TotpBaseResponse<TotpTokenDto>>
}
