package unnamed

import com.zalveria.android.feature.help.data.model.ContentDto
import com.zalveria.android.feature.promo.data.entity.PromoDto
import io.reactivex.Single

/**
 * The promos' texts and images from the content server, in [language] with [fallbackLanguage]
 * beside it.
 */
interface PromoSource {
    fun loadPromos(language: String, fallbackLanguage: String): Single<ContentDto<PromoDto>>
}
