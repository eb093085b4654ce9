/*
 * Shows the seed vault account list, observes the accounts stream from its view model and holds a
 * launcher for the seed vault contract.
 */
package com.zalveria.android.feature.wallet.solana.seedvault.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.extensions.registerForActivityResult
import com.zalveria.android.util.extensions.requireSupportActionBar
import com.zalveria.android.util.toLiveData
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FragmentSeedVaultBinding
import unnamed.SeedVaultContract
import unnamed.SeedVaultViewModel

internal class SeedVaultFragment : BaseBindingFragment<FragmentSeedVaultBinding>() {
    companion object {}

    private val viewModel: SeedVaultViewModel by viewModel()
    private var resultLauncher: ActivityResultLauncher<Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the launcher exists before the fragment starts, as result
        // registration requires; launching it takes no input.
        resultLauncher = registerForActivityResult(SeedVaultContract, { _, _, _ -> }) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireSupportActionBar().setTitle(R.string.seedvault_title)
        // The accounts stream is turned into LiveData and bound to the view lifecycle, so updates
        // stop once the view is gone.
        viewModel.accounts().toLiveData().observe(viewLifecycleOwner) {  }
        binding.fabConnect.setOnClickListener {
        }
    }
}
