/*
 * Checks a billing manager built on a stub client through a factory override. Its purchase state
 * starts as one empty list. A launched purchase flow fails with a billing-result error and reports
 * a user cancel without adding a purchase. Only a purchase pushed through the stub client
 * afterwards produces a second state value. The factory records each client it creates, so the
 * test drives the same client the manager holds, and the main looper is idled between steps so
 * queued work runs before each assertion.
 */
package com.zalveria.android.feature.pro.data

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.zalveria.stub.StubBillingClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BillingClientFactory
import unnamed.BillingError
import unnamed.PurchaseData

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GoogleBillingManagerTest {

    @Test
    fun purchaseFlowEndsUnpaidUntilTheStoreReportsAPurchase() {
        val context = RuntimeEnvironment.getApplication()
        val clients = mutableListOf<StubBillingClient>()
        // The override keeps every created client in clients, so single() below fails if the
        // manager created none or more than one.
        val manager = GoogleBillingManager(context, object : BillingClientFactory(context) {
            override fun create(listener: PurchasesUpdatedListener): BillingClient =
                StubBillingClient(listener).also { clients += it }
        })
        // Both observers subscribe before the looper idles, so values emitted while the client
        // connects are recorded from the first one.
        val purchases = manager.purchaseState.test()
        val errors = manager.errorEvents.test()
        idle()
        purchases.assertValues(emptyList())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val flow = manager.launchBillingFlow(activity, PRODUCT_JSON, null).test()
        idle()
        flow.assertError(GoogleBillingManager.BillingResultException::class.java)
        errors.assertValues(BillingError.UserCanceled)
        // Still one value: the cancelled flow must not push a new purchase list.
        purchases.assertValueCount(1)

        clients.single().completePurchase(PURCHASE_JSON, "signature-1")
        // Index 1 is the value after the initial empty list; the expected token is the
        // purchaseToken inside PURCHASE_JSON.
        purchases.assertValueAt(1, listOf(PurchaseData(PURCHASE_JSON, "signature-1", "token-1")))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private companion object {
        const val PRODUCT_JSON = """{"productId":"pro_monthly","type":"subs","title":"Pro","name":"Pro",""" +
            """"description":"","subscriptionOfferDetails":[{"productId":"pro_monthly","basePlanId":"monthly",""" +
            """"offerIdToken":"offer-1","offerTags":[],"pricingPhases":[{"billingPeriod":"P1M",""" +
            """"priceCurrencyCode":"USD","formattedPrice":"$9.99","priceAmountMicros":9990000,""" +
            """"recurrenceMode":1,"billingCycleCount":0}]}]}"""
        const val PURCHASE_JSON = """{"orderId":"GPA.1","packageName":"com.zalveria.android",""" +
            """"productId":"pro_monthly","purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1",""" +
            """"autoRenewing":true,"acknowledged":false}"""
    }
}
