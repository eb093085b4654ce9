/*
 * Wraps one OkHttpClient instance for passing as a single dependency.
 */
package unnamed

import okhttp3.OkHttpClient

internal class HttpClientHolder(val okHttpClient: OkHttpClient)
