package com.zalveria.android.feature.wallet.delete.presentation

import android.os.Bundle
import android.view.View
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.extensions.requireAppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DeleteWalletBinding
import unnamed.DeleteWalletViewModel

class DeleteWalletFragment : BaseBindingFragment<DeleteWalletBinding>() {

    private val viewModel: DeleteWalletViewModel by viewModel()

    /**
     * The toolbar becomes the activity's action bar so that the up arrow appears; this is done
     * again each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireAppCompatActivity()
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.revealSeedphrase.setOnClickListener {
            viewModel.onRevealSeedphraseSelected()
        }
        binding.buttonDelete.setOnClickListener { viewModel.onDeleteSelected() }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is never accessed after that point.
        viewModel.wallet.observe(viewLifecycleOwner) {
            binding.title.text = it.name
            binding.subtitle.text = it.address
        }
    }

}
