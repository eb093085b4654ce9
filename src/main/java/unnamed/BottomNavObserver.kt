/*
 * Routes each emitted value to one of nine branches, picked by a fixed caseIndex, that update the
 * fragment's drawer menu, bottom navigation, toolbar and badges, or start the screen for a chosen
 * drawer item. Each instance is bound to one fragment and one index, so the same class serves as
 * several different observers, and the value's expected type depends on the index. The branches
 * share state kept on the fragment: case 1 stores the banner URL in pendingAction for case 3 to
 * open, case 3 consumes and clears pendingMenuItem, and case 7 sets restoredFlag, which then
 * decides which account items are visible. Most branches call requireBinding, so they expect the
 * fragment's view binding to exist when a value arrives.
 */
package unnamed

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.feature.entity.presentation.OrderAggregatorActivity
import com.zalveria.android.feature.entity.presentation.PositionsAggregatorActivity
import com.zalveria.android.feature.entity.presentation.TradesAggregatorActivity
import com.zalveria.android.feature.news.presentation.NewsActivity
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.feature.referral.presentation.ReferralHubBottomSheetDialogFragment
import com.zalveria.android.feature.reward.presentation.PromoEventActivity
import com.zalveria.android.feature.user.profile.presentation.ProfileActivity
import com.zalveria.android.feature.webview.WebViewActivity
import com.zalveria.android.model.entities.Community
import com.zalveria.android.preferences.PreferencesActivity
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.signin.SignInActivity
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.locale
import com.zalveria.android.util.extensions.patchedLanguage
import java.util.Locale

/**
 * caseIndex never changes after construction, so every value this instance receives takes the same
 * branch; any index outside 0 to 7, negatives included, falls to the last branch and is read as an
 * AggregatorVisibilityState.
 */
