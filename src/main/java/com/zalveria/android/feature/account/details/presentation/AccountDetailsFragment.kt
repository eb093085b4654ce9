/*
 * Shows one exchange account as a header with name, exchange, logo and balance, above a pager of
 * tabs chosen from the account's data. The view model, created with xid and exchangeId, publishes
 * account states. Each state stores the balance-visibility flag, invalidates the menu so
 * onPrepareMenu redraws the toggle, and runs bindAccount. bindAccount builds the tabs once,
 * restores any saved page and fills the header. The menu toggle never sets balanceVisible itself;
 * that field changes only when a new state is observed.
 */
package com.zalveria.android.feature.account.details.presentation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.extensions.requireAppCompatActivity
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.AccountDetailsHolder
import unnamed.AccountDetailsPageListener
import unnamed.AccountTabFactory
import unnamed.AccountUiState
import unnamed.EmptyTabFactory
import unnamed.FragmentAccountDetailsBinding
import unnamed.TabsPagerAdapter

class AccountDetailsFragment : BaseBindingFragment<FragmentAccountDetailsBinding>(), MenuProvider {

    companion object {
        private const val KEY_CURRENT_PAGE = "current_adapter_item"
        /**
         * Sentinel meaning no page was saved; onCreate turns it into a null pendingPageIndex.
         */
        private const val UNSET_CURRENT_PAGE = -1

        fun forAccount(
            exchangeId: String,
            xid: UUID
        ) = AccountDetailsFragment().apply {
            this.exchangeId = exchangeId
            this.xid = xid
        }
    }

    private lateinit var adapter: TabsPagerAdapter

    private var exchangeName: String? = null

    private var exchangeId: String by RequiredArgument

    private var xid: UUID by RequiredArgument

    /**
     * Page to select once the tabs exist; bindAccount applies it on the next state and then clears
     * it.
     */
    var pendingPageIndex: Int? = null

    private var menu: Menu? = null

    /**
     * Stays null until the first account state arrives, and while it is null the visibility menu
     * item is hidden.
     */
    private var balanceVisible: Boolean? = null

    private val viewModel: AccountDetailsHolder by viewModel {
        parametersOf(this.xid, this.exchangeId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state this is null, and null differs from the sentinel, so
        // pendingPageIndex becomes null; a saved page 2 becomes 2.
        val currentPage = savedInstanceState?.getInt(KEY_CURRENT_PAGE)

        this.pendingPageIndex =
            if (currentPage != UNSET_CURRENT_PAGE) currentPage else null
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_account_details, menu)
        this.menu = menu
    }

    /**
     * Handles three states: the item is hidden while balanceVisible is null, set to hide_balance
     * when it is true, and set to show_balance when it is false.
     */
    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        val balanceVisibility = menu.findItem(R.id.visibility)

