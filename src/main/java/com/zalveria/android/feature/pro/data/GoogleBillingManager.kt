/*
 * Exposes a Play Billing client as RxJava streams for purchase state, errors, billing flows and
 * product detail queries. The client comes from an Observable built with BillingClientListener,
 * which is handed this manager, and it is then shaped by BillingClientTransformer and
 * RepeatTransformer. Purchase results reach onPurchasesUpdated. It pushes each successful list
 * into purchasesSubject and each failure into errorSubject. purchaseState merges a one-time
 * owned-purchases query with those live updates. Each one-shot call takes the first client emitted
 * and subscribes on the Android main thread.
 */
package com.zalveria.android.feature.pro.data

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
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
import unnamed.RepeatTransformer

class GoogleBillingManager(
    private val context: Context,
    billingClientFactory: BillingClientFactory
) : PurchasesUpdatedListener, BillingManager {

    /**
     * Every consumer below derives from this one Observable, and subscribeOn makes the creation
     * step run on the main thread.
     */
    private val billingClient: Observable<BillingClient> = Observable.create(BillingClientListener(billingClientFactory, this))
        .subscribeOn(AndroidSchedulers.mainThread())
        .compose(BillingClientTransformer(billingClientFactory))
        .compose(RepeatTransformer())

    /**
     * A PublishSubject replays nothing, so purchase lists pushed before purchaseState is
     * subscribed are not delivered to later subscribers.
     */
    private val purchasesSubject: PublishSubject<List<Purchase>> = PublishSubject.create()
    private val errorSubject: PublishSubject<BillingError> = PublishSubject.create()

    override val purchaseState: Observable<List<PurchaseData>> = run {
        // switchMap drops the previous subscription to purchasesSubject whenever a new client is
        // emitted, so updates are relayed through the latest client only.
        val purchaseUpdates = billingClient.switchMap { _: BillingClient -> purchasesSubject }
        val ownedPurchasesQuery = OwnedPurchasesQuery(this)
        val ownedPurchasesMapper = OwnedPurchasesMapper(this)
        // Queries the purchases already owned, once, on the first client, then maps that result
        // into a list of Purchase.
        val ownedPurchases = billingClient.firstOrError()
            .flatMap { client: BillingClient -> ownedPurchasesQuery.invoke(client) }
            .flatMap { result -> ownedPurchasesMapper.invoke(result) }
            .subscribeOn(AndroidSchedulers.mainThread())
        // Subscribers get the owned list once plus every later update, each turned into
        // PurchaseData.
        Observable.merge(purchaseUpdates, ownedPurchases.toObservable()).map { purchases: List<Purchase> -> PurchaseMapper(purchases) }
    }
    override val errorEvents: Observable<BillingError> get() = errorSubject

    /**
     * The Single completes with whatever launchCall produces for the first available client.
     */
    override fun launchBillingFlow(activity: FragmentActivity?, skuDetailsJson: String, oldPurchase: String?): Single<*> {
        val launchCall = LaunchBillingFlowCall(this, activity, skuDetailsJson, oldPurchase)
        return billingClient.firstOrError()
            .flatMap { client: BillingClient -> launchCall.invoke(client) }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The query and the mapper both get the same productIds, so the mapper can relate the returned
     * details to the ids that were asked for.
     */
    override fun queryProductDetails(productIds: List<String>): Single<*> {
        val detailsQuery = ProductDetailsQuery(this, productIds)
        val productDetails = billingClient.firstOrError()
            .flatMap { client: BillingClient -> detailsQuery.invoke(client) }
            .subscribeOn(AndroidSchedulers.mainThread())
        val detailsMapper = ProductDetailsMapper(this, productIds)
        return productDetails.map { details -> detailsMapper.invoke(details) }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Timber.d("onPurchasesUpdated result ${billingResult.debugMessage} code ${billingResult.responseCode} purchases $purchases")
        val responseCode = billingResult.responseCode
        // Success needs both code 0 and a non-null list, so code 0 with null purchases falls to
        // the else branch and reports Unknown.
        if (responseCode == 0 && purchases != null) {
            purchasesSubject.onNext(purchases)
        } else {
            // 1: user canceled, 4: item unavailable, 7: item already owned
            val error = when (responseCode) {
                1 -> BillingError.UserCanceled
                4 -> BillingError.ItemUnavailable
                7 -> BillingError.ItemAlreadyOwned
                else -> BillingError.Unknown
            }
            errorSubject.onNext(error)
        }
    }

    /**
     * Keeps only the raw JSON, the signature and the token of each purchase, in that order.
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
     * The message carries the result's debug message and response code, for example "Google
     * Billing failure (msg, 3)".
     */
    data class BillingResultException(val result: BillingResult) : Exception(
        "Google Billing failure (${result.debugMessage}, ${result.responseCode})"
    )
}
