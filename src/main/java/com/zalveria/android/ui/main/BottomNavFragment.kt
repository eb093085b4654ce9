/*
 * Hosts the main screen's toolbar, side drawer, bottom tab bar and shared create FAB, and lets
 * child screens drive that FAB and take a one-shot sort option. A drawer tap is only stored in
 * pendingMenuItem; the drawer acts on it after it finishes closing, either by selecting the
 * matching bottom tab or by opening another screen. Tab changes go to MainNavigationListener.
 * LiveData from NavViewModel and the activity-scoped MainViewModel set menu rows, title, drawer
 * lock, FAB and action-mode visibility. The start tab and a pending add-account link are read once
 * in onViewCreated, so the pending fields must be set before the view is created.
 */
package com.zalveria.android.ui.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.entity.presentation.OrderAggregatorActivity
import com.zalveria.android.feature.entity.presentation.PositionsAggregatorActivity
import com.zalveria.android.feature.entity.presentation.TradesAggregatorActivity
import com.zalveria.android.feature.news.presentation.NewsActivity
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.feature.referral.presentation.ReferralHubBottomSheetDialogFragment
import com.zalveria.android.feature.reward.presentation.PromoEventActivity
import com.zalveria.android.feature.webview.WebViewActivity
import com.zalveria.android.preferences.PreferencesActivity
import com.zalveria.android.ui.profile.ProfileActivity
import com.zalveria.android.ui.signin.SignInActivity
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.extensions.locale
import com.zalveria.android.util.extensions.onDrawerClosed
import com.zalveria.android.util.extensions.patchedLanguage
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.extensions.requireBaseActivity
import com.zalveria.android.util.extensions.addHandler
import com.zalveria.android.util.toLiveData
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlin.NoWhenBranchMatchedException
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.BottomNavBinding
import unnamed.AccessChecker
import unnamed.BottomNavHost
import unnamed.MainNavigationListener
import unnamed.MainViewModel
import unnamed.NavViewModel
import unnamed.PendingSortProvider
import unnamed.SortOption3
import unnamed.TelegramCommunitiesTask
import unnamed.UserStatus
import unnamed.WebViewMode
import unnamed.aggregatorVisibility

/**
 * Bundle key under which onSaveInstanceState stores the selected bottom tab id; onViewCreated
 * reads it back.
 */
private const val SELECTED_ITEM_KEY = "bottom_navigation_item"

