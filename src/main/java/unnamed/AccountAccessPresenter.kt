package unnamed

import com.zalveria.android.R
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.log.Logger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The accounts tab's access presenter: Koin builds it from the activity, the fragment and its root
 * view (their PaywallPresenter) as ResultContractFactory case 18 does. This is its account check;
 * IndicatorAccessPresenter.kt (still listed) is another version with the indicator, instrument and
 * watchlist checks on repositories of other versions.
 */
class IndicatorAccessPresenter(
    override val consumer: PaywallPresenter,
    private val userManager: UserManager,
    private val accountRepository: AccountRepository,
) : AccessChecker {

    /** Where the host hears of the crypto and fiat progress. */
    val callbacks = AccessCallbacks()

    private var disposable: Disposable? = null

    /** Cancels a running check and unregisters the paywall's launchers, so nothing fires after the screen is gone. */
    override fun detach() {
        disposable?.dispose()
        consumer.subscribeLauncher.unregister()
        consumer.signInLauncher.unregister()
    }

    /**
     * Runs [action] when the user may add one more exchange account (fewer accounts than the plan's
     * credentials limit); otherwise the paywall shows: sign-in for a guest, the next plan for a
     * free user, the limit snackbar on the top plan. A new check cancels the one in flight.
     */
    @Suppress("UNUSED_PARAMETER")
    override fun checkAccountAccess(screen: Analytics.Screen, includingTransfers: Boolean, action: () -> Unit) {
        disposable?.dispose()
        disposable = Single.zip(
            userManager.userResource.firstOrError(),
            accountRepository.observeAccounts().singleSuccess(),
        ) { user, accounts -> accountAccess(user.data, accounts.size, screen) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ validation -> consumer.postValidation(validation, action) }, Logger::e)
    }

    /**
     * Runs [action] when the user may add [model]: one of a category the user has, or any on Pro and
     * Ultra. A locked one shows the paywall: sign-in for a guest, the next plan for a free user. After
     * a sign-in or purchase through it, [AccessCallbacks.onResult] runs.
     */
    @Suppress("UNUSED_PARAMETER")
    fun requestAccess(model: IndicatorModel, screen: Analytics.Screen, forceShow: Boolean, action: () -> Unit) {
        disposable?.dispose()
        consumer.onWatchAdCallback = { callbacks.onResult?.invoke() }
        disposable = userManager.userResource.firstOrError()
            .map { user -> indicatorAccess(user.data, model, screen) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ validation -> consumer.postValidation(validation, action) }, Logger::e)
    }

    private fun indicatorAccess(user: UserModel?, model: IndicatorModel, screen: Analytics.Screen): ScreenDescriptor {
        val current = user?.planLimits?.indicators ?: 0
        val next = user?.limitsByPlan?.get(UserStatus.toPlan(user.tier))?.indicators ?: current
        val indicator = ProIndicator(model, listOf(model), current, next, skipProPaywall = false)
        return when {
            !model.isProIndicator -> PassedState(indicator)
            user == null || !user.isRegistered -> SignInRequired(indicator, screen, RestrictionType.Pro)
            else -> NextStatusRequired(user.tier, indicator, screen, RestrictionType.Pro)
        }
    }

    private fun accountAccess(user: UserModel?, count: Int, screen: Analytics.Screen): ScreenDescriptor {
        val limit = user?.planLimits?.credentials ?: 0
        val registered = user?.isRegistered == true
        val nextLimit = user?.limitsByPlan?.get(UserStatus.toPlan(user.tier))?.credentials ?: limit
        val credentials = CredentialsLimit(
            currentLimit = limit,
            nextLimit = nextLimit,
            pluralRes = R.plurals.accounts,
            proPluralRes = R.plurals.accounts,
            freeMessageRes = R.string.paywall_title_credentials_free,
            proMessageRes = R.string.paywall_title_credentials_pro,
            snackbarRes = R.string.accounts_limit_reached,
            tfaMessageRes = R.string.tfaRequiredMessageForAddAccount,
            requiresSignIn = !registered,
        )
        return when {
            count < limit -> PassedState(credentials)
            user == null || !registered -> SignInRequired(credentials, screen, RestrictionType.Limit)
            !user.isPremium -> NextStatusRequired(user.tier, credentials, screen, RestrictionType.Pro)
            else -> MaxLimitReached(credentials, screen)
        }
    }
}

/** The presenter's callbacks that its host sets. */
class AccessCallbacks {
    var cryptoProgressAction: ((Boolean) -> Unit)? = null
    var fiatProgressAction: ((Boolean) -> Unit)? = null
    /** After the paywall's sign-in or purchase succeeded. */
    var onResult: (() -> Unit)? = null
}
