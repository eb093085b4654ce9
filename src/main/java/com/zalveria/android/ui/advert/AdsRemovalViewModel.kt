package com.zalveria.android.ui.advert

import androidx.fragment.app.FragmentActivity
import com.zalveria.android.ui.BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.ProductDetails
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import org.json.JSONObject
import timber.log.Timber
import unnamed.BillingManager
import unnamed.BillingRepositoryImpl
import unnamed.ProductRepository
import unnamed.Receipt
import unnamed.SubscriptionProduct

/**
 * The ads-removal products that the server sells (getProdReq, ids with [ADS_REMOVAL_MARK]) with
 * the store's prices, the one the user owns, and their purchase through the app's store billing
 * ([BillingManager]); a purchase counts only once the store reports it as owned.
 */
class AdsRemovalViewModel(
    private val productRepository: ProductRepository,
    private val billingRepository: BillingRepositoryImpl,
    private val billingManager: BillingManager
) : BaseViewModel() {

    /** The owned ads-removal product; null while the user has none (the user sees ads). */
    val purchasedProductLiveData = MutableLiveData<SubscriptionProduct?>()

    /** The ads-removal products with the price of each, in the server's order. */
    val purchasedProducts = MutableLiveData<Map<SubscriptionProduct, String>>()

    val isAdFree: Boolean get() = purchasedProductLiveData.value != null

    private var loaded = false

    /** Loads the products once and follows the owned purchases. */
    fun loadProducts() {
        if (loaded) return
        loaded = true
        val products: Single<List<SubscriptionProduct>> = productRepository.loadProducts()
            .map { list -> list.mapNotNull { it.id }.filter { ADS_REMOVAL_MARK in it } }
            .flatMap { ids -> if (ids.isEmpty()) Single.just(emptyList()) else billingRepository.loadProductDetails(ids) }
        launch {
            Observables.combineLatest(products.toObservable(), billingRepository.purchaseUpdates)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (list, owned) -> show(list, owned) }, { Timber.d(it, "Ads-removal products") })
        }
    }

    private fun show(products: List<SubscriptionProduct>, owned: List<Receipt>) {
        purchasedProducts.value = products.associateWith { priceOf(it) }
        purchasedProductLiveData.value = products.firstOrNull { product -> owned.any { product.id in it.productIds } }
    }

    /** Asks the store again for the owned purchases. */
    fun restorePurchases() {
        launch {
            billingRepository.queryPurchases()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ owned -> show(purchasedProducts.value.orEmpty().keys.toList(), owned) }, { Timber.d(it, "Restore") })
        }
    }

    fun launchPurchase(activity: FragmentActivity, sku: String? = null) = launchFlow(activity, sku, YEAR)

    fun launchSubscription(activity: FragmentActivity, sku: String? = null) = launchFlow(activity, sku, MONTH)

    fun launchPurchaseWithDefaults(activity: FragmentActivity) = launchPurchase(activity)

    fun launchSubscriptionWithDefaults(activity: FragmentActivity) = launchSubscription(activity)

    /** Without a product id the product of the given period is bought; without products nothing starts. */
    private fun launchFlow(activity: FragmentActivity, sku: String?, period: String) {
        val products = purchasedProducts.value.orEmpty().keys
        val product = products.firstOrNull { it.id == sku }
            ?: products.firstOrNull { periodOf(it) == period }
            ?: products.firstOrNull()
            ?: return
        launch {
            billingManager.launchBillingFlow(activity, jsonOf(product.productDetails), null)
                .subscribe({}, { Timber.d(it, "Billing flow of ${product.id}") })
        }
    }

    companion object {
        /** What the server's ids of the ads-removal products contain. */
        const val ADS_REMOVAL_MARK = "adfree"
        const val MONTH = "P1M"
        const val YEAR = "P1Y"

        fun periodOf(product: SubscriptionProduct): String? =
            product.offers.firstOrNull()?.pricingPhases?.lastOrNull()?.billingPeriod

        fun priceOf(product: SubscriptionProduct): String =
            product.offers.firstOrNull()?.pricingPhases?.lastOrNull()?.formattedPrice.orEmpty()

        private fun jsonOf(details: ProductDetails): String {
            val field = ProductDetails::class.java.declaredFields.first { it.type == JSONObject::class.java }
                .apply { isAccessible = true }
            return field.get(details).toString()
        }
    }
}
