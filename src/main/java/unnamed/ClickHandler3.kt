/*
 * Routes a single View click to one of many screen actions, choosing the action from the integer
 * type fixed at construction and casting target to the class that action needs. Most branches act
 * directly on a fragment or activity, for example starting activities, dismissing dialogs,
 * collapsing search or sending events to a view model. Other branches just invoke a callback
 * object held in target. Because each cast is unchecked, a type paired with the wrong target
 * throws ClassCastException at click time, and a null target fails in every branch except 8.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView
import com.zalveria.android.feature.account.add.presentation.AddAccountListFragment
import com.zalveria.android.feature.account.list.presentation.AccountListFragment
import com.zalveria.android.feature.advert.presentation.AdvertIntroBottomSheetDialogFragment
import com.zalveria.android.feature.alert.advanced.presentation.indicator.AlertIndicatorParametersDialogFragment
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.android.feature.onboarding.presentation.IntroSlidesActivity
import com.zalveria.android.feature.terms.presentation.AcceptTermsActivity
import com.zalveria.android.feature.watchlist.presentation.WatchlistFragment
import com.zalveria.android.ui.connect.ConnectActivity
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.util.analytics.Analytics
import dev.skomlach.biometric.compat.impl.dialogs.BiometricPromptCompatDialogImpl
import java.util.UUID

/**
 * Shared click listener; [type] selects which action runs on [target].
 */
class ClickHandler(
    @JvmField val target: Any?,
    @JvmField val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Values 0 to 28 each select one branch; any other value, negative ones included, treats
        // target as a RetryView and retries.
        when (type) {
            0 -> {
                val activity = target as AcceptTermsActivity
                // The intro slides open, flagged as initial, only if storage reports the intro as
                // not shown; the terms activity finishes either way.
                if (!((activity.onboardingStorageLazy as Lazy).value as OnboardingStorage).isIntroShown()) {
                    val intent = Intent(activity, IntroSlidesActivity::class.java).putExtra("initial", true)
                    activity.startActivity(intent)
                }
                activity.finish()
            }
            1 -> {
                val fragment = target as AccountListFragment
                // Clicks on a hidden list fragment are ignored.
                if (!fragment.isHidden) {
                    val context: Context = fragment.requireContext()
                    fragment.startActivity(AddAccountIntents.create(context, null))
                }
            }
            2 -> (target as PendingAction).invoke()
            3 -> {
                val fragment = target as AddAccountListFragment
                // The search action view is collapsed first when a search item exists, and the
                // follow-up work is posted 100 ms later on the binding's root view with
                // PostedRunnable type 6.
                val item: MenuItem? = fragment.searchItem
                if (item != null) {
                    item.collapseActionView()
                }
                (fragment.binding() as AddAccountListBinding).root.postDelayed(PostedRunnable(fragment, 6), 100L)
            }
            4 -> (target as AdvertIntroBottomSheetDialogFragment).dismiss()
            5 -> {
                val fragment: BottomSheetDialogFragment = target as AlertIndicatorParametersDialogFragment
                fragment.dismiss()
            }
            6 -> {
                val fragment = target as AlertListFragment
                // Nothing happens unless the fragment is resumed; at the alert limit the paywall
                // popup is shown with the clicked view, and otherwise the alert editor opens for
                // the fragment's alert target.
                if (fragment.isResumed) {
                    if (fragment.isLimitReached) {
                        val activity: FragmentActivity = fragment.requireActivity()
                        // The clicked view is required here, and a null view throws
                        // NullPointerException.
                        PaywallPopups.show(activity, view!!, 48, null, null, Analytics.Screen.AlertList)
                    } else {
                        val activity: FragmentActivity = fragment.requireActivity()
                        AlertEditLauncher.start(activity, fragment.alertTarget(), null, Analytics.Screen.AlertList)
                    }
                }
            }
            7 -> (target as ClickableItem).onClickAction.invoke()
            8 -> {
                // A null target is allowed and skips the branch; a non-null one must be a
                // WatchlistFragment, whose id is sent to its view model as SelectWatchlist.
                val host = target as WatchlistHost?
                if (host != null) {
                    val fragment = host as WatchlistFragment
                    val viewModel = fragment.viewModel()
                    val watchlistId: UUID = fragment.watchlistId()
                    viewModel.events.accept(SelectWatchlist(watchlistId))
                }
            }
            // Passes the dialog and the clicked view to its class's static method without further
            // checks.
            9 -> BiometricPromptCompatDialogImpl.h(target as BiometricPromptCompatDialogImpl, view)
            10 -> (target as DrawerBinding).drawerLayout.openDrawer(8388611)
            11 -> (target as ClosableView).close(true)
            12 -> {
                val bar = target as SearchBar
                // onTextCleared runs whenever the bar has an edit text, even if its text was null
                // and nothing was cleared.
                val editText: EditText? = bar.editText
                if (editText != null) {
                    val text: Editable? = editText.text
                    if (text != null) {
                        text.clear()
                    }
                    bar.onTextCleared()
                }
            }
            13 -> {
                val fragment = target as ColorPickerDialogFragment
                val listener = fragment.listener
                if (listener != null) {
                    // The listener, when set, hears about the clear before the dialog is
                    // dismissed; without a listener the dialog still closes.
                    listener.onColorCleared()
                }
                fragment.dismiss()
            }
            14 -> (target as ClickCallback).invoke()
            // Cases 15 to 26 each cast target to its component class and hand it, with the clicked
            // view, to that class's static method.
            15 -> ComponentButton.a(target as ComponentButton, view)
            16 -> ComponentFrameLayout.a(target as ComponentFrameLayout, view)
            17 -> ComponentGridView.a(target as ComponentGridView, view)
            18 -> ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, view)
            19 -> ComponentImageView.a(target as ComponentImageView, view)
            20 -> ComponentInduceClickView.a(target as ComponentInduceClickView, view)
            21 -> ComponentLinearLayout.a(target as ComponentLinearLayout, view)
            22 -> ComponentListView.a(target as ComponentListView, view)
            23 -> ComponentRelativeLayout.a(target as ComponentRelativeLayout, view)
            24 -> ComponentScrollView.a(target as ComponentScrollView, view)
            25 -> ComponentTextView.a(target as ComponentTextView, view)
            26 -> ComponentWebView.a(target as ComponentWebView, view)
            // The navigator is resolved lazily from the activity, so the first click creates it if
            // nothing earlier has read it.
            27 -> (((target as ConnectActivity).navigatorLazy as Lazy).value as AppNavigator)
                .router()
                .navigate(ConnectDestination)
            28 -> (target as ConfirmationView).onConfirm.invoke()
            else -> (target as RetryView).retry()
        }
    }
}
