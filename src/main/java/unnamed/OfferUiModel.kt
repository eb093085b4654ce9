/*
 * Describes one subscription offer row: its plan, billing product details and offer token, up to
 * three localized pricing phases, tags, benefits and purchase state.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import com.zalveria.android.util.LocalizedMessageWithArgs

/**
 * As a data class, it gets equality over every field, so any change to the selection, enabled
 * state or purchase state makes it a different value.
 */
internal data class OfferUiModel(
    val stableId: Long,
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val plan: UserStatus,
    val productId: String,
    val productDetails: ProductDetails,
    val offerToken: String,
    val offerId: String,
    val phase1: LocalizedMessageWithArgs,
    val phase2: LocalizedMessageWithArgs?,
    val phase3: LocalizedMessageWithArgs?,
    val originalPrice: String?,
    val trialPeriod: String?,
    val offerTags: List<Any>,
    val benefits: List<Any>,
    val isPurchased: Boolean,
    val purchaseStateRes: Int?,
    val purchaseDate: String?
) : Timestamped {
    /**
     * The stable id serves as the Timestamped value, so this value is the same for every state of
     * the same offer.
     */
    override fun getTimestamp(): Long = stableId
}
