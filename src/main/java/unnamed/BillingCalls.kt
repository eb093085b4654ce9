/*
 * Builds an RxJava pipeline over the Play Billing client. BillingClientListener creates and
 * connects a client for each subscription; BillingClientTransformer lets subscribers share it, and
 * RepeatTransformer connects again after a disconnect. Each query turns a client into a Single of
 * the raw result and its data, and the matching mapper checks the response code with check and
 * reshapes the data. LaunchBillingFlowCall opens the purchase screen and fails unless the store
 * accepts the launch.
 */
package unnamed

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.zalveria.android.feature.pro.data.GoogleBillingManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single

/**
 * Connects a new billing client and emits it once set up; the connection ends when the subscriber
 * goes, and a lost connection completes the stream.
 */
class BillingClientListener(
    private val factory: BillingClientFactory,
    private val listener: PurchasesUpdatedListener
) : ObservableOnSubscribe<BillingClient> {

    override fun subscribe(emitter: ObservableEmitter<BillingClient>) {
        val client = factory.create(listener)
        // Set before startConnection so that disposing during setup still ends the connection.
        emitter.setCancellable { client.endConnection() }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    emitter.onNext(client)
                } else {
                    // tryOnError drops the error when the subscriber is already gone instead of
                    // passing it to RxJava's global error handler.
                    emitter.tryOnError(GoogleBillingManager.BillingResultException(result))
                }
            }

            override fun onBillingServiceDisconnected() {
                // Completing rather than failing is what lets RepeatTransformer's repeat start a
                // new connection.
                emitter.onComplete()
            }
        })
    }
}

/** One connected client is shared by every subscriber while any is subscribed. */
class BillingClientTransformer(private val factory: BillingClientFactory) :
    ObservableTransformer<BillingClient, BillingClient> {
    override fun apply(upstream: Observable<BillingClient>): ObservableSource<BillingClient> =
        upstream.replay(1).refCount()
}

/** Reconnects after the connection was lost. */
class RepeatTransformer : ObservableTransformer<BillingClient, BillingClient> {
    override fun apply(upstream: Observable<BillingClient>): ObservableSource<BillingClient> =
        upstream.repeat()
}

/**
 * Returns the result on OK and throws otherwise; inside fromCallable or a mapper, the throw
 * becomes the stream's error.
 */
private fun BillingResult.check(): BillingResult =
    if (responseCode == BillingClient.BillingResponseCode.OK) this
    else throw GoogleBillingManager.BillingResultException(this)

/** The subscriptions that the store account owns. */
class OwnedPurchasesQuery(private val manager: GoogleBillingManager) : (BillingClient) -> Single<Pair<BillingResult, List<Purchase>>> {
    // The query's result code is passed on unchecked with the purchases; OwnedPurchasesMapper
    // decides on it.
    override fun invoke(client: BillingClient): Single<Pair<BillingResult, List<Purchase>>> = Single.create { emitter ->
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { result, purchases -> emitter.onSuccess(result to purchases) }
    }
}

/** A failed purchase query becomes an error. */
class OwnedPurchasesMapper(private val manager: GoogleBillingManager) :
    (Pair<BillingResult, List<Purchase>>) -> Single<List<Purchase>> {
    override fun invoke(result: Pair<BillingResult, List<Purchase>>): Single<List<Purchase>> =
        Single.fromCallable { result.first.check(); result.second }
}

/** Product details of the given subscription ids. */
class ProductDetailsQuery(
    private val manager: GoogleBillingManager,
    private val productIds: List<String>
) : (BillingClient) -> Single<Pair<BillingResult, QueryProductDetailsResult>> {
    override fun invoke(client: BillingClient): Single<Pair<BillingResult, QueryProductDetailsResult>> =
        Single.create { emitter ->
            val params = QueryProductDetailsParams.newBuilder().setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            }).build()
            client.queryProductDetailsAsync(params) { result, details -> emitter.onSuccess(result to details) }
        }
}

/** The details found, in the order of the requested ids. */
class ProductDetailsMapper(
    private val manager: GoogleBillingManager,
    private val productIds: List<String>
) : (Pair<BillingResult, QueryProductDetailsResult>) -> List<ProductDetails> {
    override fun invoke(result: Pair<BillingResult, QueryProductDetailsResult>): List<ProductDetails> {
        result.first.check()
        // If the store lists an id twice, the last entry wins.
        val byId = result.second.productDetailsList.associateBy { it.productId }
        // Keeps the requested order and drops ids the store didn't return: asking for a, b, c when
        // the store returns c and a gives [a, c].
        return productIds.mapNotNull { byId[it] }
    }
}

/**
 * Opens the store's purchase flow for the product described by skuDetailsJson, replacing oldPurchase
 * (a purchase token) when given.
 */
class LaunchBillingFlowCall(
    private val manager: GoogleBillingManager,
    private val activity: Activity?,
    private val skuDetailsJson: String,
    private val oldPurchase: String?
) : (BillingClient) -> Single<BillingResult> {
    override fun invoke(client: BillingClient): Single<BillingResult> = Single.fromCallable {
        // Rebuilds ProductDetails from its JSON through the class's declared String constructor,
        // made accessible; anything that constructor throws fails the Single.
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }
            .newInstance(skuDetailsJson)
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // Only the first offer's token is sent; with no offer details no token is set.
        details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build()))
        if (oldPurchase != null) {
            params.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldPurchase).build()
            )
        }
        // A null activity makes requireNotNull throw IllegalArgumentException, and a non-OK launch
        // result makes check throw. Either fails the Single; on OK it emits the result.
        client.launchBillingFlow(requireNotNull(activity), params.build()).check()
    }
}
