/*
 * Declares a Retrofit GET that fills four path placeholders in a semicolon-delimited adserve path
 * and returns the JSON ad as an RxJava Single.
 */
package unnamed

import com.zalveria.android.feature.advert.data.dto.AdButlerResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface AdButlerApi {
    @GET("adserve/;ID={id};size={size};setID={setId};type=json;click={click}")
    fun fetchAd(
        @Path("id") id: String,
        @Path("size") size: String,
        @Path("setId") setId: String,
        @Path("click") click: String,
    ): Single<AdButlerResponse>
}
