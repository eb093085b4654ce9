/*
 * Declares a Koin module that provides one shared logging interceptor and seven OkHttpClient
 * singletons, each under its own named qualifier so callers pick a client by passing the matching
 * constant. All seven clients are built the same way, with the interceptor attached only in debug
 * builds; only the invocation client has different timeouts. Each client resolves the interceptor
 * from the Koin scope, so it must stay registered here.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

object OkHttpQualifiers {
    /**
     * Koin keys each definition by type plus qualifier, so these name strings must stay distinct.
     * Consumers must pass the same constant, e.g. get<OkHttpClient>(wssOkHttpQualifier); a lookup
     * without one finds none of these clients.
     */
    val baseOkHttpQualifier = named("baseOkHttp")
    val wssOkHttpQualifier = named("wssOkHttp")
    val marketDataOkHttpQualifier = named("marketDataOkHttp")
    val externalApiOkHttpQualifier = named("externalApiOkHttp")
    val invocationOkHttpQualifier = named("invocationOkHttp")
    val cachedQualifier = named("cached")
    val nonCachedQualifier = named("nonCached")
    val helpCenterQualifier = named("helpCenter")

    val okHttpModule =
        module {
            // BuildConfig.DEBUG picks which definition is declared when the module is built, so
            // exactly one HttpLoggingInterceptor is registered: it logs full bodies in debug and
            // nothing in release.
            if (BuildConfig.DEBUG) {
                single {
                    HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
                }
            } else {
                single {
                    HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
                }
            }

            // Koin single creates this client lazily on first request and then returns the same
            // instance, so all users of a qualifier share one client and its connection pool.
            single<OkHttpClient>(qualifier = nonCachedQualifier) {
                OkHttpClient
                    .Builder()
                    .cache(null)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .apply {
                        if (BuildConfig.DEBUG) {
                            // this@single is the Koin Scope that receives the definition lambda;
                            // the extension needs it to resolve the interceptor.
                            addLoggingInterceptor(this@single)
                        }
                    }.build()
            }

            single<OkHttpClient>(qualifier = cachedQualifier) {
                OkHttpClient
                    .Builder()
                    .cache(null)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .apply {
                        if (BuildConfig.DEBUG) {
                            addLoggingInterceptor(this@single)
                        }
                    }.build()
            }

            single<OkHttpClient>(qualifier = baseOkHttpQualifier) {
                OkHttpClient
                    .Builder()
                    .cache(null)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .apply {
                        if (BuildConfig.DEBUG) {
                            addLoggingInterceptor(this@single)
                        }
                    }.build()
            }

            single<OkHttpClient>(qualifier = wssOkHttpQualifier) {
                OkHttpClient
                    .Builder()
                    .cache(null)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .apply {
                        if (BuildConfig.DEBUG) {
                            addLoggingInterceptor(this@single)
                        }
                    }.build()
            }

            single<OkHttpClient>(qualifier = marketDataOkHttpQualifier) {
                OkHttpClient
                    .Builder()
                    .cache(null)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .apply {
                        if (BuildConfig.DEBUG) {
                            addLoggingInterceptor(this@single)
                        }
                    }.build()
            }

            single<OkHttpClient>(qualifier = externalApiOkHttpQualifier) {
                OkHttpClient
                    .Builder()
                    .cache(null)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .apply {
                        if (BuildConfig.DEBUG) {
                            addLoggingInterceptor(this@single)
                        }
                    }.build()
            }

            // Timeouts here are 3 minutes for connect and read and 30 s for write, against 30, 10
            // and 30 seconds for the other six clients, so slow calls through this client are not
            // cut off at 30 s.
            single<OkHttpClient>(qualifier = invocationOkHttpQualifier) {
                OkHttpClient
                    .Builder()
                    .cache(null)
                    .connectTimeout(3, TimeUnit.MINUTES)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.MINUTES)
                    .apply {
                        if (BuildConfig.DEBUG) {
                            addLoggingInterceptor(this@single)
                        }
                    }.build()
            }
        }

    /**
     * Adds the [HttpLoggingInterceptor] registered in [scope] to this builder.
     */
    fun OkHttpClient.Builder.addLoggingInterceptor(scope: Scope) {
        // scope.get throws if no HttpLoggingInterceptor is defined; because it is a single, every
        // debug client shares the same interceptor instance.
        this.addInterceptor(scope.get<HttpLoggingInterceptor>())
    }
}
