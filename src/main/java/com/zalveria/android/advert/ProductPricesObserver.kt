/*
 * Writes prices to the screen. For each product in the map, periodOf picks the monthly or yearly
 * row, and that row gets the word-based period name and the price string.
 */
package com.zalveria.android.advert

import androidx.lifecycle.Observer
import com.zalveria.android.ui.advert.AdsRemovalViewModel
import org.joda.time.format.PeriodFormat
import org.joda.time.format.PeriodFormatter
import org.joda.time.Period
import unnamed.SubscriptionProduct

internal class ProductPricesObserver(private val activity: AdsRemovalActivity,
) : Observer<Map<SubscriptionProduct, String>> {

    override fun onChanged(value: Map<SubscriptionProduct, String>) {
        val prices: Map<SubscriptionProduct, String>? = value
        val formatter: PeriodFormatter = PeriodFormat.wordBased()

        // The period is shown without its leading "1 ", e.g. "month" instead of "1 month"
        prices?.forEach { (details, price) ->
            when (AdsRemovalViewModel.periodOf(details)) {
                AdsRemovalViewModel.MONTH -> {
                    // Period.parse needs MONTH to be an ISO-8601 period string, and text that does
                    // not start with "1 " is kept whole.
                    activity.textMonthly.text = formatter.print(Period.parse(AdsRemovalViewModel.MONTH)).removePrefix(
                        "1 ")
                    activity.btnMonthly.text = price
                }
                AdsRemovalViewModel.YEAR -> {
                    activity.textYearly.text = formatter.print(Period.parse(AdsRemovalViewModel.YEAR)).removePrefix(
                        "1 ")
                    activity.btnYearly.text = price
                }
            }
        }
    }
}
