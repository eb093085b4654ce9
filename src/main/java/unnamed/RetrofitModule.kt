/*
 * Builds the ApiService from a base URL, a Moshi converter and an OkHttp client, and declares
 * named qualifiers.
 */
package unnamed

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

fun buildRetrofit(
    key: String,
    retrofitMoshi: Moshi,
    retrofitOkHttp: OkHttpClient
): ApiService = ApiServiceBuilder()
    .baseUrl(key)
    .addCallAdapterFactory(JsonResponseConverter())
    .addConverterFactory(moshiConverterFactory(retrofitMoshi))
    .client(retrofitOkHttp)
    .build()

val AUTH = qualifier("auth")

val RETROFIT_AUTH = qualifier("retrofitAuth")

val RETROFIT_MARKET = qualifier("retrofitMarket")

val retrofitModule = module { }