class BottomNavFragment
    : BaseBindingFragment<BottomNavBinding>(),
    BottomNavHost,
    PendingSortProvider {

    // Scoped to this fragment, while mainViewModel is shared with the host activity and supplies
    // the action-mode status.
    private val viewModel: NavViewModel by viewModel()

    private val mainViewModel: MainViewModel by activityViewModel()

    private val analytics: AnalyticsHandler by inject()

    // Koin's getOrNull gives null when no AccessChecker can be provided, so every use below goes
    // through a safe call.
    var accessChecker: AccessChecker? = null

    // Set in onViewCreated from the child fragment manager; the back handler pops this fragment's
    // own child back stack.
    lateinit var bottomNavHostFragment: Fragment

    // Drawer item picked but not yet acted on: set by the drawer listener, consumed when the
    // drawer closes, and cleared by any bottom tab selection.
    var pendingMenuItem: MenuItem? = null
    // Read once in onViewCreated as the start tab, ahead of the saved state and the default tab.
    var pendingSelectedItemId: Int? = null
    // When set, onViewCreated opens it as a deep link after an account access check, then clears
    // it together with pendingSelectedItemId.
    var pendingExchangeId: String? = null
    // Read as the banner row's URL; when it is null or blank, that row opens nothing.
    private var pendingAction: String? = null
    // True for TRIAL, ULTRA, PRO and PRO_LITE users; it chooses between the sign-in row and the
    // profile and referral rows.
    private var restoredFlag: Boolean = false
    private var restoredCount: Int = 0
    private var restoredTimestamp: Long = 0L

    // Set to reopen the pending exchange deep link via viewModel.openDeepLink.
    var pendingAddAccountAction: (() -> Unit)? = null
    var pendingSort: SortOption3? = null

    // Listeners run in the order they were added when the create FAB is clicked; a listener added
    // twice runs twice.
    private val fabClickListeners = mutableListOf<View.OnClickListener>()
    // False makes all four FAB methods below no-ops.
    var fabEnabled = true
    // Tracks only the slide state; showFab and hideFab never change it.
    var fabHidden = false
    // The running slide animation, cancelled before a new slide starts so two animations never
    // drive translationY at once.
    private var fabAnimator: ViewPropertyAnimator? = null
    // A pending delayed re-show of the navigation, kept so a new hide status can cancel it before
    // it runs.
    private var showNavigationRunnable: Runnable? = null

    // Start tab when nothing is pending or saved, and the target of scrollToFavourite.
    private val defaultItemId = R.id.navigation_item_watchlist

    // Taking the sort consumes it: the first call returns it and clears pendingSort, so
    // later calls see null until it is set again.
    override fun takePendingSort(): SortOption3? = pendingSort?.also { pendingSort = null }

    // Resets translationY and alpha so a FAB left off-screen by slideFabOut appears in place.
    override fun showFab() {
        if (fabEnabled) {
            _binding?.fabCreate?.apply {
                translationY = 0f
                alpha = 1f
                show()
            }
        }
    }

    // Unlike slideFabOut, this leaves fabHidden unchanged.
    override fun hideFab() {
        if (fabEnabled) {
            _binding?.fabCreate?.hide()
        }
    }

    // Only R.id.fab_create registers a listener; any other id is ignored.
    override fun addFabClickListener(fabId: Int, listener: View.OnClickListener) {
        when (fabId) {
            R.id.fab_create -> fabClickListeners.add(listener)
        }
    }

    override fun removeFabClickListener(fabId: Int, listener: View.OnClickListener) {
        when (fabId) {
            R.id.fab_create -> fabClickListeners.remove(listener)
        }
    }

    // Returns early when the FAB is disabled or already slid in.
    override fun slideFabIn() {
        if (!fabEnabled || !fabHidden) return
        fabHidden = false
        fabAnimator?.cancel()
        binding.fabCreate.apply {
            isVisible = true

            // The start point is the distance from the FAB's top to the root's bottom. For
            // example, a root 1000 px tall and a FAB top at 880 give 120 px, so the FAB starts
            // just below the edge and rises to 0 over 400 ms.
            val offset = binding.root.height - binding.fabCreate.top
            translationY = offset.toFloat()
            fabAnimator = animate()
                .translationY(0f)
                .setDuration(400L)
                .setInterpolator(DecelerateInterpolator(1f))
                .setListener(null)
            fabAnimator?.start()
        }
    }

    // Returns early when the FAB is disabled or already slid out.
    override fun slideFabOut() {
        if (!fabEnabled || fabHidden) return
        fabHidden = true

        fabAnimator?.cancel()
        val offset = binding.root.height - binding.fabCreate.top
        fabAnimator = binding.fabCreate.animate()
            .translationY(offset.toFloat())
            .setDuration(400L)
            .setInterpolator(AccelerateInterpolator(1f))
            .setListener(object : AnimatorListenerAdapter() {
                // After the FAB has moved off-screen it is marked gone, and the finished animator
                // is dropped.
                override fun onAnimationEnd(animation: Animator) {
                    binding.fabCreate.isGone = true
                    fabAnimator = null
                }
            })
        fabAnimator?.start()
    }

    // The access checker is detached before the base class tears down the view.
    override fun onDestroyView() {
        accessChecker?.detach()
        super.onDestroyView()
    }

    // The stored id becomes the start tab after recreation, unless pendingSelectedItemId overrides
    // it.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_ITEM_KEY, binding.bottomNavigation.selectedItemId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Koin receives the activity, this fragment and the root view as parameters; the
        // consumer's FAB callbacks are wired only when a checker exists.
        accessChecker = getKoin().getOrNull<AccessChecker> { parametersOf(activity, this, binding.root) }
        accessChecker?.consumer?.fabVisibilityListener = { value -> binding.fabCreate.isVisible = value }
        accessChecker?.consumer?.fabExtendedListener = { value -> binding.fabCreate.isExtended = value }
        // Requires the layout to contain the host fragment; otherwise the !! throws.
        bottomNavHostFragment = childFragmentManager.findFragmentById(R.id.bottom_nav_host_fragment)!!

        binding.apply {
            requireAppCompatActivity().apply {
                setSupportActionBar(toolbar)
                supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowTitleEnabled(false)
                    setHomeAsUpIndicator(R.drawable.ic_sandwich_dark)
                }
            }

            toolbar.setOnClickListener {
                viewModel.onToolbarClicked()
            }

            // One click is passed to every registered listener with the clicked view.
            fabCreate.setOnClickListener { clickedView ->
                fabClickListeners.forEach { listener -> listener.onClick(clickedView) }
            }

            //обработчик действий на навигационной панели
            toolbar.setNavigationOnClickListener { drawerLayout.open() }
            // Returning true lets the drawer show the item as selected; the real action waits for
            // onDrawerClosed.
            navigationView.setNavigationItemSelectedListener { menuItem ->
                pendingMenuItem = menuItem
                drawerLayout.close()
                true
            }

            // With no tint list, the drawer shows each icon in its own colors.
            navigationView.itemIconTintList = null
            // Clears the pending item after use so a later close with no new selection does not
            // switch tabs again.
            // A tab item switches the tab; any other item opens its screen (openDrawerItem).
            drawerLayout.onDrawerClosed {
                // For example, picking the watchlist row in the drawer sets that bottom tab, which
                // runs the bottom navigation listener, while picking news opens NewsActivity.
                pendingMenuItem?.let { item ->
                    if (binding.bottomNavigation.menu.findItem(item.itemId) != null) {
                        binding.bottomNavigation.selectedItemId = item.itemId
                    } else {
                        openDrawerItem(item)
                    }
                    pendingMenuItem = null
                }
            }
            // Shown here, then hidden again by isMarketOAuthLoggedIn whenever the user is logged
            // in.
            navigationView.menu.findItem(R.id.navigation_pro)?.isVisible = true

            //обработчик действий на нижней панели навигации
            bottomNavigation.setOnNavigationItemSelectedListener { item ->
                pendingMenuItem = null
                navigationView.setCheckedItem(item)
                // The tab's screen is shown by the bottom navigation's listener.
                MainNavigationListener(this@BottomNavFragment, binding, 1).onNavigationItemSelected(item)
            }
            // observing action mode changes
            mainViewModel.actionModeStatus.observe(viewLifecycleOwner, ::onActionModeChanged)

            // Enables or disables the whole connections group at once.
            viewModel.connectionGroupEnabled.observe(viewLifecycleOwner) { enabled ->
                binding.navigationView.menu.setGroupEnabled(R.id.menu_connections, enabled)
            }
            viewModel.isMarketOAuthLoggedIn.observe(viewLifecycleOwner) { loggedIn ->
                binding.navigationView.menu.findItem(R.id.navigation_pro)?.isVisible = !loggedIn
            }
            // The Telegram row's communities (BottomNavObserver case 0): each row shows the icon text,
            // three spaces and then the name, and a tapped position maps straight back to its community.
            viewModel.communities.observe(viewLifecycleOwner) { community ->
                analytics.onScreenViewed(Analytics.Screen.Communities)
                AlertDialog.Builder(requireActivity())
                    .setItems(community.map { "${it.iconUtf}   ${it.name}" }.toTypedArray()) { _, i ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(community[i].url)))
                    }
                    .setTitle(getString(R.string.telegram_dialog_title))
                    .create()
                    .show()
            }
            // The user's plan badge and the rows of a signed-in user (BottomNavObserver case 7).
            viewModel.userStatus.observe(viewLifecycleOwner, ::onUserStatus)

            // Priority is pending id, then saved id, then default. A saved value of 0 means no id
            // was stored, because getInt returns 0 for a missing key, so it falls through to the
            // watchlist.
            val startItemId = pendingSelectedItemId
                ?: savedInstanceState?.getInt(SELECTED_ITEM_KEY)
                    ?.takeIf { it != 0 }

                ?: defaultItemId
            // Setting the id runs the selection listener, so the start tab's screen opens through
            // MainNavigationListener.
            bottomNavigation.selectedItemId = startItemId
            // A pending add-account link (its exchange id) is opened after an account access check,
            // and is also stored as pendingAddAccountAction.
            pendingExchangeId?.let { link ->
                pendingAddAccountAction = { viewModel.openDeepLink(link) }
                accessChecker?.checkAccountAccess(Analytics.Screen.AddAccount, false) {
                    viewModel.openDeepLink(link)
                }
                pendingSelectedItemId = null
                pendingExchangeId = null
            }

            // Gives the base activity this fragment's coordinator layout.
            requireBaseActivity().coordinatorLayout = binding.coordinator
        }
        // Each intent from the view model is started from the host activity.
        viewModel.activityResult.observe(viewLifecycleOwner) { intent ->
            requireActivity().startActivity(intent)
        }
        viewModel.basicCurrencyName.observe(viewLifecycleOwner) { value ->
            requireAppCompatActivity().supportActionBar?.title = value
        }
        // Only hides the bar and divider; a true value does not show them again.
        viewModel.navigationVisibility.observe(viewLifecycleOwner) { isVisible ->
            if (!isVisible) {
                binding.bottomNavigation.visibility = View.GONE
                binding.navigationTopDivider.visibility = View.GONE
            }
        }
        // When hidden, the drawer is locked closed so it cannot be swiped open.
        viewModel.drawerVisibility.observe(viewLifecycleOwner) { isVisible ->
            binding.drawerLayout.setDrawerLockMode(
                if (isVisible) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            )
        }
        viewModel.fabVisibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible) showFab() else hideFab()
        }
        // Any emission switches to the watchlist tab.
        viewModel.scrollToFavourite.observe(viewLifecycleOwner) {
            binding.bottomNavigation.selectedItemId = defaultItemId
        }
        // The Orders, Trades and Positions rows follow the user's accounts (BottomNavObserver's last case).
        aggregatorVisibility(getKoin().get(), getKoin().get()).toLiveData().observe(viewLifecycleOwner) { state ->
            with(binding.navigationView.menu) {
                findItem(R.id.navigation_item_orders).setVisible(state.ordersVisible)
                findItem(R.id.navigation_item_trades).setVisible(state.tradesVisible)
                findItem(R.id.navigation_item_positions).setVisible(state.positionsVisible)
            }
        }
        // After recreation, the current action-mode status is applied at once instead of waiting
        // for the observer.
        if (savedInstanceState != null) {
            mainViewModel.actionModeStatus.value?.let(::onActionModeChanged)
        }
        // действие при нажатии на кнопку назад.
        requireActivity().onBackPressedDispatcher.addHandler(viewLifecycleOwner) {
            // Back order: close an open drawer, else pop the tab host's inner back stack, else
            // finish the activity.
            if (binding.drawerLayout.isOpen) {
                binding.drawerLayout.close()
            } else if (!bottomNavHostFragment.childFragmentManager.popBackStackImmediate()) {
                requireActivity().finish()
            }
            true
        }
    }

    /**
     * The drawer's entries that are not tabs, as the first commit's drawer case (BottomNavObserver case 3,
     * still listed) opens them.
     */
    private fun openDrawerItem(item: MenuItem) {
        val context = requireContext()
        // Ids not listed reach else, which throws IllegalStateException naming the item title.
        when (item.itemId) {
            R.id.navigation_item_banner -> {
                // A missing or blank banner URL opens nothing.
                val url = pendingAction?.takeUnless { it.isBlank() } ?: return
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            R.id.navigation_item_news -> startActivity(Intent(context, NewsActivity::class.java))
            R.id.navigation_item_orders -> startActivity(Intent(context, OrderAggregatorActivity::class.java))
            R.id.navigation_item_positions -> startActivity(Intent(context, PositionsAggregatorActivity::class.java))
            R.id.navigation_item_trades -> startActivity(Intent(context, TradesAggregatorActivity::class.java))
            // Help center and changelog open in the Help web view, localized by the patched language.
            // (The first commit also marks the changelog as seen: its ChangelogRepository is still listed.)
            R.id.navigation_item_help -> openHelpPage(getString(R.string.helpcenter_url, locale.patchedLanguage()))
            R.id.navigation_item_changelog -> openHelpPage(getString(R.string.changelog_url, locale.patchedLanguage()))
            R.id.navigation_item_settings -> startActivity(Intent(context, PreferencesActivity::class.java))
            R.id.navigation_item_telegram -> {
                // The task gets the view model and 0; its result returns through
                // viewModel.communities.
                val task = TelegramCommunitiesTask(viewModel, 0)
                // The communities are loaded in the background, and the result reaches the dialog
                // (BottomNavObserver case 0). The disposable is tied to the view model so it is
                // dropped when the view model is cleared.
                val disposable = Completable.fromAction(task).subscribeOn(Schedulers.io()).subscribe()
                viewModel.disposables.add(disposable)
            }
            R.id.navigation_item_twitter ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.twitter_url))))
            R.id.navigation_pro -> startActivity(Intent(context, PaidSubscriptionActivity::class.java))
            // Opens sign-in with signup set to false.
            R.id.navigation_item_sign_in ->
                startActivity(Intent(context, SignInActivity::class.java).putExtra("signup", false))
            R.id.navigation_item_profile -> startActivity(Intent(context, ProfileActivity::class.java))
            // Passes an explicitly null event id.
            R.id.navigation_promo_events -> startActivity(
                Intent(context, PromoEventActivity::class.java).putExtra("extra_event_id", null as String?)
            )
            R.id.navigation_referral ->
                ReferralHubBottomSheetDialogFragment().show(parentFragmentManager, "ReferralHubBottomSheet")
            else -> error("Unsupported drawer navigation destination - ${item.title}")
        }
    }

    // For example, PRO shows the pro badge, hides sign-in and shows profile and referral. TRIAL
    // hides the badge but still counts as signed in, while null or any other status hides the
    // badge and shows only sign-in.
    private fun onUserStatus(status: UserStatus?) {
        binding.apply {
            when (status) {
                UserStatus.TRIAL -> {
                    proBadge.visibility = View.GONE
                    restoredFlag = true
                }
                UserStatus.ULTRA -> {
                    proBadge.setImageResource(R.drawable.badge_ultra)
                    proBadge.visibility = View.VISIBLE
                    restoredFlag = true
                }
                UserStatus.PRO -> {
                    proBadge.setImageResource(R.drawable.badge_pro)
                    proBadge.visibility = View.VISIBLE
                    restoredFlag = true
                }
                UserStatus.PRO_LITE -> {
                    proBadge.setImageResource(R.drawable.badge_pro_lite)
                    proBadge.visibility = View.VISIBLE
                    restoredFlag = true
                }
                else -> {
                    proBadge.visibility = View.GONE
                    restoredFlag = false
                }
            }
            val menu = navigationView.menu
            menu.findItem(R.id.navigation_item_sign_in).setVisible(!restoredFlag)
            menu.findItem(R.id.navigation_item_profile).setVisible(restoredFlag)
            menu.findItem(R.id.navigation_referral).setVisible(restoredFlag)
        }
    }

    // The URL and the Help mode are passed as extras to the web view screen.
    private fun openHelpPage(url: String) {
        val context = requireContext()
        context.startActivity(
            Intent(context, WebViewActivity::class.java).putExtra("url", url).putExtra("mode", WebViewMode.Help)
        )
    }

    // Only ordinals 0 (hide) and 1 (show after a delay) are handled; any other ordinal throws
    // NoWhenBranchMatchedException.
    fun onActionModeChanged(status: ActionModeStatus) {
        binding.apply {
            // the first status hides the navigation, the second one brings it back after a delay
            when (status.ordinal) {
                0 -> {
                    // Cancels a re-show still waiting, so a quick show followed by a hide leaves
                    // the navigation hidden.
                    showNavigationRunnable?.let { bottomNavigation.removeCallbacks(it) }
                    showNavigationRunnable = null
                    bottomNavigation.visibility = View.GONE
                    navigationTopDivider.visibility = View.GONE
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    hideFab()
                }
                1 -> {
                    // The 250 ms delay comes before the navigation reappears; this post is
                    // cancelled if status 0 arrives within that window.
                    val runnable = Runnable {
                        showNavigationRunnable = null
                        bottomNavigation.visibility = View.VISIBLE
                        navigationTopDivider.visibility = View.VISIBLE
                        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                        showFab()
                    }
                    showNavigationRunnable = runnable
                    // Posted through the bottom bar's view, so the runnable runs on the main
                    // thread after 250 ms.
                    bottomNavigation
                        .postDelayed(runnable, 250)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
