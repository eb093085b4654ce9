/*
 * Retrofit service that checks an email address with a GET request whose path contains the
 * address, returning a single CheckEmailResponse.
 */
package unnamed

import com.zalveria.android.feature.user.core.data.entity.CheckEmailResponse

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface CheckEmailApi {

    @GET("h2.0/check-email/{email}")
    fun checkEmail(
        @Path("email") email: String
    ): Single<CheckEmailResponse>
}
