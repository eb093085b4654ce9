/*
 * Shows the seed phrase as a two-column numbered grid and lets the user copy it or close the
 * activity. Words arrive from the injected view model's seedPhrases stream. They are kept in items
 * for the copy button and pushed into the adapter. The adapter lives only between onViewCreated
 * and onDestroyView, which is why it is nullable.
 */
package com.zalveria.android.feature.wallet.seedphrase.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.extensions.requireSupportActionBar
import org.koin.android.ext.android.inject
import unnamed.NumberedSeedphrase
import unnamed.NumberedWordAdapter
import unnamed.SeedPhraseViewModel
import unnamed.SeedphraseBinding

class SeedphraseRevealFragment : BaseBindingFragment<SeedphraseBinding>() {

    private val viewModel: SeedPhraseViewModel by inject()
    private var adapter: NumberedWordAdapter? = null
    private var items: List<NumberedSeedphrase>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = NumberedWordAdapter(requireContext())

        viewModel.seedPhrases.observe(
            viewLifecycleOwner,
            Observer {
                // Stored so the copy button can rebuild the text without asking the view model
                // again.
                items = it
                refreshSeedphraseList()
            }
        )

        val actionBar = requireSupportActionBar()
        actionBar.setTitle(R.string.wallet_setup_create_title)
        actionBar.setDisplayHomeAsUpEnabled(true)

        with(binding) {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            recyclerView.adapter = adapter
            buttonCopy.setOnClickListener {
                // Joins the entries as number.word separated by spaces, e.g. "1.apple 2.river";
                // before the first emission items is null and nothing is copied.
                val phrase = items?.joinToString(separator = " ") { seedphrase ->
                    "${seedphrase.orderNumber}.${seedphrase.word}"
                }

                if (phrase != null) {
                    copySeedphrase(phrase)
                }
            }
            buttonNext.setText(R.string.done)
            buttonNext.setOnClickListener {
                requireActivity().finish()
            }
        }
    }

    override fun onDestroyView() {
        // Releases the adapter together with the view, so refreshSeedphraseList does nothing while
        // the fragment has no view.
        adapter = null
        super.onDestroyView()
    }

    private fun refreshSeedphraseList() {
        adapter?.setData(items)
    }
}
