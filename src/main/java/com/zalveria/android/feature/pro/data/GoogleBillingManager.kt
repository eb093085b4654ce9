package com.zalveria.android.feature.pro.data

import android.content.Context
import androidx.fragment.app.l
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import timber.log.Timber
import unnamed.BillingClientFactory
import unnamed.BillingClientListener
import unnamed.BillingClientTransformer
import unnamed.BillingError
import unnamed.BillingManager
import unnamed.LaunchBillingFlowCall
import unnamed.OwnedPurchasesMapper
import unnamed.OwnedPurchasesQuery
import unnamed.ProductDetailsMapper
import unnamed.ProductDetailsQuery
import unnamed.PurchaseData
import unnamed.PurchasesUpdatedListener
import unnamed.RepeatTransformer
import unnamed.dp5
import unnamed.i24
import unnamed.np5
import unnamed.p24
import unnamed.q24
import unnamed.qx1
import unnamed.tv4
import unnamed.tx1
import unnamed.wx1
import unnamed.xp5
import unnamed.ym

class GoogleBillingManager(
    private val context: Context,
    billingClientFactory: BillingClientFactory
) : PurchasesUpdatedListener, BillingManager {

    /**
     * The same billingClient chain is shared by purchaseState, launchBillingFlow and
     * queryProductDetails.
     */
    private val billingClient: qx1<BillingClient> = tx1(BillingClientListener(billingClientFactory, this))
        .j(ym.a())
        .b(BillingClientTransformer(billingClientFactory))
        .b(RepeatTransformer())

    private val purchasesSubject: tv4<List<Purchase>> = tv4()
    private val errorSubject: tv4<BillingError> = tv4()

    override val purchaseState: p24<*> = run {
        // Live updates are read from purchasesSubject, which onPurchasesUpdated feeds.
        val purchaseUpdates = i24(billingClient).K { _: BillingClient -> purchasesSubject }
        val ownedPurchasesQuery = OwnedPurchasesQuery(this)
        val ownedPurchasesMapper = OwnedPurchasesMapper(this)
        // Owned purchases are queried from the client and then mapped, so purchaseState carries
        // both the initial owned state and later updates.
        val ownedPurchases = dp5(
            dp5(wx1(billingClient)) { client: BillingClient -> ownedPurchasesQuery.invoke(client) }
        ) { result -> ownedPurchasesMapper.invoke(result) }
            .m(ym.a())
        // Both sources are merged and every emitted list is converted by PurchaseMapper into
        // PurchaseData.
        p24(q24(purchaseUpdates, ownedPurchases)) { purchases: List<Purchase> -> PurchaseMapper(purchases) }
    }
    override val errorEvents: tv4<BillingError> get() = errorSubject

    /**
     * activity may be null; it is handed to LaunchBillingFlowCall unchanged, along with
     * oldPurchase.
     */
    override fun launchBillingFlow(activity: l?, skuDetailsJson: String, oldPurchase: String?): xp5<*> {
        val launchCall = LaunchBillingFlowCall(this, activity, skuDetailsJson, oldPurchase)
        return dp5(wx1(billingClient)) { client: BillingClient -> launchCall.invoke(client) }
            .m(ym.a())
    }

    override fun queryProductDetails(productIds: List<String>): np5<*> {
        val detailsQuery = ProductDetailsQuery(this, productIds)
        val productDetails = dp5(wx1(billingClient)) { client: BillingClient -> detailsQuery.invoke(client) }
            .m(ym.a())
        val detailsMapper = ProductDetailsMapper(this, productIds)
        // productIds are passed to both the query and the mapper, so the mapper sees the same ids
        // that were requested.
        return np5(productDetails) { details -> detailsMapper.invoke(details) }
    }

    /**
     * Every non-success result, and a success with a null purchase list, goes to errorSubject;
     * only code 0 with a list reaches purchasesSubject.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Logs the raw purchases list along with the debug message and response code.
        Timber.a("onPurchasesUpdated result ${billingResult.debugMessage} code ${billingResult.responseCode} purchases $purchases")
        val responseCode = billingResult.responseCode
        if (responseCode == 0 && purchases != null) {
            purchasesSubject.accept(purchases)
        } else {
            // 1: user canceled, 4: item unavailable, 7: item already owned
            val error = when (responseCode) {
                1 -> BillingError.UserCanceled
                4 -> BillingError.ItemUnavailable
                7 -> BillingError.ItemAlreadyOwned
                else -> BillingError.Unknown
            }
            errorSubject.accept(error)
        }
    }

    /**
     * Keeps only originalJson, signature and purchaseToken; every other Purchase field is dropped.
     */
    private object PurchaseMapper : (List<Purchase>) -> List<PurchaseData> {
        override fun invoke(purchases: List<Purchase>) = purchases.map { purchase ->
            PurchaseData(
                purchase.originalJson,
                purchase.signature,
                purchase.purchaseToken
            )
        }
    }

    /**
     * The message carries the debug message and the response code, for example "(..., 7)".
     */
    data class BillingResultException(val result: BillingResult) : Exception(
        "Google Billing failure (${result.debugMessage}, ${result.responseCode})"
    )
}
