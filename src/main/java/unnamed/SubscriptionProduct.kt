/*
 * Bundles billing ProductDetails with its id, text fields and offers, and shares one Joda-Time
 * word-based period formatter across all instances through the companion.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import org.joda.time.format.PeriodFormat
import org.joda.time.format.PeriodFormatter

data class SubscriptionProduct(
    val id: String,
    val title: String,
    val description: String,
    val productType: String,
    val offers: ArrayList<SubscriptionOffer>,
    val productDetails: ProductDetails,
) {
    companion object {
        val wordFormatter: PeriodFormatter = PeriodFormat.wordBased()
    }
}
