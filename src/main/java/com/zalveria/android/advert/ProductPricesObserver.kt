package com.zalveria.android.advert

import android.arch.lifecycle.Observer
import kotlinx.android.synthetic.main.activity_ads_removal.*
import org.joda.time.format.PeriodFormat
import org.joda.time.format.PeriodFormatter
import unnamed.AdFreeMonthly
import unnamed.AdFreeYearly
import unnamed.ProductDetails

internal class ProductPricesObserver(private val activity: AdsRemovalActivity,
) : Observer<Map<ProductDetails, String>> {

    /**
     * Only the monthly and yearly products update the screen; other keys and a null map change
     * nothing.
     */
    override fun onChanged(t: Map<ProductDetails, String>?) {
        val prices: Map<ProductDetails, String>? = t
        val formatter: PeriodFormatter = PeriodFormat.wordBased()

        // The period is shown without its leading "1 ", e.g. "month" instead of "1 month"
        prices?.forEach { (details, price) ->
            when (details) {
                AdFreeMonthly -> {
                    activity.textMonthly.text = formatter.print(details.period).removePrefix(
                        "1 ")
                    activity.btnMonthly.text = price
                }
                AdFreeYearly -> {
                    activity.textYearly.text = formatter.print(AdFreeYearly.period).removePrefix(
                        "1 ")
                    activity.btnYearly.text = price
                }
            }
        }
    }
}
