/*
 * Builds the subscription screen's state by combining user status, product config, current
 * purchases, per-period offer lists, the selected product group and a promo flag into one LiveData
 * of Resource<ProState>. Offer lists come from zipping products, localized tariff benefits and
 * purchases, then loading store product details and turning each shown offer into an OfferUiModel
 * in buildPlanProducts. buildPlanProducts also seeds purchaseSubject with a default group the
 * first time it runs, and combineLatest waits for every source, so state stays at Loading until
 * offers have been built. Successful purchase events are forwarded separately as message lists.
 */
package unnamed

import androidx.lifecycle.LiveData

import com.zalveria.android.feature.pro.domain.entity.InAppPurchasesConfigModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.success
import com.zalveria.android.util.extensions.getLocale
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.toLiveData

import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import unnamed.BehaviorSubject

import java.util.Locale

import org.joda.time.LocalDate
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat

class ProViewModel(
    private val dateFormatter: DateFormatter,
    private val billingManager: BillingRepositoryImpl,
    userManager: UserManager,
    productRepository: ProductRepository,
    contentApiService: ContentApiService,
    promoEventRepository: PromoEventRepository
) : BaseViewModel() {
    /**
     * The selected plan group; a BehaviorSubject, so combineLatest sees the latest choice and
     * buildPlanProducts can check whether a default was already set.
     */
    private val purchaseSubject = BehaviorSubject.create<ProductGroup>()
    val productsLiveData = PublishLiveData<List<OfferUiModel>>()
    val messagesLiveData = PublishLiveData<List<String>>()
    val promoLiveData = PublishLiveData<PromoEventUiModel>()

    private val firstState: Single<Boolean>

    val state: LiveData<Resource<ProState>>

    init {
        // The injected BillingRepositoryImpl must be a PlayBillingManager, or construction throws
        // ClassCastException.
        val billing = billingManager as PlayBillingManager
        disposables.add(
            billing.purchaseEvents
                .filter { it.isSuccessful }
                .subscribe { messagesLiveData.postValue(it.messages) }
        )

        // True only when an active promo shows a banner; first(false) yields false if the promo
        // stream completes without an active promo. It is the forceUltra flag for offer building
        // and also a direct state input.
        firstState = promoEventRepository.getPromoLiveData()
            .filter { it.isActive }
            .map { it.showBanner }
            .first(false)

        // Maps each tariff's plan to its benefit strings, requesting the device language and
        // English; if a plan appears twice, toMap keeps the later entry.
        val tariffs =
            contentApiService.getTariffList(getLocale().language, Locale.ENGLISH.language)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map {
                    it.map {
                        Pair(
                            first = it.plan,
                            second = it.benefits
                        )
                    }.toMap()
                }
        val products = productRepository.loadProducts().observeOn(Schedulers.computation())
        val purchases = billing.queryPurchases()
            .map { it }
            .observeOn(Schedulers.computation())

        // Needs all three Singles to succeed; any error fails offers, and through combineLatest it
        // reaches state as a Failure.
        val offers = Singles.zip(products, tariffs, purchases)
            .flatMap { (config, benefits, subscriptions) ->
                firstState.flatMap { forceUltra ->
                    billing.loadProductDetails(config)
                        .map { planProducts ->
                            buildPlanProducts(forceUltra, this, config, subscriptions, benefits, planProducts)
                        }
                }
            }

        val userUpdates = userManager.userStatus.success().observeOn(Schedulers.computation())
        val productUpdates = productRepository.loadProducts().toObservable().observeOn(Schedulers.computation())
        // Each purchase update event re-queries the full purchase list.
        val purchaseUpdates = billing.purchaseUpdates
            .flatMapSingle { billing.queryPurchases() }

        // Recomputes ProState whenever any of the six sources emits, once each has emitted at
        // least once; the first error becomes a Failure and ends the stream.
        state = Observables.combineLatest(
            userUpdates,
            productUpdates,
            purchaseUpdates,
            offers.toObservable(),
            purchaseSubject,
            firstState.toObservable()
        ) { user, config, subscriptions, planOffers, group, forceUltra ->
            ProState(user, config, subscriptions, planOffers, group, forceUltra, dateFormatter)
        }
            .map<Resource<ProState>> { Success(it) }
            .onErrorReturn { Failure(it) }
            .startWith(Loading())
            .toLiveData()
    }

    companion object {
        /**
         * Ranks the four known product ids 1 to 4, Pro month, Pro year, Ultra month, Ultra year;
         * any other id gets 0.
         */
        @JvmStatic
        fun subscriptionTierOf(productId: String): Int = when (productId) {
            "com.zalveria.subs.pro.month" -> 1
            "com.zalveria.subs.pro.year" -> 2
            "com.zalveria.subs.ultra.month" -> 3
            "com.zalveria.subs.ultra.year" -> 4
            else -> 0
        }

        /**
         * Groups offer models by billing period, in the order periods first appear. It throws if
         * subscriptions is null, a product has no config, or a product ends with no shown offer.
         */
        @JvmStatic
        fun buildPlanProducts(
            forceCurrentPlanProduct: Boolean,
            viewModel: ProViewModel,
            config: InAppPurchasesConfigModel,
            subscriptions: List<Receipt>?,
            tariffList: Map<UserStatus, List<String>>,
            planProducts: List<SubscriptionProduct>
        ): LinkedHashMap<BillingPeriod, List<OfferUiModel>> {
            // With the promo flag set, products whose config plan is Pro are dropped; a product
            // with no config passes here but fails the lookup below.
            val servicesTabUltraModeProducts = if (forceCurrentPlanProduct) {
                planProducts.filter { product ->
                    config.products.find { it.id == product.id }?.plan != UserStatus.Pro
                }
            } else {
                planProducts
            }
            val result: LinkedHashMap<BillingPeriod, List<OfferUiModel>> = LinkedHashMap()
            val defaultOfferProductId = LinkedHashMap<Pair<UserStatus, BillingPeriod>, String>()
            servicesTabUltraModeProducts.forEach { product ->
                val item = config.products.find { it.id == product.id } ?: error("Config for product not found: ${product.id}")
                val plan = item.plan
                val period = item.period
                val subscribed =
                    subscriptions!!.any { subscription -> product.id in subscription.productIds }
                // Benefits come from the tariffs for the product's plan; a plan with no tariff
                // gets an empty list.
                val existsItems = tariffList[plan] ?: emptyList()
                val filteredOffers = product.offers

                // a tagged offer hides the base offer
                val shouldShowLabel = filteredOffers.size > 1 && filteredOffers.isNotEmpty()
                    && filteredOffers.any { it.offerId != "base" && it.offerTags.any { tag -> tag in config.showTags } }
                val newGroup = filteredOffers.mapNotNull { offer ->
                    val showInStore = offer.offerId == "base" || offer.offerTags.any { it in config.showTags }
                    // An offer is dropped unless it is base or carries a shown tag, and base is
                    // also dropped when shouldShowLabel holds. For example, base plus an intro
                    // offer with a shown tag leaves only intro; base alone stays.
                    if (!showInStore || (offer.offerId == "base" && shouldShowLabel)) {
                        return@mapNotNull null
                    }
                    val phases = offer.pricingPhases
                    // Set only for exactly two phases whose first phase is paid, and then holds
                    // the second phase's formatted price.
                    val freeTrialDays = if (phases.size == 2 && phases[0].priceAmountMicros != 0L) {
                        phases[1].formattedPrice
                    } else null
                    // For a free first phase, the date that phase ends: its ISO period times its
                    // cycle count, added to today and printed in the default locale's long date
                    // style. For example, P1W with 2 cycles gives today plus 14 days; a blank
                    // period gives null.
                    val newPlanSubscription =
                        if (phases[0].priceAmountMicros == 0L) {
                            phases[0].billingPeriod.ifBlank { null }
                                ?.let { Period.parse(it) }
                                ?.let { period ->
                                    val fullPeriod = if (phases[0].billingCycleCount > 0) {
                                        period.multipliedBy(phases[0].billingCycleCount)
                                    } else period
                                    val date = LocalDate.now().plus(fullPeriod)
                                    DateTimeFormat.longDate().print(date)
                                }
                        } else null
                    // phases[0] is read without a check, so each offer needs at least one pricing
                    // phase; only the first phase passes true as the fourth formatter argument.
                    val firstPhase = phases[0]
                    val firstPriceFormat = OfferPriceFormatter.formatPhase(
                        firstPhase.formattedPrice,
                        firstPhase.billingCycleCount,
                        firstPhase.billingPeriod,
                        true,
                        firstPhase.priceAmountMicros == 0L,
                        firstPhase.recurrenceMode
                    )
                    val secondPriceFormat = phases.getOrNull(1)?.let { phase ->
                        OfferPriceFormatter.formatPhase(
                            phase.formattedPrice,
                            phase.billingCycleCount,
                            phase.billingPeriod,
                            false,
                            phase.priceAmountMicros == 0L,
                            phase.recurrenceMode
                        )
                    }
                    val thirdPriceFormat = phases.getOrNull(2)?.let { phase ->
                        OfferPriceFormatter.formatPhase(
                            phase.formattedPrice,
                            phase.billingCycleCount,
                            phase.billingPeriod,
                            false,
                            phase.priceAmountMicros == 0L,
                            phase.recurrenceMode
                        )
                    }
                    // uniqueId is the product id's hash, so all offers of one product share it.
                    OfferUiModel(
                        uniqueId = product.id.hashCode().toLong(),
                        planReplacement = true,
                        subscribed = subscribed,
                        plan = plan,
                        productId = product.id,
                        productDetails = product.productDetails,
                        offerToken = offer.offerToken,
                        offerId = offer.offerId,
                        firstPriceFormat = firstPriceFormat,
                        secondPriceFormat = secondPriceFormat,
                        thirdPriceFormat = thirdPriceFormat,
                        freeTrialDays = freeTrialDays,
                        newPlanSubscription = newPlanSubscription,
                        offerTags = offer.offerTags,
                        benefits = existsItems
                    )
                }
                // a subscribed product shows only its first offer
                var offersInGroup = newGroup
                if (subscribed) {
                    offersInGroup = newGroup.take(1)
                }

                // A later product with the same plan and period overwrites this entry, so the
                // default is the last such product's first shown offer.
                defaultOfferProductId[plan to period] = offersInGroup.first().productId

                // A period's existing list is copied into a new mutable list and extended; the
                // first product for a period stores its list as is.
                result.compute(period) { _, group ->
                    group?.toMutableList()?.apply {
                        addAll(offersInGroup)
                    } ?: offersInGroup
                }
            }
            // Seeds the selection only while the subject is empty, so later calls keep the current
            // choice; with the promo flag it selects Ultra instead of config.defaultPlan.
            if (viewModel.purchaseSubject.value == null) {
                viewModel.purchaseSubject.onNext(
                    ProductGroup(
                        config.defaultPeriod,
                        if (forceCurrentPlanProduct) UserStatus.Ultra else config.defaultPlan,
                        defaultOfferProductId
                    )
                )
            }
            return result
        }
    }
}
