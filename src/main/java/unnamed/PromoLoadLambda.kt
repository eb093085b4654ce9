/*
 * Loads promos for the current user, preloads their images and publishes the result to
 * owner.promosRelay, as one function whose step caseIndex picks. Case 0 builds a Single of promos
 * from the user's segments, remote config and the promo source. Case 1 preloads images and then
 * re-emits the same list. Case 2 publishes an empty list on error, and any other index publishes
 * the loaded list.
 */
package unnamed

import com.zalveria.android.feature.promo.data.entity.PromoContent
import com.zalveria.android.feature.promo.data.entity.PromoModel
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Success
import com.zalveria.android.util.extensions.getLocale
import com.zalveria.android.util.extensions.preloadImage
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class PromoLoadLambda(@JvmField val owner: SupportSettings, @JvmField val caseIndex: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (caseIndex) {
            0 -> {
                // p1 must be a Success holding a UserModel, or the casts throw.
                val segments = ((p1 as Success<*>).data as UserModel).segments
                val remoteConfig = owner.remoteConfig as RemoteConfigSource
                val config = remoteConfig.fetchRemoteValue(remoteConfig.promoDataKey)
                // Promos are requested for the device locale's language, with English passed as
                // the second language. Loading runs on the io scheduler, and the zipped result is
                // handled on computation.
                val promo = owner.promoSource.loadPromos(getLocale().language, Locale.ENGLISH.language)
                    .subscribeOn(Schedulers.io())
                val zipped = RemoteFunction2.zip(config, promo, RingerBehaviour.INSTANCE)
                    .observeOn(Schedulers.computation())
                val loadPromoUseCase = SingleMapping(
                    zipped, KindedFunction(DispatchingFunction14(9, owner, segments), 23), 1
                )
                // Falls back to an empty list when loading fails
                val fallback = emptyList<PromoModel>()
                RxChecks.requireNonNull(fallback, "value is null")
                return SingleFallback(loadPromoUseCase, null, fallback)
            }
            1 -> {
                val list = p1 as List<PromoModel>
                val strings = arrayListOf<String>()
                list.forEach { promo ->
                    val images = mutableListOf<String>()
                    // Only queued promos add URLs. The content's own platformUrl comes first, then
                    // each carousel item's URL, and null URLs are skipped. For example, a queued
                    // carousel with a main image and two items, one of them without a URL, adds
                    // two.
                    if (promo.queued) {
                        promo.content.run {
                            platformUrl?.let { images.add(it) }
                            (body as? PromoContent.PromoBody.PromoCarousel)?.items?.forEach {
                                it.platformUrl?.let { it1 -> images.add(it1) }
                            }
                        }
                    }
                    strings += images
                }

                val preloadBigImages = strings.map {
                    owner.context.preloadImage(it)
                        .subscribeOn(Schedulers.computation())
                }
                val preloadBigImageUseCase = CompletableChain(preloadBigImages, 0)
                    .andThen(RxObservable.just(list))
                return preloadBigImageUseCase
            }
            2 -> {
                val throwable = p1 as Throwable
                Logger5.d(throwable)
                owner.promosRelay.accept(emptyList())
                return Unit
            }
            else -> {
                val it = p1 as List<PromoModel>
                owner.promosRelay.accept(it)
                return Unit
            }
        }
    }
}
