/*
 * Wraps the remote config source's raw value in an ih9 that parses JSON strings into RemoteConfig
 * through Moshi.
 */
package unnamed

import com.squareup.moshi.Moshi

class RemoteConfigRepository(
    private val remoteConfigProvider: RemoteConfigSource,
    moshi: Moshi
) {

    /**
     * Created on first use, so constructing the repository does no adapter work.
     */
    private val configLazy = lazy { moshi.adapter(RemoteConfig::class.java) }

    fun observeConfig(): ih9 {
        val rawConfig = remoteConfigProvider.remoteConfig.h(ss8.b)
        // Parses the raw config with the lazily created adapter
        return ih9(rawConfig, h14({ json: String -> configLazy.value.fromJson(json) }, 15), 1)
    }
}
