/*
 * Hosts the app's bottom-navigation screen and routes incoming intents: an "instrument to open"
 * extra, links for an app-kit handler, and other view links matched by path to a route that opens
 * a screen, switches tabs or stores a referral code. onCreate and onNewIntent both feed
 * handleIntent, which relies on the bottom-nav fragment already being attached. Alert editors are
 * started for a result, and onActivityResult refreshes alerts and moves to the alerts tab on
 * success. Promos handed to applyPromoModel wait in a queue and are shown one at a time under the
 * "PROMO_DIALOG" tag.
 */
package com.zalveria.android.ui.main

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.DialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditActivity
import com.zalveria.android.feature.alert.edit.presentation.AlertEditActivity
import com.zalveria.android.feature.explore.presentation.ExchangeExploreActivity
import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.android.feature.promo.data.entity.PromoModel
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.feature.promo.presentation.PromoBottomSheetDialogFragment
import com.zalveria.android.feature.reward.presentation.PromoEventActivity
import com.zalveria.android.feature.referral.data.PersistentReferralCodeStorage
import com.zalveria.android.feature.referral.presentation.ReferralHubBottomSheetDialogFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.ui.signin.SignInActivity
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.shouldKeepScreenOn
import com.zalveria.android.util.extensions.start
import java.io.Serializable
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.createActivityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import unnamed.AddAccountLauncher
import unnamed.AlertRefresher
import unnamed.AppKitDeepLinkHandler
import unnamed.DeepLinkRoute
import unnamed.InstrumentIntents
import unnamed.MainViewModel
import unnamed.PromoDialogHost
import unnamed.ReferralCodeStorage
import unnamed.SortOptionParser

class MainActivity : BaseActivity(), PromoDialogHost, AndroidScopeComponent {

    /**
     * Queue of promos not yet shown, oldest first; showNextPromo takes from the front and
     * applyPromoModel appends to the back.
     */
    var waitingPromos: List<Any> = emptyList()

    /**
     * Assigned in onCreate before handleIntent runs; if onCreate finishes early, it stays
     * unassigned and any read throws.
     */
    lateinit var fragment: BottomNavFragment
    /**
     * Reset to 0 in onStart whenever no promo dialog is attached.
     */
    var promoDialogCount = 0
    /**
     * Tracks whether a support action mode is open, so onDestroy can report its end to the view
     * model.
     */
    var actionModeActive = false
    /**
     * Each is taken from Koin when first used; the alert refresher from this screen's scope, with
     * the screen as its parameter.
     */
    private val activityAlertRefresher: Lazy<AlertRefresher> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { activityScope.get<AlertRefresher>(null) { parametersOf(this) } }
    /**
     * The view model, the deep-link handler and both storages are resolved only on first use.
     */
    private val mainViewModel: Lazy<MainViewModel> = viewModel()
    private val appKitDeepLinkHandler: Lazy<AppKitDeepLinkHandler> = inject()

