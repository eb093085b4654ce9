/*
 * Shows the accounts derived from a seed phrase passed in as an argument and lets the user select
 * some and import them. The view model is built for that phrase, each state's address list is
 * handed to the recycler adapter, and reaching the list end or the adapter's secondary action asks
 * for more addresses. Next calls importSelected, whose outcome comes back as an event: Success
 * hands control to the host WalletSetupActivity, and Failure opens an alert.
 */
package com.zalveria.android.feature.wallet.setup.derivable.accounts.presentation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.wallet.presentation.WalletSetupActivity
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.requireSupportActionBar
import com.zalveria.android.util.onScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.DerivableAccountsAdapter
import unnamed.DerivableAccountsBinding
import unnamed.SeedphraseViewModel

class WalletSetupDerivableAccountsFragment : BaseBindingFragment<DerivableAccountsBinding>() {

    /**
     * newInstance is the place that puts this list into the arguments, under "seedphrase".
     */
    private val seedphrase: List<String> by RequiredArgument

    /**
     * The seed phrase is passed as a construction parameter, so the view model is built for this
     * phrase.
     */
    private val viewModel: SeedphraseViewModel by viewModel { parametersOf(seedphrase) }

    /**
     * Created in onViewCreated before the list is attached; the state observer reaches it through
     * a safe call.
     */
    private var accountsAdapter: DerivableAccountsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        accountsAdapter = DerivableAccountsAdapter(
            context = requireContext(),
            itemClickCallback = { viewModel.toggleAccount(it) },
            secondaryClickAction = { viewModel.fetchAddresses() }
        )
        requireSupportActionBar().setTitle(R.string.wallet_setup_derivable_accounts_title)
        // Each state update replaces the whole list in the adapter.
        // Next stays disabled until an account is selected.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            accountsAdapter?.submitList(state.addresses)
            binding.buttonNext.isEnabled = state.addresses.any { it.isSelected }
        })
        // The stored account refreshes the host's wallets and the setup goes on to its PIN step; a
        // failure is shown.
        viewModel.events.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Success -> (activity as? WalletSetupActivity)?.let { host ->
                    host.viewModel.value.refreshWallets()
                    host.onWalletStored()
                }
                is Failure -> AlertDialog.Builder(requireContext())
                    .setTitle(R.string.something_went_wrong)
                    .setMessage(it.throwable.message)
                    .setPositiveButton(R.string.ok, null)
                    .show()
                else -> Unit
            }
        })
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = accountsAdapter
            // Scrolling to the end asks the view model for further addresses; the dividers show
            // while rows are hidden above or below the list (DispatchingFunction3 case 6).
            onScrollListener { dy: Int ->
                if (dy > 0 && !canScrollVertically(1)) viewModel.fetchAddresses()
                binding.divider.visibility = if (canScrollVertically(-1)) View.VISIBLE else View.GONE
                binding.dividerBottom.visibility = if (canScrollVertically(1)) View.VISIBLE else View.GONE
            }
        }
        binding.buttonNext.setOnClickListener {
            viewModel.importSelected()
        }
    }

    companion object {
        fun newInstance(seedphrase: List<String>) =
            WalletSetupDerivableAccountsFragment().apply { arguments = bundleOf("seedphrase" to ArrayList(seedphrase)) }
    }
}
