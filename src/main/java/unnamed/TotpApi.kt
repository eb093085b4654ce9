/*
 * Declares the TOTP endpoints as Retrofit POST calls with paths relative to the configured base
 * URL. Each call takes its payload wrapped in TotpBaseRequest and returns an RxJava Single that
 * emits one response. Confirm and authenticate yield a token DTO, setup yields a setup DTO, and
 * deauthenticate and disable return only a TotpCodeResponse.
 */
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
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface TotpApi {
    /**
     * confirm and authenticate both return TotpTokenDto, so callers can handle their results the
     * same way.
     */
    @POST("api/v1/totp/confirm")
    fun confirm(
        @Body event: TotpBaseRequest<TotpConfirmRequest>
    ): Single<TotpBaseResponse<TotpTokenDto>>

    @POST("api/v1/totp/setup")
    fun setup(
        @Body event: TotpBaseRequest<TotpSetupRequest>,
    ): Single<TotpBaseResponse<TotpSetupDto>>

    @POST("api/v1/totp/deauthenticate")
    fun deauthenticate(
        @Body event: TotpBaseRequest<TotpDeauthRequest>
    ): Single<TotpCodeResponse>

    @POST("api/v1/totp/disable")
    fun disable(
        @Body event: TotpBaseRequest<TotpDisableRequest>
    ): Single<TotpCodeResponse>

    @POST("api/v1/totp/authenticate")
    fun authenticate(
        @Body event: TotpBaseRequest<TotpAuthRequest>,
    ): Single<TotpBaseResponse<TotpTokenDto>>
}
