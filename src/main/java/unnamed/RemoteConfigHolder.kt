/*
 * Holds a remote config source and a lazily created Moshi adapter for VersionRemoteConfig.
 */
package unnamed

import com.squareup.moshi.Moshi

class RemoteConfigHolder(
    private val remoteConfigProvider: RemoteConfigSource,
    moshi: Moshi,
) {
    private val configAdapter by lazy {
        moshi.adapter(VersionRemoteConfig::class.java)
    }
}
