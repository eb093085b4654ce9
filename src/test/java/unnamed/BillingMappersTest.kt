/*
 * Checks the store mappers on billing objects built from JSON. Purchase is made from a JSON string
 * and a signature, and ProductDetails through its private string constructor. ReceiptMapper turns
 * purchases into receipts, and SubscriptionProductMapper turns product details into products with
 * their offers.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules of the store mappers: receipt states, offer labels and products without offers. */
class BillingMappersTest {

    /**
     * ProductDetails offers no public constructor for JSON, so reflection opens the declared
     * String one to build products from literal JSON.
     */
    private fun details(json: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)

    @Test
    fun pendingPurchaseAndMissingFieldsMapToTheirReceiptValues() {
        // Lacks purchaseTime, acknowledged and autoRenewing, so its receipt shows what the mapper
        // gives for missing fields.
        val pending = Purchase("""{"productId":"p","purchaseState":4,"purchaseToken":"t1"}""", "s1")
        val bought = Purchase("""{"productIds":["p","q"],"purchaseState":0,"purchaseToken":"t2","purchaseTime":5,"acknowledged":false,"autoRenewing":true}""", "s2")

        // Destructuring takes the first two receipts in the order the purchases were passed.
        val (first, second) = ReceiptMapper(listOf(pending, bought))

        // Raw state 4 is expected as 2, and the missing flags as acknowledged true and
        // autoRenewing false.
        assertEquals(listOf(2, true, false), listOf(first.purchaseState, first.acknowledged, first.autoRenewing))
        // Raw state 0 is expected as 1; the time and both flags come through as given.
        assertEquals(listOf(1, 5L, false, true), listOf(second.purchaseState, second.purchaseTime, second.acknowledged, second.autoRenewing))
        // Both entries of productIds are kept, in order.
        assertEquals(listOf("p", "q"), second.productIds)
        assertEquals("t2", second.token)
    }

    @Test
    fun offerWithoutIdIsTheBaseOfferAndProductWithoutOffersIsDropped() {
        // One pricing phase, shared by both offers.
        val phase = """{"billingPeriod":"P1M","priceCurrencyCode":"USD","formattedPrice":"$1","priceAmountMicros":1000000,"recurrenceMode":1,"billingCycleCount":0}"""
        val subs = details(
            """{"productId":"pro","type":"subs","title":"Pro","name":"Pro","description":"d","subscriptionOfferDetails":[""" +
                """{"basePlanId":"month","offerIdToken":"base-token","offerTags":[],"pricingPhases":[$phase]},""" +
                """{"basePlanId":"month","offerId":"trial","offerIdToken":"trial-token","offerTags":["intro"],"pricingPhases":[$phase]}]}"""
        )
        // A one-time product with no subscriptionOfferDetails, expected to be dropped.
        val oneTime = details("""{"productId":"lifetime","type":"inapp","title":"L","name":"L","description":""}""")

        val products = SubscriptionProductMapper(listOf(subs, oneTime))

        assertEquals(listOf("pro"), products.map { it.id })
        // The offer without an offerId is labelled base; the other keeps its own id.
        assertEquals(listOf("base", "trial"), products[0].offers.map { it.offerId })
        // The phase's JSON values reach PricingPhase unchanged.
        assertEquals(listOf(PricingPhase(0, "P1M", "$1", 1000000, "USD", 1)), products[0].offers[1].pricingPhases)
    }
}