        balanceVisibility?.apply {
            isVisible = this@AccountDetailsFragment.balanceVisible != null

            if (this@AccountDetailsFragment.balanceVisible == true) {
                setTitle(R.string.hide_balance)
                setIcon(R.drawable.ic_visibility)
            } else if (this@AccountDetailsFragment.balanceVisible == false) {
                setTitle(R.string.show_balance)
                setIcon(R.drawable.ic_invisible)
            }
        }
    }

    /**
     * Returns false in every case, including for the visibility item after requesting the toggle.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
       return when (menuItem.itemId) {
            R.id.visibility -> {
                val visible = this.balanceVisible

                if (visible != null) {
                    viewModel.balanceSettings.setBalanceVisible(!visible)
                }

                false
            }
            else -> false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the pager position so onCreate can restore it as pendingPageIndex.
        outState.putInt(KEY_CURRENT_PAGE, binding.viewPager.currentItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set to true here and set back to false only at the end of bindAccount, so it stays true
        // until the first account state is bound.
        binding.viewPagerContainer.interceptTouchEvents = true

        val activity = requireAppCompatActivity()
        activity.setSupportActionBar(binding.toolbar)

        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            elevation = 0f
        }

        binding.appbardata.balance.apply {
            // The factory builds the child views, and the fades play when bindAccount later calls
            // setText.
            setFactory { layoutInflater.inflate(R.layout.account_balance_layout, binding.appbardata.balance, false) }
            setInAnimation(AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in))
            setOutAnimation(AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out))
        }

        binding.appbardata.currency.apply {
            setFactory { layoutInflater.inflate(R.layout.account_currency_layout, binding.appbardata.currency, false) }
            setInAnimation(AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in))
            setOutAnimation(AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_out))
        }

        // The menu is invalidated before binding, so onPrepareMenu sees the balanceVisible value
        // from this state.
        viewModel.accountState.observe(viewLifecycleOwner) { account ->
            this.balanceVisible = account.balanceVisible
            requireActivity().invalidateMenu()
            bindAccount(account)
        }

        with(binding.viewPager) {
            // Keeps every tab page alive instead of recreating pages as the user swipes.
            offscreenPageLimit = Int.MAX_VALUE
            binding.tabLayout.setupWithViewPager(this)
            val tabsAdapter = TabsPagerAdapter(childFragmentManager, requireContext(), this@AccountDetailsFragment.xid, this@AccountDetailsFragment.exchangeId)
            // Inside this with block, adapter resolves to the ViewPager's property; the next line
            // stores the same instance in the fragment's field, which bindAccount uses.
            adapter = tabsAdapter
            this@AccountDetailsFragment.adapter = tabsAdapter

            addOnPageChangeListener(AccountDetailsPageListener(this@AccountDetailsFragment))
        }

        // The provider is tied to the view lifecycle and acts only while the fragment is at least
        // RESUMED.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun trackScreen() {
        analyticsHandler.onScreenViewed(
            Analytics.Screen.Account,
            mapOf(Analytics.Param.ExchangeId to this.exchangeId)
        )
    }

    /** An asset of the account's balances: the instruments to trade it. */
    fun onMessage(asset: String) {
        // Does nothing until bindAccount has stored an exchange name.
        this.exchangeName?.let { exchangeName ->
            InstrumentSelectFragment.newInstance(this@AccountDetailsFragment.exchangeId, exchangeName, this@AccountDetailsFragment.xid, asset).show(childFragmentManager, null)
        }
    }

    private fun bindAccount(account: AccountUiState) {
        adapter.apply {
            val tabs = this.pageTitles
            val fragments = this.fragmentFactories

            // Tabs are built only on the first state, so later states never add or remove tabs.
            // Titles and factories are appended in pairs to keep their indices aligned, in the
            // order transactions, orders, executions, positions, fundings.
            if (!this.attached) {
                this.attached = true

                if (account.hasTransactions) {
                    fragments.add(AccountTabFactory(this, 1))
                    tabs.add(context.getString(R.string.transactions_tab))
                }
                if (account.hasOrders) {
                    fragments.add(AccountTabFactory(this, 2))
                    tabs.add(context.getString(R.string.orders_tab))
                } else if (account.hasOrdersPlaceholder) {
                    fragments.add(EmptyTabFactory(1))
                    tabs.add(context.getString(R.string.orders_tab))
                }
                if (account.hasExecutions) {
                    fragments.add(AccountTabFactory(this, 3))
                    tabs.add(context.getString(R.string.executions_tab))
                } else if (account.hasExecutionsPlaceholder) {
                    fragments.add(EmptyTabFactory(2))
                    tabs.add(context.getString(R.string.executions_tab))
                }
                if (account.hasPositions) {
                    fragments.add(AccountTabFactory(this, 4))
                    tabs.add(context.getString(R.string.positions_tab))
                } else if (account.hasPositionsPlaceholder) {
                    fragments.add(EmptyTabFactory(3))
                    tabs.add(context.getString(R.string.positions_tab))
                }
                if (account.hasFundings) {
                    fragments.add(AccountTabFactory(this, 5))
                    tabs.add(context.getString(R.string.fundings_tab))
                }

                notifyDataSetChanged()
            }
        }

        val exchangeId = account.exchangeId
        val exchangeName = account.exchangeName
        val name = account.name
        val balance = account.balance
        val pendingPageIndex = this.pendingPageIndex

        // Runs after the tabs are added so the saved index can exist, and is cleared afterwards so
        // later states don't jump back to that page.
        if (pendingPageIndex != null) {
            binding.viewPager.currentItem = pendingPageIndex
        }

        this.pendingPageIndex = null

        binding.appbardata.apply {
            this.name.text = name

            requireAppCompatActivity().title = name
            this.exchange.text = exchangeName
            this.icon.loadExchangeLogo(exchangeId)


            // With no currency, both the balance and the currency are blanked, whatever the
            // visibility setting.
            if (balance.data?.currency == null) {
                this.balance.setText("")
                this.currency.setText("")
            } else {
                this.currency.setText(balance.data?.currency)

                if (account.balanceVisible) {
                    this.balance.setText(balance.data?.amount)
                } else {
                    // A hidden balance is masked, but the currency is still shown.
                    this.balance.setText("***")
                }

                this.balance.requestLayout()
            }
        }

        this.exchangeId = exchangeId
        // From here on, onMessage can open the instrument picker.
        this.exchangeName = exchangeName

        binding.viewPagerContainer.interceptTouchEvents = false
    }
}
