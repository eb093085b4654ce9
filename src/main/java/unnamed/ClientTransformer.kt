/*
 * Passes each upstream Url on unchanged by rewrapping it in a one-item Observable inside flatMap,
 * so order and count are kept.
 */
package unnamed

import okhttp3.OkHttpClient

class ClientTransformer(
    private val client: OkHttpClient
) : EffectProvider<Url> {
    override fun transform(upstream: Observable<Url>): Effect<Url> {
        return upstream.flatMap { url ->
            Observable.just(url)
        }
    }
}
