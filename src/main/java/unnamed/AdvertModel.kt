/*
 * Holds one advert's display and tracking data as an immutable value. Only the provider is
 * required, and every other field defaults to null.
 */
package unnamed

import com.zalveria.android.model.enums.Color
import java.time.ZonedDateTime

data class AdvertModel(
    val provider: AdProvider,
    val id: String? = null,
    val action: String? = null,
    val company: String? = null,
    val title: String? = null,
    val body: String? = null,
    val image: String? = null,
    val clickUrl: String? = null,
    val impUrl: String? = null,
    val fillColor: Color? = null,
    val countdownDate: ZonedDateTime? = null,
    val countdownFormatted: String? = null,
    val payload: AdPayload? = null
) {
    companion object {
        @JvmStatic
        fun copyWithCountdownFormatted(advert: AdvertModel, countdownFormatted: String?) =
            AdvertModel(
                advert.provider,
                advert.id,
                advert.action,
                advert.company,
                advert.title,
                advert.body,
                advert.image,
                advert.clickUrl,
                advert.impUrl,
                advert.fillColor,
                advert.countdownDate,
                countdownFormatted,
                advert.payload
            )
    }
}