class BottomNavObserver(
    val fragment: BottomNavFragment,
    val caseIndex: Int,
) : Function1<Any?, Unit> {

    /**
     * Each branch casts value to the type it expects, so a value of another type throws
     * ClassCastException instead of being ignored.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // The list order is kept into the dialog, so the clicked row's position matches
                // the same Community in the list handed to DialogClickListener.
                val community = value as List<Community>
                // The screen view is recorded before the dialog is built, so it is logged even if
                // showing the dialog fails.
                ScreenTracker.trackScreenView(fragment.analytics, Analytics.Screen.Communities)

                // Each row reads as icon, three spaces, then name; for example, an icon X and name
                // Alpha give "X   Alpha".
                AlertDialog.Builder(fragment.requireActivity())
                    .setItems(
                        community.map { "${it.iconUtf}   ${it.name}" }.toTypedArray(),
                        DialogClickListener(0, fragment, community),
                    )
                    .setTitle(fragment.getString(R.string.telegram_dialog_title))
                    .create()
                    .show()
            }
            1 -> {
                val bannerState = value as BannerState
                val url = bannerState.url
                val visible = bannerState.visible

                // The URL is stored even when the banner is hidden; case 3 later opens it only if
                // the banner item is the one picked and the URL is not blank.
                fragment.pendingAction = url
                val binding = fragment.requireBinding() as BottomNavBinding
                // findItem returns null when the menu has no banner item, and then only
                // pendingAction changes.
                val item = binding.navigationView.menu.findItem(R.id.navigation_item_banner)

                if (item != null) {
                    item.setVisible(visible)
                    if (visible) {
                        // One resolved color both tints the icon and colors the title, so the two
                        // always match.
                        val color = ContextCompat.getColor(fragment.requireContext(), R.color.text_action)
                        item.icon?.setColorFilter(color, PorterDuff.Mode.SRC_IN)

                        val spannableTitle = SpannableString(bannerState.title)
                        // The span covers the whole title, from 0 to its length;
                        // INCLUSIVE_EXCLUSIVE makes text inserted at the start take the color, but
                        // not text appended at the end.
                        spannableTitle.setSpan(
                            ForegroundColorSpan(color),
                            0,
                            spannableTitle.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                        )
                        // The title is only restyled while the banner is visible; hiding it keeps
                        // whatever title it last had.
                        item.title = spannableTitle
                    }
                }
            }
            2 -> {
                val badgeState = value as BadgeState
                val hasPromoEventNotifications = badgeState.promoEventsVisible
                // One flag is enough: with only changelogVisible true, showBadge is true and the
                // colored DelayedAction is posted instead of BottomNavRunnable.
                val showBadge = hasPromoEventNotifications || badgeState.extraVisible || badgeState.changelogVisible
                val action = if (showBadge) {
                    DelayedAction(fragment, R.color.material_blue_700, 0)
                } else {
                    BottomNavRunnable(fragment, 0)
                }
                (fragment.binding as BottomNavBinding?)?.toolbar?.post(action)
                val promoEventsVisible = badgeState.promoEventsVisible
                val binding = fragment.requireBinding() as BottomNavBinding

                with(binding) {
                    navigationView.menu.findItem(R.id.navigation_promo_events)?.let { item ->
                        if (promoEventsVisible) {
                            // A fresh badge layout is set every time the flag is true; when it is
                            // false, only the count inside the existing action view is hidden, so
                            // an item that never got a badge stays unchanged.
                            item.setActionView(R.layout.layout_promo_event_nav_badge)
                            item.actionView?.findViewById<View?>(R.id.count)?.isVisible = true
                        } else {
                            // isInvisible keeps the hidden count's space in the layout, so the row
                            // does not shift.
                            item.actionView?.findViewById<View?>(R.id.count)?.isInvisible = true
                        }
                    }
                    val item2 = navigationView.menu.findItem(R.id.navigation_item_changelog)
                    if (item2 != null) {
                        if (badgeState.changelogVisible) {
                            item2.setActionView(R.layout.layout_promo_event_nav_badge)
                            item2.actionView?.findViewById<View?>(R.id.count)?.isVisible = true
                        } else {
                            item2.actionView?.findViewById<View?>(R.id.count)?.isInvisible = true
                        }
                    }

                    // The support count is shown only from 1 to 99: 5 shows "5", while 0, 100 or a
                    // negative count hides both count and icon.
                    val count = badgeState.supportCount
                    val item3 = navigationView.menu.findItem(R.id.navigation_item_help)
                    if (item3 != null) {
                        if (count in 1..99) {
                            item3.setActionView(R.layout.layout_support_nav_badge)
                            // Expanding the item makes its custom action view show in place of the
                            // plain entry.
                            item3.expandActionView()
                            item3.actionView?.findViewById<TextView?>(R.id.count)?.text =
                                String.format(Locale.getDefault(), "%d", count)
                            // The listener replaces the action view's default click handling, so
                            // taps go to BottomNavClickListener with index 1.
                            item3.actionView?.setOnClickListener(BottomNavClickListener(fragment, 1))

                            item3.actionView?.findViewById<View?>(R.id.count)?.isVisible = true
                            item3.actionView?.findViewById<View?>(R.id.icon)?.isVisible = true
                        } else {
                            item3.actionView?.findViewById<View?>(R.id.count)?.isInvisible = true
                            item3.actionView?.findViewById<View?>(R.id.icon)?.isInvisible = true
                        }
                    }
                }
            }
            3 -> {
                // pendingMenuItem holds the drawer item the user picked; when it is null, nothing
                // starts and only the clearing below runs.
                fragment.pendingMenuItem?.let { item ->
                    when (item.itemId) {
                        R.id.navigation_item_banner -> {
                            // return@let leaves only the let block when the stored URL is null or
                            // blank, so no activity starts but pendingMenuItem is still cleared.
                            val url = fragment.pendingAction?.takeUnless { it.isBlank() } ?: return@let
                            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                        R.id.navigation_item_news -> {
                            NewsActivity.START_PAGE
                            fragment.startActivity(Intent(fragment.requireContext(), NewsActivity::class.java))
                        }
                        R.id.navigation_item_orders -> {
                            OrderAggregatorActivity.START_PAGE
                            fragment.startActivity(Intent(fragment.requireContext(), OrderAggregatorActivity::class.java))
                        }
                        R.id.navigation_item_positions -> {
                            PositionsAggregatorActivity.START_PAGE
                            fragment.startActivity(Intent(fragment.requireContext(), PositionsAggregatorActivity::class.java))
                        }
                        R.id.navigation_item_trades -> {
                            TradesAggregatorActivity.START_PAGE
                            fragment.startActivity(Intent(fragment.requireContext(), TradesAggregatorActivity::class.java))
                        }
                        R.id.navigation_item_help -> {
                            val context = fragment.requireContext()
                            // The help center URL is built from a string resource with the current
                            // locale's language put in.
                            val url = fragment.getString(R.string.helpcenter_url, locale.patchedLanguage())
                            val intent = Intent(context, WebViewActivity::class.java)
                            intent.putExtra("url", url)
                            intent.putExtra("mode", WebViewMode.Help)
                            context.startActivity(intent)
                        }
                        R.id.navigation_item_changelog -> {
                            // Before the changelog opens, the storage records the request time and
                            // turns off the hint, and false is emitted on stateSubject so its
                            // subscribers see the changelog as seen.
                            with(fragment.mainViewModel.changelogRepositoryLazy.value) {
                                with(changelogStorage) {
                                    requestTimestamp = System.currentTimeMillis()
                                    changelogHint = false
                                }
                                stateSubject.onNext(false)
                            }
                            val context = fragment.requireContext()
                            val url = fragment.getString(R.string.changelog_url, locale.patchedLanguage())
                            val intent = Intent(context, WebViewActivity::class.java)
                            intent.putExtra("url", url)
                            // The changelog page opens in the same WebView mode as the help
                            // center.
                            intent.putExtra("mode", WebViewMode.Help)
                            context.startActivity(intent)
                        }
                        R.id.navigation_item_settings -> {
                            PreferencesActivity.INITIAL_STATE
                            fragment.startActivity(Intent(fragment.requireContext(), PreferencesActivity::class.java))
                        }
                        R.id.navigation_item_telegram -> {
                            val viewModel = fragment.mainViewModel
                            val task = TelegramCommunitiesTask(viewModel, 0)
                            // The task runs on the background scheduler; its disposable is added
                            // to the view model's disposables so it is held with the view model's
                            // other subscriptions.
                            val disposable = ActionSource(task, 4).runOn(AppSchedulers.background).subscribe()
                            viewModel.disposables.add(disposable)
                        }
                        R.id.navigation_item_twitter -> {
                            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.twitter_url))))
                        }
                        R.id.navigation_pro -> {
                            PaidSubscriptionActivity.DEFAULT_SOURCE
                            fragment.startActivity(PaidSubscriptionIntents.newIntent(fragment.requireContext()))
                        }
                        R.id.navigation_item_sign_in -> {
                            SignInActivity.DEFAULT_EXTRA
                            fragment.startActivity(AppHelper.signInIntent(fragment.requireContext(), false))
                        }
                        R.id.navigation_item_profile -> {
                            ProfileActivity.DEFAULT_TAB
                            fragment.startActivity(Intent(fragment.requireContext(), ProfileActivity::class.java))
                        }
                        R.id.navigation_promo_events -> {
                            PromoEventActivity.DEFAULT_FLAG
                            val intent = Intent(fragment.requireContext(), PromoEventActivity::class.java)
                                .putExtra("extra_event_id", null as String?)
                            fragment.startActivity(intent)
                        }
                        R.id.navigation_referral -> {
                            // The referral hub opens as a bottom sheet through the parent fragment
                            // manager, under a fixed tag.
                            ReferralHubBottomSheetDialogFragment().show(fragment.parentFragmentManager, "ReferralHubBottomSheet")
                        }
                        else -> error("Unsupported drawer navigation destination - ${item.title}")
                    }
                }
                // This line runs after every handled item and after a blank banner URL, but an
                // unsupported id throws before it, and pendingMenuItem stays set.
                fragment.pendingMenuItem = null
            }
            4 -> {
                (fragment.requireBinding() as BottomNavBinding).navigationView.menu.findItem(R.id.navigation_promo_events).setVisible(value as Boolean)
            }
            5 -> {
                val showWallet = value as Boolean
                val binding = fragment.requireBinding() as BottomNavBinding

                with(binding) {
                    if (showWallet) {
                        // Showing the wallet sets its icon and title and enables the item before
                        // any redirect can select it.
                        val item = binding.bottomNavigation.menu.findItem(R.id.navigation_item_wallet)
                        item.setIcon(R.drawable.account_balance_wallet_48px)
                        item.setTitle(R.string.nav_wallet)
                        item.isEnabled = true
                        item.isVisible = true
                        val walletStorage = (fragment.mainViewModel.walletRepositoryLazy.value as WalletRepositoryImpl).walletStorage
                        // A stored value of 0 means no redirect yet, so the first emission selects
                        // the wallet; after that, the wallet is selected again only once the time
                        // since the last redirect exceeds WALLET_REDIRECT_INTERVAL.
                        val lastRedirect = walletStorage.walletRedirectTimestamp
                        // Redirect to the wallet tab at most once per interval
                        if (lastRedirect == 0L ||
                            System.currentTimeMillis() - lastRedirect > WalletRepositoryImpl.WALLET_REDIRECT_INTERVAL
                        ) {
                            // The new time is written before the tab is selected, so further
                            // emissions within the interval leave the current tab alone.
                            walletStorage.walletRedirectTimestamp = System.currentTimeMillis()
                            bottomNavigation.selectedItemId = R.id.navigation_item_wallet
                        }
                    } else {
                        binding.bottomNavigation.menu.findItem(R.id.navigation_item_wallet).isVisible = false
                        // If the wallet tab was selected when it is hidden, selection moves to the
                        // watchlist so it does not stay on a tab that is no longer shown.
                        if (binding.bottomNavigation.selectedItemId == R.id.navigation_item_wallet) {
                            binding.bottomNavigation.selectedItemId = R.id.navigation_item_watchlist
                        }
                    }
                }
            }
            6 -> {
                val state = value as BottomNavigationState
                val binding = fragment.requireBinding() as BottomNavBinding

                with(binding) {
                    // GONE also frees the progress view's space in the layout, unlike INVISIBLE.
                    promoEventProgress.getRoot().visibility = if (state.mainScreenProgressVisible) View.VISIBLE else View.GONE
                    promoEventProgress.progress.setProgress(state.mainScreenProgress)
                    // The image's click listener is replaced on every emission, so it always holds
                    // the latest state.
                    promoEventProgress.image.setOnClickListener(SwitchClickListener(13, fragment, state))
                }
            }
            7 -> {
                // The status is nullable; null matches no listed value and takes the last branch.
                val status = value as UserStatus?
                val binding = fragment.requireBinding() as BottomNavBinding

                with(binding) {
                    when (status) {
                        // TRIAL hides the badge but still sets restoredFlag, so trial users see
                        // the profile and referral items.
                        UserStatus.TRIAL -> {
                            proBadge.visibility = View.GONE
                            fragment.restoredFlag = true
                        }
                        UserStatus.ULTRA -> {
                            proBadge.setImageResource(R.drawable.badge_ultra)
                            proBadge.visibility = View.VISIBLE
                            fragment.restoredFlag = true
                        }
                        UserStatus.PRO -> {
                            proBadge.setImageResource(R.drawable.badge_pro)
                            proBadge.visibility = View.VISIBLE
                            fragment.restoredFlag = true
                        }
                        UserStatus.PRO_LITE -> {
                            proBadge.setImageResource(R.drawable.badge_pro_lite)
                            proBadge.visibility = View.VISIBLE
                            fragment.restoredFlag = true
                        }
                        else -> {
                            proBadge.visibility = View.GONE
                            // Any status not listed, null included, hides the badge and clears
                            // restoredFlag.
                            fragment.restoredFlag = false
                        }
                    }
                    val menu = binding.navigationView.menu
                    // Sign-in shows only when restoredFlag is false, and profile and referral only
                    // when it is true, so the two groups are never both shown.
                    menu.findItem(R.id.navigation_item_sign_in).setVisible(!fragment.restoredFlag)
                    menu.findItem(R.id.navigation_item_profile).setVisible(fragment.restoredFlag)
                    menu.findItem(R.id.navigation_referral).setVisible(fragment.restoredFlag)
                }
            }
            else -> {
                // Each of the three aggregator items follows its own flag, so any mix of shown and
                // hidden items is possible.
                val state = value as AggregatorVisibilityState
                val menu = (fragment.requireBinding() as BottomNavBinding).navigationView.menu

                with(menu) {
                    findItem(R.id.navigation_item_orders).setVisible(state.ordersVisible)
                    findItem(R.id.navigation_item_trades).setVisible(state.tradesVisible)
                    findItem(R.id.navigation_item_positions).setVisible(state.positionsVisible)
                }
            }
        }
    }
}
