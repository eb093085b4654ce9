package unnamed

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Purchases of the store account: the owned ones and later updates, purchase errors, the purchase flow
 * and the product details for offers.
 */
interface BillingManager {
    val purchaseState: Observable<List<PurchaseData>>

    val errorEvents: Observable<BillingError>

    fun launchBillingFlow(activity: FragmentActivity?, skuDetailsJson: String, oldPurchase: String?): Single<*>

    fun queryProductDetails(productIds: List<String>): Single<*>
}

/** The parts of a store purchase that the server verifies (sent as a receipt). */
data class PurchaseData(
    val originalJson: String,
    val signature: String,
    val purchaseToken: String,
)
