package unnamed

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The store's side of the Pro screen over the app's BillingManager: the products' offers, the
 * purchases the store account owns as receipts, and the purchase flow.
 */
class BillingRepositoryImpl(private val billingManager: BillingManager) {

    /** Every change of the owned purchases, as receipts. */
    val purchaseUpdates: Observable<List<Receipt>>
        get() = billingManager.purchaseState.map { purchases -> ReceiptMapper(purchases.map { Purchase(it.originalJson, it.signature) }) }

    val errorEvents: Observable<BillingError>
        get() = billingManager.errorEvents

    /** The purchases that the store account owns now. */
    fun queryPurchases(): Single<List<Receipt>> = purchaseUpdates.firstOrError()

    /** The store's offers of the given products; products the store doesn't know are left out. */
    @Suppress("UNCHECKED_CAST")
    fun loadProductDetails(productIds: List<String>): Single<List<SubscriptionProduct>> =
        billingManager.queryProductDetails(productIds)
            .map { details -> SubscriptionProductMapper(details as List<ProductDetails>) }
}
