package com.zalveria.android.ui.advert

import com.zalveria.android.ui.BaseViewModel
import unnamed.BillingProvider
import unnamed.PremiumRequired
import unnamed.Product
import unnamed.al
import unnamed.eeo

class AdsRemovalViewModel(private val billingProvider: BillingProvider) : BaseViewModel() {

    /**
     * The lazy body runs once, on first access, so the purchase query starts then and only once.
     */
    val purchasedProductLiveData by lazy {
        al<Product>().apply {
            launch {
                billingProvider.getPurchasedProduct().b {
                    // Only PremiumRequired results are published. Other states leave the last
                    // value in place.
                    when (it) {
                        is PremiumRequired -> a(it.data)
                    }
                }
            }
        }
    }

    val purchasedProducts = al<Map<Product, String>>()

    fun launchPurchase(activity: Any, sku: String? = null) = billingProvider.launchPurchase(activity, sku)

    fun launchSubscription(activity: Any, sku: String? = null) = billingProvider.launchSubscription(activity, sku)

    /**
     * Nothing in this file creates this loader. purchasedProducts is filled only when a loader's
     * job is launched.
     */
    private class PriceLoader(private val model: AdsRemovalViewModel) : () -> eeo {
        override fun invoke(): eeo {
            return model.billingProvider.getAdsRemovalPrices().a { products, _ ->
                model.purchasedProducts.a(products)
            }
        }
    }
}
