/*
 * Holds the remote config source and a Moshi JSON adapter for PositionShareConfigDto, which is
 * built once for each instance.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.position.share.data.model.PositionShareConfigDto

class PositionShareConfigProvider(
    val remoteConfigProvider: RemoteConfigSource,
    moshi: Moshi,
) {
    val configAdapter: JsonAdapter<PositionShareConfigDto> =
        moshi.adapter(PositionShareConfigDto::class.java)
}
