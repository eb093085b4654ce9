package com.zalveria.android.feature.wallet.setup.derivable.accounts.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.requireSupportActionBar
import com.zalveria.android.util.onScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.DerivableAccountsAdapter
import unnamed.DerivableAccountsBinding
import unnamed.SeedphraseViewModel

/**
 * Lists accounts derived from the seedphrase passed as a required argument, letting the user
 * toggle them and load more addresses.
 */
class WalletSetupDerivableAccountsFragment : BaseBindingFragment<DerivableAccountsBinding>() {

    private val seedphrase: List<String> by RequiredArgument

    /**
     * The seedphrase is handed to the view model as a Koin parameter, so the argument must be
     * present before the view model is first accessed.
     */
    private val viewModel: SeedphraseViewModel by viewModel { parametersOf(seedphrase) }

    private var accountsAdapter: DerivableAccountsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        accountsAdapter = DerivableAccountsAdapter(
            context = requireContext(),
            itemClickCallback = { viewModel.toggleAccount(it) },
            secondaryClickAction = { viewModel.fetchAddresses() }
        )
        requireSupportActionBar().setTitle(R.string.wallet_setup_derivable_accounts_title)
        // Each state update replaces the whole list in the adapter.
        viewModel.state.observe(viewLifecycleOwner, Observer { accountsAdapter?.submitList(it.addresses) })
        // Any event reassigns the same adapter, which makes the RecyclerView drop its views and
        // rebind everything.
        viewModel.events.observe(viewLifecycleOwner, Observer { binding.recyclerView.adapter = accountsAdapter })
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = accountsAdapter
            // Scrolling asks the view model for further addresses, passing the scroll callback's
            // value.
            onScrollListener { viewModel.fetchAddresses(it) }
        }
        binding.buttonNext.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    companion object
}
