package com.zalveria.android.feature.wallet.setup.create.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.wallet.presentation.WalletSetupActivity
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.requireSupportActionBar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.ImportBindings
import unnamed.WalletSeedHolder

private const val ARG_SEEDPHRASE = "seedphrase"

/** Shows [fragment], given [seedPhrase], as the next step of the setup; back returns to this one. */
fun FragmentActivity.retainFragment(fragment: Fragment, seedPhrase: String) {
    fragment.arguments = Bundle().apply { putString(ARG_SEEDPHRASE, seedPhrase) }
    supportFragmentManager.beginTransaction()
        .replace(R.id.container, fragment)
        .addToBackStack(null)
        .commit()
}

/**
 * The confirm step of a new wallet: the seed phrase shown before is typed back; only the same
 * words in the same order store the wallet, and the setup goes on to its PIN step.
 */
class WalletSetupAccountCreateFragment : BaseBindingFragment<ImportBindings>() {

    override val analyticsScreen = Analytics.Screen.WalletWizard

    private val viewModel by sharedViewModel<WalletSeedHolder>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireSupportActionBar().setTitle(R.string.wallet_setup_create_title)
        binding.buttonPaste.visibility = View.GONE
        viewModel.seedphraseEvents.observe(viewLifecycleOwner, Observer(this::onConfirmStateChanged))
        binding.buttonNext.setOnClickListener {
            binding.seedphraseContainer.error = null
            viewModel.confirmSeedphrase(
                requireArguments().getString(ARG_SEEDPHRASE).orEmpty(),
                binding.editTextSeedphrase.text.toString()
            )
        }
    }

    private fun onConfirmStateChanged(state: Any?) {
        when (state) {
            is Failure<*> -> {
                binding.seedphraseContainer.error = getString(R.string.wallet_setup_import_error_checksum_not_match)
                binding.editTextSeedphrase.requestFocus()
            }

            is Success<*> -> (requireActivity() as WalletSetupActivity).onWalletStored()
        }
    }
}
