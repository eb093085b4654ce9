package unnamed

import com.zalveria.android.feature.advert.data.dto.AdvertConfig
import io.reactivex.rxjava3.core.Single

/**
 * A stand-in for the adverts the app shows (AdvertLoader over the AdButler, AppLovin and remote
 * config ad services, which are not in the build; ad services are not rebuilt here). There are no
 * adverts to load, and the advert config is its defaults: no providers, no interstitial, no
 * rewarded features.
 */
object NoAdverts : AdvertProvider {
    override fun reload() = Unit

    override fun getConfigSource(): Single<AdvertConfig> = Single.just(AdvertConfig())
}
