/*
 * A Glide cache key for a ticker chart image. The disk key digests the data-class string of
 * instrument, width, height and chart spec.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.bumptech.glide.load.Key
import java.security.MessageDigest

data class WatchlistTickerChartSourceKey(
    val instrumentId: InstrumentId,
    val width: Int,
    val height: Int,
    val chartSpec: WatchlistTickerChartSpec
) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(toString().toByteArray(Key.CHARSET))
    }
}
