/*
 * Wizard step that shows a generated seed phrase as a two-column numbered grid, offers to copy it,
 * and on next asks the view model to create the wallet. The view model comes from sharedViewModel,
 * so it is scoped to the activity and its seedPhrases and accountCreate streams are shared with
 * other fragments of that activity. When accountCreate delivers a phrase, the step passes it to
 * retainFragment along with a new WalletSetupAccountCreateFragment.
 */
package com.zalveria.android.feature.wallet.setup.create.presentation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.wallet.seedphrase.presentation.copySeedphrase
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.requireSupportActionBar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.NumberedSeedphrase
import unnamed.NumberedWordAdapter
import unnamed.SeedphraseBinding
import unnamed.WalletSeedHolder

class WalletSetupCreateFragment : BaseBindingFragment<SeedphraseBinding>() {

    override val screen = Analytics.Screen.WalletWizard

    private val viewModel by sharedViewModel<WalletSeedHolder>()
    private lateinit var adapter: NumberedWordAdapter
    private var items: List<NumberedSeedphrase>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireSupportActionBar().setTitle(R.string.wallet_setup_create_title)
        // Must run before the observers below, because refreshSeedPhrases touches this lateinit
        // adapter.
        adapter = NumberedWordAdapter(requireContext())

        viewModel.seedPhrases.observe(viewLifecycleOwner, ::refreshSeedPhrases)
        viewModel.accountCreate.observe(viewLifecycleOwner, ::toAccountCreate)

        with(binding) {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            recyclerView.adapter = adapter
            buttonCopy.setOnClickListener {
                // Builds the same "1.apple 2.river" format as the reveal screen; nothing is copied
                // until seedPhrases has emitted.
                items?.joinToString(separator = " ") {
                    "${it.orderNumber}.${it.word}"
                }?.let { seedPhrase ->
                    requireActivity().copySeedphrase(seedPhrase)
                }
            }
            buttonNext.setOnClickListener {
                viewModel.createWallet()
            }
        }
    }

    private fun refreshSeedPhrases(seed: List<NumberedSeedphrase>?) {
        items = seed
        adapter.setData(seed)
    }

    private fun toAccountCreate(sensitive: Sensitive<String>) {
        // Returns without navigating when get() yields null.
        val seedPhrase = sensitive.get() ?: return
        requireActivity().retainFragment(WalletSetupAccountCreateFragment(), seedPhrase)
    }
}
