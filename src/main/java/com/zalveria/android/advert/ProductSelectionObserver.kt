/*
 * Reacts to the selected product. Its period decides which check mark shows, and each change
 * replaces both buttons' click listeners. The selected row's button opens that product's terms
 * page, and the other button starts a subscription or purchase with the selected product's id.
 * When nothing matches, both marks hide and the buttons fall back to the view model's default
 * flows.
 */
package com.zalveria.android.advert

import androidx.lifecycle.Observer
import android.view.View
import com.zalveria.android.ui.advert.AdsRemovalViewModel
import unnamed.SubscriptionProduct

internal class ProductSelectionObserver(val activity: AdsRemovalActivity,
) : Observer<SubscriptionProduct?> {

    override fun onChanged(value: SubscriptionProduct?) {
        val t = value
        // A null value makes the subject null and lands in else, so t is non-null in the MONTH and
        // YEAR branches.
        when (t?.let { AdsRemovalViewModel.periodOf(it) }) {
            AdsRemovalViewModel.MONTH -> {
                activity.checkMonthly.visibility = View.VISIBLE
                activity.checkYearly.visibility = View.GONE

                activity.btnMonthly.setOnClickListener(ProductTermsClickListener(this,
                    t!!))
                activity.btnYearly.setOnClickListener(SubscriptionClickListener(this,
                    t))
            }
            AdsRemovalViewModel.YEAR -> {
                activity.checkYearly.visibility = View.VISIBLE
                activity.checkMonthly.visibility = View.GONE

                activity.btnYearly.setOnClickListener(ProductInfoClickListener(this,
                    t!!))
                activity.btnMonthly.setOnClickListener(PurchaseClickListener(this,
                    t))
            }
            else -> {
                activity.checkMonthly.visibility = View.GONE
                activity.checkYearly.visibility = View.GONE

                activity.btnMonthly.setOnClickListener(PurchaseWithDefaultsClickListener(this))
                activity.btnYearly.setOnClickListener(SubscriptionWithDefaultsClickListener(this))
            }
        }
    }
}
