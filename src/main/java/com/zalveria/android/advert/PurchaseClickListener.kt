/*
 * Starts a purchase for the product bound at construction by passing the activity and the
 * product's id to the view model.
 */
package com.zalveria.android.advert

import android.view.View
import unnamed.SubscriptionProduct

internal class PurchaseClickListener(
    private val outer: ProductSelectionObserver,
    private val product: SubscriptionProduct,
) : View.OnClickListener {

    override fun onClick(v: View) {
        outer.activity.viewModel.launchPurchase(outer.activity,
            product.id)
    }
}
