package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.android.billingclient.api.ProductDetails
import com.zalveria.android.R
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.ProductType
import com.zalveria.android.util.LocalizedMessageWithArgs
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.toLiveData
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.text.DateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * The Pro screen (PaidSubscriptionFragment's generation; ProViewModel.kt is an older one): the
 * store's offers of the products the server sells (getProdReq) for the chosen billing period, the
 * chosen offer, and its purchase flow through the store's billing. Whether a purchase makes the user
 * Pro is the server's decision on the receipt, not this screen's.
 */
internal class ProViewModel(
    private val billingManager: BillingManager,
    billingRepository: BillingRepositoryImpl,
    productRepository: ProductRepository,
) : BaseViewModel() {

    /** The offer to buy; the screen starts the store's purchase flow for it. */
    val productsLiveData = PublishLiveData<OfferUiModel>()

    /** A message (string resource) for the screen's snackbar. */
    val messagesLiveData = PublishLiveData<Int>()

    /** A promo event that replaces the screen. */
    val promoLiveData = PublishLiveData<Unit>()

    private val period = BehaviorSubject.createDefault(BillingPeriod.Month)
    private val selectedOfferToken = BehaviorSubject.createDefault("")
    private var receipts: List<Receipt> = emptyList()

    val state: LiveData<Resource<ProSubscriptionModel>>

    init {
        disposables.add(billingRepository.errorEvents.subscribe { messagesLiveData.postValue(messageOf(it)) })

        val products = productRepository.loadProducts()
            .map { list -> list.filter { it.type == ProductType.Subs }.mapNotNull { it.id } }
            .flatMap { ids -> billingRepository.loadProductDetails(ids) }

        state = Observables.combineLatest(
            products.toObservable(),
            billingRepository.purchaseUpdates.doOnNext { receipts = it },
            period,
            selectedOfferToken
        ) { subscriptionProducts, owned, billingPeriod, token ->
            ProSubscriptionModel(null, offersOf(subscriptionProducts, owned, billingPeriod, token))
        }
            .map<Resource<ProSubscriptionModel>> { Success(it) }
            .onErrorReturn { Failure(it) }
            .startWith(Loading())
            .toLiveData()
    }

    fun setBillingPeriod(billingPeriod: BillingPeriod) = period.onNext(billingPeriod)

    fun selectOffer(offer: OfferUiModel) = selectedOfferToken.onNext(offer.offerToken)

    /** Hands the chosen offer to the screen, which starts its purchase flow. */
    @Suppress("UNUSED_PARAMETER")
    fun buy(activity: Activity) {
        val offer = state.value?.data?.offers?.firstOrNull { it.isSelected }
        if (offer == null) {
            messagesLiveData.postValue(R.string.subscription_pro_missing_product)
        } else {
            productsLiveData.postValue(offer)
        }
    }

    /**
     * Starts the store's purchase flow of the offer; an owned subscription of another product is
     * replaced by it. The store's answer arrives as a purchase update or an error event.
     */
    fun launchBillingFlow(activity: FragmentActivity, offer: OfferUiModel) {
        val oldPurchase = receipts.firstOrNull { offer.productId !in it.productIds }?.purchaseToken
        disposables.add(
            billingManager.launchBillingFlow(activity, offerJson(offer), oldPurchase)
                .subscribe({}, { Timber.d(it, "Billing flow of ${offer.productId}") })
        )
    }

    private fun offersOf(
        products: List<SubscriptionProduct>,
        owned: List<Receipt>,
        billingPeriod: BillingPeriod,
        token: String
    ): List<OfferUiModel> {
        val offers = products.flatMap { product -> product.offers.map { product to it } }
            .filter { (_, offer) -> periodOf(offer) == billingPeriod }
        // Without a choice in this period, its first offer is the chosen one.
        val selected = offers.firstOrNull { it.second.offerToken == token }?.second?.offerToken
            ?: offers.firstOrNull()?.second?.offerToken
        return offers.map { (product, offer) ->
            val phases = offer.pricingPhases
            val receipt = owned.firstOrNull { product.id in it.productIds }
            val trial = phases.firstOrNull()?.takeIf { it.priceAmountMicros == 0L }
            OfferUiModel(
                stableId = (product.id + offer.offerToken).hashCode().toLong(),
                isEnabled = receipt == null,
                isSelected = offer.offerToken == selected,
                plan = planOf(product.id),
                productId = product.id,
                productDetails = product.productDetails,
                offerToken = offer.offerToken,
                offerId = offer.offerId,
                phase1 = phaseText(R.string.subscription_pro_phase, phases.first()),
                phase2 = phases.getOrNull(1)?.let { phaseText(R.string.subscription_pro_phase_2, it) },
                phase3 = phases.getOrNull(2)?.let { phaseText(R.string.subscription_pro_phase_3, it) },
                originalPrice = phases.takeIf { it.size > 1 }?.last()?.formattedPrice,
                trialPeriod = trial?.billingPeriod,
                offerTags = offer.offerTags,
                benefits = emptyList(),
                isPurchased = receipt != null,
                purchaseStateRes = receipt?.let { R.string.subscription_pro_item_owned },
                purchaseDate = receipt?.purchaseTime?.let { DateFormat.getDateInstance().format(Date(it)) }
            )
        }
    }

    private companion object {
        fun phaseText(resId: Int, phase: PricingPhase) =
            if (phase.priceAmountMicros == 0L) {
                LocalizedMessageWithArgs(R.string.subscription_trial_phase, listOf(phase.billingPeriod))
            } else {
                LocalizedMessageWithArgs(resId, listOf(phase.formattedPrice, phase.billingPeriod))
            }

        /** The period of the offer's recurring (last) phase: yearly for P1Y or P12M, else monthly. */
        fun periodOf(offer: SubscriptionOffer): BillingPeriod =
            when (offer.pricingPhases.lastOrNull()?.billingPeriod) {
                "P1Y", "P12M" -> BillingPeriod.Year
                else -> BillingPeriod.Month
            }

        /** The plan of a product id such as com.zalveria.subs.pro.month. */
        fun planOf(productId: String): UserStatus {
            val parts = productId.split('.')
            return when {
                "ultra" in parts -> UserStatus.Ultra
                "lite" in parts -> UserStatus.ProLite
                else -> UserStatus.Pro
            }
        }

        fun messageOf(error: BillingError): Int = when (error) {
            BillingError.UserCanceled -> R.string.subscription_pro_user_cancelled
            BillingError.ItemUnavailable -> R.string.subscription_pro_item_unavailable
            BillingError.ItemAlreadyOwned -> R.string.subscription_pro_item_owned
            BillingError.Unknown -> R.string.subscription_pro_purchase_not_possible
        }

        /**
         * The product's store JSON with only the chosen offer, which the purchase flow buys. The
         * store's ProductDetails keeps its JSON without a public getter.
         */
        fun offerJson(offer: OfferUiModel): String {
            val field = ProductDetails::class.java.declaredFields.first { it.type == JSONObject::class.java }
                .apply { isAccessible = true }
            val json = JSONObject(field.get(offer.productDetails).toString())
            val offers = json.optJSONArray("subscriptionOfferDetails") ?: JSONArray()
            val chosen = JSONArray()
            for (i in 0 until offers.length()) {
                val item = offers.getJSONObject(i)
                if (item.optString("offerIdToken") == offer.offerToken) chosen.put(item)
            }
            return json.put("subscriptionOfferDetails", chosen).toString()
        }
    }
}
