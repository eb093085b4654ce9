package unnamed

import com.zalveria.android.feature.advert.data.dto.AdvertConfig
import io.reactivex.rxjava3.core.Single

/**
 * The adverts the app shows; [reload] loads them again (the start calls it once ads may be shown),
 * [getConfigSource] gives the advert config (e.g. which features a rewarded advert unlocks).
 */
interface AdvertProvider {
    fun reload()

    fun getConfigSource(): Single<AdvertConfig>
}
