/*
 * Fetches a display ad as an RxJava Single through a Retrofit API that is built on the injected
 * OkHttp client and Moshi. Before the response is passed on, protocol-relative image hosts in its
 * HTML are rewritten to an https CDN host.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.zalveria.android.feature.advert.data.dto.AdButlerResponse
import okhttp3.OkHttpClient

class AdButlerRepository(
    @JvmField val moshi: Moshi,
    @JvmField val httpClient: OkHttpClient,
) : AdService {

    /**
     * Built on the first read of value, so Retrofit setup waits until the first fetchAd call and
     * is then reused.
     */
    @JvmField
    val adApi: Lazy<AdButlerApi> = lazy {
        Retrofit.Builder()
            .baseUrl(AD_URL)
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(AdButlerApi::class.java)
    }

    override fun fetchAd(): Single<AdButlerResponse> {
        return adApi.value.fetchAd(ACCOUNT_ID, ZONE_DIMENSIONS, ZONE_ID, CLICK_MARCO)
            .map(this::adapter)
    }

    private fun adapter(response: AdButlerResponse): AdButlerResponse {
        if (response.ohtml.isNullOrBlank()) return response

        return response.copy(
            ohtml = response.ohtml.replace(IMAGE_URL_REGEX, "$1https://${AD_DOMAIN}"),
        )
    }

    private companion object {

        private const val AD_URL = "https://events.adbutler.com/"
        private const val ACCOUNT_ID = "ADBUTLER_ACCOUNT_ID"
        private const val ZONE_ID = "ADBUTLER_ZONE_ID"
        private const val AD_DOMAIN = "cdn.adbutler.com/"
        private const val ZONE_DIMENSIONS = "300x250"
        private const val CLICK_MARCO = "CLICK_MACRO_PLACEHOLDER"
        private val IMAGE_URL_REGEX = """(src='|data-content="|rel="preload" as="image" href=")//tpc.googlesyndication.com/""".toRegex()
    }
}
