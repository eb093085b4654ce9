/*
 * Gates user actions behind access checks. Each check method zips the current user with
 * feature-specific data into one Single and passes the combined values to a check routine. The
 * caller's action runs once that Single succeeds, while errors are logged and the action is
 * skipped. Every method disposes the stored subscription before starting a new one, so only one
 * check is in flight and a superseded check never runs its action. detach clears the shared
 * PaywallPresenter state.
 */
package unnamed

import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.core.Single
import unnamed.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.collections.toSet

class IndicatorAccessPresenter(
    private val consumer: PaywallPresenter,
    private val userManager: UserManager,
    private val indicatorSourceRepository: IndicatorSourceRepository,
    private val indicatorProCategoriesRepository: IndicatorProCategoriesRepository,
    private val instrumentDataRepository: SomeMapper,
    private val layoutsDataRepository: AppState,
    private val accountRepository: AccountRepository,
    private val rewardedTrialFeaturesManager: RewardedTrialRepository,
    private val watchlistsDataRepository: WatchlistSyncRepository,
) {

    /**
     * Holds the latest check's subscription. Each check method replaces it, and detach disposes
     * it.
     */
    private var disposable: Disposable? = null

    /**
     * Disposes any check still in flight, so its action is dropped. Afterwards the consumer holds
     * no host, pending action or pending source, and both of its launchers are unregistered.
     */
    fun detach() {
        consumer.host = null
        consumer.pendingAction = null
        consumer.pendingSource = null
        disposable?.dispose()
        consumer.paywallLauncher.unregister()
        consumer.trialLauncher.unregister()
    }

    fun checkAccountAccess(screen: Analytics.Screen, includingTransfers: Boolean, action: () -> Unit) {
        disposable?.dispose()
        // The repository is cast to AccountRepositoryImpl, so any other implementation throws
        // ClassCastException when the check starts. This is the only check that observes on the io
        // scheduler, so its action runs on a background thread.
        disposable = Single.zip(
            userManager.userRx.singleSuccess(),
            (accountRepository as AccountRepositoryImpl).observeAccounts().singleSuccess(),
        ) { user, accounts -> zipAccountPaywall(user, accounts, screen, includingTransfers) }
            .observeOn(Schedulers.io())
            .subscribeBy(onError = Logger::e, onSuccess = { action() })
    }

    fun checkIndicatorAccess(model: IndicatorModel, screen: Analytics.Screen, layoutId: Int?, action: () -> Unit) {
        disposable?.dispose()
        // The second source counts layouts whose userId equals layoutId, so three matching layouts
        // give layoutsCount 3. A null layoutId matches no layout with a non-null userId.
        disposable = Single.zip(
            userManager.userRx.singleSuccess(),
            layoutsDataRepository.directUserLayoutsFlow.singleSuccess().map { it.layouts.count { layout -> layout.userId == layoutId } },
        ) { user, layoutsCount -> zipIndicatorAccess(model, screen, user, layoutsCount) }
            .subscribeBy(onError = Logger::e, onSuccess = { action() })
    }

    fun checkIndicatorCategories(model: IndicatorModel, screen: Analytics.Screen, forceShow: Boolean, action: () -> Unit) {
        disposable?.dispose()
        // isLocked is true when any cached indicator is pro. The pro categories are read eagerly
        // while the chain is built, not at subscription, and are deduplicated into a set.
        disposable = Single.zip(
            userManager.userRx.singleSuccess(),
            (indicatorSourceRepository as IndicatorSourceRepositoryImpl).indicatorsCache.map { it.all }.map { it.any { indicator -> indicator.isPro } },
            Single.just(indicatorProCategoriesRepository.getProCategories().toSet()),
            ::Triple,
        )
            .map { (user, isLocked, courses) -> checkIndicatorCategory(model, isLocked, courses, user, forceShow, screen) }
            .subscribeBy(onError = Logger::e, onSuccess = { action() })
    }

    fun checkInstrumentAccess(screen: Analytics.Screen, instrumentId: InstrumentId, action: () -> Unit) {
        disposable?.dispose()
        // Only the instrument lookup is subscribed on the io scheduler before it is zipped with
        // the user.
        disposable = Single.zip(
            userManager.userRx.singleSuccess(),
            instrumentDataRepository.observeInstrument(instrumentId).singleSuccess().map { it.exchangeId }.subscribeOn(Schedulers.io()),
        ) { user, exchangeId -> zipInstrumentAccess(user, exchangeId, screen) }
            .subscribeBy(onError = Logger::e, onSuccess = { action() })
    }

    fun checkWatchlistTimeframeAccess(timeframe: WatchlistTimeframe, forceShow: Boolean, action: () -> Unit) {
        disposable?.dispose()
        // firstOrError takes the first trial-availability value for
        // FeatureFlag.WatchlistTimeframes. If that stream completes without a value, it errors,
        // and the error is logged with no action run.
        disposable = Single.zip(
            userManager.userRx.singleSuccess(),
            rewardedTrialFeaturesManager.observeTrialAvailable(FeatureFlag.WatchlistTimeframes).firstOrError(),
        ) { user, trialAvailable -> zip(user, trialAvailable, timeframe, forceShow) }
            .subscribeBy(onError = Logger::e, onSuccess = { action() })
    }
}
