package unnamed

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import org.json.JSONObject

/**
 * The store's product details as subscription products (DispatchFunction4 case 28): each offer with
 * its price phases.
 */
object SubscriptionProductMapper : (List<ProductDetails>) -> List<SubscriptionProduct> {
    override fun invoke(products: List<ProductDetails>): List<SubscriptionProduct> {
        val result = ArrayList<SubscriptionProduct>()
        for (pf in products) {
            // Offers with no id are labelled "base".
            val offers = pf.subscriptionOfferDetails?.map { offer ->
                SubscriptionOffer(offer.offerId ?: "base", offer.offerTags, offer.offerToken, offer.basePlanId, offer.pricingPhases.pricingPhaseList.map { pp ->
                    PricingPhase(pp.billingCycleCount, pp.billingPeriod, pp.formattedPrice, pp.priceAmountMicros, pp.priceCurrencyCode, pp.recurrenceMode)
                })
            }
            // Products whose offers list is null are dropped from the result, not kept
            // with an empty list.
            val sp = offers?.let {
                SubscriptionProduct(id = pf.productId, title = pf.title, description = pf.description, productType = pf.productType, offers = ArrayList(it), productDetails = pf)
            }
            if (sp != null) result.add(sp)
        }
        return result
    }
}

/** The store's purchases as receipts for the server (DispatchFunction4's last case). */
object ReceiptMapper : (List<Purchase>) -> List<Receipt> {
    override fun invoke(items: List<Purchase>): List<Receipt> {
        // Presized to the input count since each record yields exactly one receipt.
        val received = ArrayList<Receipt>(items.size)
        for (item in items) {
            val json = JSONObject(item.originalJson)
            val origJson = item.originalJson
            val sig = item.signature
            val token = item.purchaseToken
            val prod = ArrayList(item.products)
            val purToken = item.purchaseToken
            // A purchaseState of 4 maps to 2 and every other value, including a missing
            // key, maps to 1.
            val state = if (json.optInt("purchaseState", 1) != 4) 1 else 2
            val time = json.optLong("purchaseTime")
            // A missing acknowledged key counts as acknowledged.
            val acked = json.optBoolean("acknowledged", true)
            val renew = json.optBoolean("autoRenewing")
            received.add(Receipt(origJson, sig, token, prod, purToken, state, time, acked, renew))
        }
        return received
    }
}
