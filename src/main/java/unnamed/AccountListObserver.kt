package unnamed

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.feature.account.list.presentation.AccountListFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.Optional
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.setupErrorLayout

/**
 * Handles updates for [AccountListFragment]: an optional menu value when [variant] is 0,
 * the account list state otherwise.
 */
class AccountListObserver(
    val fragment: AccountListFragment,
    val variant: Int,
) : Function1<Any?, Unit> {
    /**
     * One class serves two observers. The variant chosen at construction decides how the untyped
     * value is cast, and a value of the wrong type throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (variant) {
            // An empty Optional clears selectedValue to null. The menu is refreshed only if it has
            // already been created.
            0 -> {
                // Store the optional value and refresh the menu
                fragment.selectedValue = (value as Optional<*>).toNullable() as String?
                fragment.optionsMenu?.let(fragment::onPrepareMenu)
            }
            else -> {
                // The cast is unchecked, so a Resource with a different payload fails later, where
                // its data is read, not here.
                @Suppress("UNCHECKED_CAST")
                val state = value as Resource<AccountListData>

                // Remember the balance visibility
                fragment.balanceVisible = state.data?.isBalanceVisible

                // Get the current view binding
                val bind = fragment.binding as AccountListBinding

                // The data is present
                state.data?.let {
                    // Any state that carries data, including Loading and Failure, can update the
                    // collapse state before the branch for the state runs.
                    val collapse = it.isCollapsed
                    // If it's not collapsible or the collapsed state is different
                    if (!fragment.collapsible || fragment.collapsed != collapse) {
                        // The views are touched only on the first data or on a real change of
                        // collapse state, so repeated emissions with the same flag do not reset
                        // the arrow or the content.
                        fragment.collapsed = collapse
                        fragment.collapsible = true
                        // 0 degrees means collapsed and 180 degrees means expanded. Collapsing
                        // also removes the content from layout.
                        bind.arrowCollapse.rotation = if (collapse) 0F else 180F
                        bind.collapseContent.isGone = collapse
                    }
                }

                // A None state is treated as a programming error and throws.
                when (state) {
                    // The state holds information
                    is Success -> {
                        // Extract the data from the state
                        val data = state.data

                        // Make the account view visible to the user
                        bind.swipeRefresh.isVisible = true
                        // Set the touch interception
                        (fragment.binding as AccountListBinding).parentFrame.setInterceptTouchEvents(false)

                        // Update the asset data
                        fragment.accountAdapter?.setItems(data.accounts)
                        // Success always ends adapter loading, even when data.isLoading is still
                        // true. That flag drives only the separate indicator below.
                        fragment.accountAdapter?.isLoading = false

                        // The balance and statistics are written only when accounts exist. With an
                        // empty list the earlier values stay in the views, but the empty layout
                        // covers the list.
                        data.run {
                            // The possible data
                            val stat = statistics
                            // Both lists go to the statistics adapter in this order, statistics
                            // first and actions second.
                            val activ = actions
                            // There are accounts
                            if (accounts.isNotEmpty()) {
                                // Hide the empty list layout
                                bind.layoutEmptyList.hide()
                                // The total value of the account's asset
                                bind.balance.text =
                                    fragment.formatBalance(
                                        this.balance,
                                        this.currency,
                                    )
                                // Update the statistics and actions data
                                fragment.statisticsAdapter?.setItems(listOf(stat, activ))
                                // Both statistics and actions are present
                                val testParams = activ.isNotEmpty() && stat.isNotEmpty()
                                // Update the state of the loading indicator
                                fragment.updateLoadingState(data.isLoading, testParams)
                            } else {
                                // Hide the top divider
                                bind.dividerTop.isVisible = false
                                // Show the empty accounts layout
                                (fragment.binding as AccountListBinding).layoutEmptyList.setupEmptyListLayout(
                                    R.drawable.ic_business_center_48,
                                    R.string.empty_exchange_accounts_title,
                                    R.string.empty_exchange_accounts_subtitle,
                                )
                                // No loading indicator should be displayed
                                fragment.updateLoadingState(false, false)
                            }
                        }
                    }
                    // The state is loading
                    is Loading -> {
                        // Extract the data
                        val data = state.data
                        // Update the account data
                        if (data == null) {
                            // Show the default items
                            fragment.accountAdapter?.setItems(DefaultSessionStates.DEFAULT_ITEMS)
                            // Intercept touch events while loading
                            (fragment.binding as AccountListBinding).parentFrame.setInterceptTouchEvents(true)
                            // The loading indicator should be animated
                            fragment.updateLoadingState(true, false)
                        } else {
                            // Update the contents of the adapter
                            fragment.accountAdapter?.setItems(data.accounts)
                            // Update the current balance of the account
                            bind.balance.text =
                                fragment.formatBalance(
                                    data.balance,
                                    data.currency,
                                )
                            // Update the adapter for statistics and actions
                            fragment.statisticsAdapter?.setItems(listOf(data.statistics, data.actions))
                            // Stop intercepting touch events
                            (fragment.binding as AccountListBinding).parentFrame.setInterceptTouchEvents(false)
                            // Update the loading indicator based on the loading state
                            val loading = data.isLoading
                            // Unlike Success, this always passes true as the second argument,
                            // whether or not statistics and actions are empty. Touch interception
                            // is on only while there is no data at all, with the default items
                            // shown.
                            fragment.updateLoadingState(loading, true)
                        }
                        // Mark the account list as loading
                        fragment.accountAdapter?.isLoading = true
                        // The empty list should not be displayed
                        (fragment.binding as AccountListBinding).layoutEmptyList.hide()
                    }
                    // The state is composed of a failure and an optional error message
                    is Failure -> {
                        // The account list is reset
                        fragment.accountAdapter?.setItems(emptyList())
                        // There is no loading indicator displayed
                        fragment.accountAdapter?.isLoading = false
                        // The asset view is not displayed
                        bind.swipeRefresh.isVisible = false
                        // Hide the top divider
                        bind.dividerTop.isVisible = false
                        // No touch events should be intercepted
                        (fragment.binding as AccountListBinding).parentFrame.setInterceptTouchEvents(false)
                        // The empty view needs to be set up with an error message
                        (fragment.binding as AccountListBinding).layoutEmptyList.setupErrorLayout(
                            R.drawable.ic_business_center_48,
                            R.string.error_accounts_title,
                            state.throwable.message,
                        )
                        // The loading indicator is hidden
                        fragment.updateLoadingState(false, false)
                    }
                    // The state is undefined
                    None -> error("Illegal resource state None")
                }
                // Whether any accounts are present
                fragment.hasTargetAsset = state.data?.accounts?.isNotEmpty() ?: false
                // Refresh the menu if it exists
                fragment.optionsMenu?.let(fragment::onPrepareMenu)
            }
        }
    }
}