    /** This screen's Koin scope (the definitions of `scope<MainActivity>`), closed in onDestroy. */
    val activityScope: Scope = createActivityScope()
    private val onboardingStorage: Lazy<OnboardingStorage> = inject()
    private val referralCodeStorage: Lazy<ReferralCodeStorage> = inject()
    /**
     * A non-VIEW intent only handles the "start_instrument" extra. A VIEW intent with data goes to
     * the app-kit handler or to a route chosen by the link path. The action is cleared at the end
     * of the VIEW case only.
     */
    fun handleIntent(intent: Intent) {
        val intentData = intent.data
        if (!(intent.action == Intent.ACTION_VIEW)) {
            if (intent.hasExtra("start_instrument")) {
                // The typed getParcelableExtra overload exists from API 33, so API 32 (S_V2) and
                // below use the deprecated untyped call.
                val instrumentId = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<InstrumentId>("start_instrument")
                } else {
                    intent.getParcelableExtra("start_instrument", InstrumentId::class.java)
                }
                if (instrumentId != null) {
                    this.startActivity(InstrumentIntents.instrumentIntent(this, instrumentId))
                }
                // Removed so that handling the same Intent again does not reopen the instrument.
                intent.removeExtra("start_instrument")
            }
            return
        } else if (intentData != null) {
            if (intentData.scheme == "zalveria" && intentData.host == "appkit") {
                appKitDeepLinkHandler.value.handleDeepLink(intentData.toString())
                this.finish()
            } else {
                analyticsHandler.setUtmParams(intentData)
                val activationSubject = intentData.getQueryParameter("activation_subject")
                val activationTextKey = intentData.getQueryParameter("activation_text_key")
                // The notification-opened event is logged only when both parameters are present; a
                // link with just one logs nothing.
                if (activationSubject != null && activationTextKey != null) {
                    analyticsHandler.onNotificationOpened(activationSubject, activationTextKey)
                }
                val market = intentData.getQueryParameter("market")
                val pair = intentData.getQueryParameter("pair")
                val path = intentData.path
                // An unknown or missing path falls back to ROOT_PATH. The branches below match on
                // the route's position in DeepLinkRoute, so reordering that enum changes which
                // branch runs.
                val route = DeepLinkRoute.routes.firstOrNull { it.path == path } ?: DeepLinkRoute.ROOT_PATH
                when (route.ordinal) {
                    0 -> {
                        // Without both market and pair this route does nothing, and tab and sort
                        // are ignored.
                        if (market != null && pair != null) {
                            val instrumentId = InstrumentId(market, pair)
                            val tabKey = intentData.getQueryParameter("tab")
                            // A missing "tab" or "sort" parameter passes null, leaving the choice
                            // to the instrument intent.
                            val tabItem = tabKey?.let { key ->
                                InstrumentIntents.tabOf(key)
                            }
                            val sortKey = intentData.getQueryParameter("sort")
                            this.startActivity(InstrumentIntents.instrumentIntent(
                                this,
                                instrumentId,
                                tab = tabItem,
                                sort = sortKey?.let {
                                    SortOptionParser.parse(
                                        it
                                    )
                                }
                            ))
                            // The screen stays only when it is the task root and the app has a
                            // single task; otherwise it closes once the target screen is started.
                            if (!this.isTaskRoot || hasMultipleTasks()) {
                                this.finish()
                            }
                        }
                    }
                    1 -> {
                        this.startActivity(Intent().setClassName(this, PAID_SUBSCRIPTION_ACTIVITY))
                    }
                    2 -> {
                        val sortKey = intentData.getQueryParameter("sort")
                        val sort = sortKey?.let {
                            SortOptionParser.parse(it)
                        }
                        // Set in both cases below, so the alerts tab gets the sort whether or not
                        // its view exists yet.
                        fragment.pendingSort = sort
                        // requireBinding is used only once the fragment's view exists; before that
                        // the wanted tab is kept in pendingSelectedItemId instead.
                        if (fragment.view == null) {
                            fragment.pendingSelectedItemId = R.id.navigation_item_alerts
                        } else {
                            fragment.requireBinding().bottomNavigation.selectedItemId = R.id.navigation_item_alerts
                        }
                    }
                    3 -> {
                        // Market and pair must both be present to preselect an instrument;
                        // otherwise the editor opens with a null instrument.
                        val instrumentId =
                            if (market != null && pair != null) {
                                InstrumentId(
                                    market,
                                    pair
                                )
                            } else null
                        // Request code 1750 routes the result to the plain-editor path of
                        // onActivityResult.
                        startActivityForResult(
                            Intent(this, AlertEditActivity::class.java)
                                .putExtra("key_instrument_id", instrumentId)
                                .putExtra("price", null as Serializable?)
                                .putExtra("screen", Analytics.Screen.Deeplink),
                            1750
                        )
                        if (!this.isTaskRoot || hasMultipleTasks()) this.finish()
                    }
                    4 -> {
                        val instrumentId =
                            if (market != null && pair != null) {
                                InstrumentId(
                                    market,
                                    pair
                                )
                            } else null
                        // Request code 1751 routes the result to the advanced-editor path of
                        // onActivityResult.
                        startActivityForResult(
                            Intent(this, AdvAlertEditActivity::class.java)
                                .putExtra("key_instrument_id", instrumentId)
                                .putExtra("trendline", null as Parcelable?)
                                .putExtra("screen", Analytics.Screen.Deeplink),
                            1751
                        )
                        if (!this.isTaskRoot || hasMultipleTasks()) this.finish()
                    }
                    5 -> {
                        if (fragment.view == null) {
                            fragment.pendingSelectedItemId = R.id.navigation_item_watchlist
                        } else {
                            fragment.requireBinding().bottomNavigation.selectedItemId = R.id.navigation_item_watchlist
                        }
                    }
                    6 -> {
                        val addAccountExchangeId = intentData.getQueryParameter("add_account")
                        // Without "add_account" this only switches to the accounts tab.
                        if (addAccountExchangeId == null) {
                            if (fragment.view == null) {
                                fragment.pendingSelectedItemId = R.id.navigation_item_accounts
                            } else {
                                fragment.requireBinding().bottomNavigation.selectedItemId =
                                    R.id.navigation_item_accounts
                            }
                        } else if (fragment.view == null) {
                            fragment.pendingSelectedItemId = R.id.navigation_item_accounts
                            // Before the view exists, the exchange id is kept with the pending
                            // tab.
                            fragment.pendingExchangeId = addAccountExchangeId
                        } else {
                            fragment.requireBinding().bottomNavigation.selectedItemId = R.id.navigation_item_accounts
                            fragment.pendingAddAccountAction = AddAccountLauncher(fragment, addAccountExchangeId, 0)
                            // With accessChecker null, no access check runs, leaving only the
                            // pending add-account action set above.
                            fragment.accessChecker?.checkAccountAccess(
                                Analytics.Screen.AddAccount,
                                false,
                                AddAccountLauncher(fragment, addAccountExchangeId, 3)
                            )
                        }
                    }
                    7 -> {
                        // A missing "event_id" puts a null extra.
                        this.startActivity(Intent().setClassName(this, PROMO_EVENT_ACTIVITY).putExtra(
                            "extra_event_id",
                            intentData.getQueryParameter("event_id")
                        ))
                        if (!this.isTaskRoot || hasMultipleTasks()) this.finish()
                    }
                    8 -> {
                        this.startActivity(Intent(this, SignInActivity::class.java).apply {
                            this.putExtra("signup", false)
                        })
                        if (!this.isTaskRoot || hasMultipleTasks()) this.finish()
                    }
                    9 -> {
                        this.startActivity(Intent(this, SignInActivity::class.java).apply {
                            this.putExtra("signup", true)
                        })
                        if (!this.isTaskRoot || hasMultipleTasks()) this.finish()
                    }
                    // With no "exchange_id" parameter nothing opens and this screen stays.
                    10 -> {
                        val exchangeId = intentData.getQueryParameter("exchange_id")
                        if (exchangeId != null) {
                            this.startActivity(Intent(this, ExchangeExploreActivity::class.java).putExtra(
                                "exchange_id",
                                exchangeId
                            ))
                            if (!this.isTaskRoot || hasMultipleTasks()) this.finish()
                        }
                    }
                    11 -> {
                        val referralCode = intentData.getQueryParameter("code")
                        if (referralCode != null) {
                            (referralCodeStorage.value as PersistentReferralCodeStorage).codeDelegate = referralCode
                            val currentUser = FirebaseAuth.getInstance().currentUser
                            if (currentUser == null || currentUser.isAnonymous) {
                                val onboardingStorage = onboardingStorage.value
                                // Sign-up opens at once only after both intro slides and
                                // onboarding are done; otherwise a pending sign-up flag is stored
                                // in its place.
                                if (onboardingStorage.areIntroSlidesShown() && onboardingStorage.isOnboardingFinished()) {
                                    this.startActivity(Intent(this, SignInActivity::class.java).apply {
                                        this.putExtra("signup", true)
                                    })
                                } else {
                                    (referralCodeStorage.value as PersistentReferralCodeStorage)
                                        .pendingSignUpDelegate = true
                                }
                            }
                        }
                    }
                    12 -> {
                        // A null user gives null, which is not false, so signed-out and anonymous
                        // users both get no dialog.
                        if (FirebaseAuth.getInstance().currentUser?.isAnonymous == false) {
                            (supportFragmentManager.fragmentFactory
                                .instantiate(classLoader, REFERRAL_HUB_DIALOG) as DialogFragment)
                                .show(this.supportFragmentManager, "REFERRAL_HUB")
                        }
                    }
                    13 -> {
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // With the action cleared, a later call with this same Intent object takes the non-VIEW
        // branch instead of repeating the link.
        intent.action = null
    }

    /**
     * Koin resolves this screen's scoped definitions through this property, which points at
     * activityScope.
     */
    override val scope: Scope
        get() = this.activityScope

    /**
     * Counts this app's tasks. More than one makes the deep-link branches above close this screen
     * even when it is the task root.
     */
    fun hasMultipleTasks(): Boolean {
        val activityManager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // For example, a second task started for a link gives size 2, so the check is true.
        return activityManager.appTasks.size > 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only 1750 (plain editor) and 1751 (advanced editor) are handled here; every other
        // request code goes to the superclass.
        if (requestCode != 1750) {
            if (requestCode != 1751) {
                super.onActivityResult(requestCode, resultCode, data)
                return
            }
            // A saved alert is a key action for the in-app review, clears any pending sort
            // and switches to the alerts tab.
            if (resultCode == RESULT_OK) {
                this.activityAlertRefresher.value.refresh()
                fragment.pendingSort = null
                if (fragment.view == null) {
                    fragment.pendingSelectedItemId = R.id.navigation_item_alerts
                } else {
                    fragment.requireBinding().bottomNavigation.selectedItemId = R.id.navigation_item_alerts
                }
            } else {
                // A cancelled or otherwise unsuccessful advanced-editor result is left to the
                // superclass.
                super.onActivityResult(requestCode, resultCode, data)
            }
            return
        }

        // A saved plain alert is handled the same way as a saved advanced one.
        if (resultCode == RESULT_OK) {
            this.activityAlertRefresher.value.refresh()
            fragment.pendingSort = null
            if (fragment.view == null) {
                fragment.pendingSelectedItemId = R.id.navigation_item_alerts
            } else {
                fragment.requireBinding().bottomNavigation.selectedItemId = R.id.navigation_item_alerts
            }
            return
        }

        // The plain alert editor asks to switch to the advanced one
        if (resultCode != 1149) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        // When no data came back, the advanced editor opens with a null instrument.
        val instrumentId = if (data != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                @Suppress("DEPRECATION")
                data.getParcelableExtra<InstrumentId>("key_instrument_id")
            } else {
                data.getParcelableExtra("key_instrument_id", InstrumentId::class.java)
            }
        } else {
            null
        }
        // Started under 1751, so its result lands in the advanced path above instead of reopening
        // this chain.
        this.startActivityForResult(
            Intent(this, AdvAlertEditActivity::class.java)
                .putExtra("key_instrument_id", instrumentId)
                .putExtra("trendline", null as Parcelable?)
                .putExtra("screen", Analytics.Screen.AlertList),
            1751
        )
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies before any view is inflated.
        this.setTheme(R.style.AppThemeDark_NoActionBar)
        super.onCreate(savedInstanceState)
        // A non-root launch that is not a view link closes at once, without a fragment or intent
        // handling.
        if (!this.isTaskRoot && this.getIntent().action != Intent.ACTION_VIEW) {
            this.finish()
        } else {
            // After recreation, the fragment manager already holds the restored fragment under
            // this tag, so reusing it avoids adding a second one.
            var fragment: BottomNavFragment? =
                getSupportFragmentManager().findFragmentByTag("BottomNavFragment") as? BottomNavFragment
            if (fragment == null) {
                fragment = BottomNavFragment()
                getSupportFragmentManager().start(fragment, tag = "BottomNavFragment")
            }
            this.fragment = fragment
            handleIntent(this.getIntent())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closed after super.onDestroy; a later first use of activityAlertRefresher would then
        // resolve from a closed scope.
        this.activityScope.close()
        // An action mode still open at destruction is reported as finished, so the view model is
        // not left in the started state.
        if (this.actionModeActive) {
            this.mainViewModel.value.onActionModeFinished()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Links arriving while this screen exists go through the same routing as the launch
        // intent.
        this.handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (shouldKeepScreenOn()) {
            // Checked again on every resume so a settings change takes effect on return.
            this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onStart() {
        super.onStart()
        // A promo dialog that is still attached, for example after a restart, keeps the current
        // count.
        if (supportFragmentManager.findFragmentByTag("PROMO_DIALOG") == null) {
            promoDialogCount = 0
        }
    }

    override fun onSupportActionModeFinished(mode: ActionMode) {
        super.onSupportActionModeFinished(mode)
        mainViewModel.value.onActionModeFinished()
        actionModeActive = false
    }

    override fun onSupportActionModeStarted(mode: ActionMode) {
        super.onSupportActionModeStarted(mode)
        // The flag is set after the view model is told, and onDestroy reads it.
        mainViewModel.value.onActionModeStarted()
        actionModeActive = true
    }

    /**
     * A due promo the gate hands over while this screen is started: it waits in [waitingPromos] until no
     * promo dialog is open.
     */
    fun applyPromoModel(promo: PromoModel) {
        // A new list is built, so the promo is appended without changing the previous list.
        waitingPromos = waitingPromos + promo
        showNextPromo()
    }

    /**
     * Shows the next waiting promo unless a promo dialog is open; it runs again after a promo
     * dialog is dismissed.
     */
    fun showNextPromo() {
        // At most one promo dialog is shown at a time; while one is attached, the queue is left
        // unchanged.
        if (supportFragmentManager.findFragmentByTag("PROMO_DIALOG") != null) return
        // An empty queue returns here, and anything that is not a PromoModel fails the cast.
        val promo = waitingPromos.firstOrNull() as PromoModel? ?: return
        // The promo is removed before showing, so a repeated call cannot show it twice.
        waitingPromos = waitingPromos.drop(1)
        PromoBottomSheetDialogFragment.newInstance(promo)
            .show(supportFragmentManager, "PROMO_DIALOG")
    }

    private companion object {
        /**
         * Class names are kept as strings for setClassName and for fragmentFactory.instantiate,
         * which both take a name rather than a class.
         */
        val REFERRAL_HUB_DIALOG: String = ReferralHubBottomSheetDialogFragment::class.java.name
        val PAID_SUBSCRIPTION_ACTIVITY: String = PaidSubscriptionActivity::class.java.name

        val PROMO_EVENT_ACTIVITY: String = PromoEventActivity::class.java.name
    }
}
