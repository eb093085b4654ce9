/*
 * Holds a promo's display content, whose body is either a summary of text items with an optional
 * header and footer or a carousel of image items.
 */
package com.zalveria.android.feature.promo.data.entity

import android.os.Parcelable
import com.zalveria.android.util.toPlatformUrl
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoContent(
    val id: String,
    val imageUrl: String?,
    val title: String?,
    val body: PromoBody,
    val action: String,
    val url: String
) : Parcelable {

    /**
     * Because it is declared in the body, platformUrl is left out of equality and the parcel. It
     * is recomputed from imageUrl on each construction, including unparcelling.
     */
    val platformUrl: String? = imageUrl?.toPlatformUrl()

    @Parcelize
    sealed class PromoBody : Parcelable {

        @Parcelize
        data class PromoSummary(
            val items: List<String>,
            val header: String?,
            val footer: String?
        ) : PromoBody()

        @Parcelize
        data class PromoCarousel(
            val items: List<PromoCarouselItem>
        ) : PromoBody()

        // PromoCarouselItem is not a PromoBody variant; it only appears inside PromoCarousel.
        @Parcelize
        data class PromoCarouselItem(
            val imageUrl: String?,
            val title: String,
            val text: String
        ) : Parcelable {

            val platformUrl: String? = imageUrl?.toPlatformUrl()
        }
    }
}
