/*
 * Starts the view model's default purchase flow, passing only the activity and no product id.
 */
package com.zalveria.android.advert

import android.view.View

internal class PurchaseWithDefaultsClickListener(private val outer: ProductSelectionObserver) :
    View.OnClickListener {

    override fun onClick(v: View) {
        outer.activity.viewModel.launchPurchaseWithDefaults(outer.activity)
    }
}
