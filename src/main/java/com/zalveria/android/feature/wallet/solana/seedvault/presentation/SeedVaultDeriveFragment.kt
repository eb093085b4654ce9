/*
 * Lists the derivation choices for one seed vault model, with a next button. The model sets the
 * toolbar title and is also passed to Koin as the view model's parameter. State and event streams
 * are observed against the view lifecycle.
 */
package com.zalveria.android.feature.wallet.solana.seedvault.presentation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.wallet.solana.seedvault.domain.SeedVaultModel
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.requireSupportActionBar
import com.zalveria.android.util.onScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.DeriveAdapter
import unnamed.FragmentSeedVaultDeriveBinding
import unnamed.SeedVaultDeriveViewModel

internal class SeedVaultDeriveFragment : BaseBindingFragment<FragmentSeedVaultDeriveBinding>() {
    companion object {}

    /**
     * The parameter lambda runs when the view model is first created, so seedVaultModel must
     * already be readable at that point.
     */
    private val viewModel: SeedVaultDeriveViewModel by viewModel { parametersOf(seedVaultModel) }
    private var adapter: DeriveAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireSupportActionBar().title = seedVaultModel.name
        adapter = DeriveAdapter(
            context = requireContext(),
            onSelectedAccountListener = { _ -> },
            onDerivationPathSelectedListener = { derivationPath -> }
        )
        // These observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // even if the fragment lives on.
        viewModel.state.observe(viewLifecycleOwner, {
        })
        viewModel.events.observe(viewLifecycleOwner, {
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.onScrollListener{ recyclerView, dx, dy ->  }
        binding.buttonNext.setOnClickListener {
        }
    }

    /**
     * It is declared below its first use, which works because the delegate is read when the
     * property is accessed.
     */
    private var seedVaultModel: SeedVaultModel by RequiredArgument
}
