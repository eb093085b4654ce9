/*
 * Shows one wallet's name and address and lets the user reveal its seed phrase or delete it, with
 * the view model driving all state through three observed streams. Button clicks only call the
 * view model. One-off events either open the seed phrase screen or ask for confirmation. The
 * delete state then locks the buttons while loading, closes the host activity with RESULT_OK on
 * success, and unlocks the buttons for any other state.
 */
package com.zalveria.android.feature.wallet.delete.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.wallet.seedphrase.presentation.SeedphraseRevealActivity
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.extensions.requireAppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DeleteWalletBinding
import unnamed.DeleteWalletEvent
import unnamed.DeleteWalletViewModel

class DeleteWalletFragment : BaseBindingFragment<DeleteWalletBinding>() {

    /**
     * Koin resolves the view model lazily on first access, scoped to this fragment.
     */
    private val viewModel: DeleteWalletViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireAppCompatActivity()
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.revealSeedphrase.setOnClickListener {
            viewModel.onRevealSeedphraseSelected()
        }
        binding.buttonDelete.setOnClickListener { viewModel.onDeleteSelected() }
        // Observers use viewLifecycleOwner, so they detach when the view is destroyed and do not
        // touch a stale binding.
        viewModel.wallet.observe(viewLifecycleOwner) {
            binding.title.text = it.name
            binding.subtitle.text = it.address
        }
        viewModel.events.observe(viewLifecycleOwner, ::onEvent)
        viewModel.deleteState.observe(viewLifecycleOwner, ::onDeleteStateChanged)
    }

    private fun onEvent(event: DeleteWalletEvent) {
        when (event) {
            DeleteWalletEvent.RevealSeedphrase -> startActivity(Intent(context, SeedphraseRevealActivity::class.java))
            // Only this dialog's positive button calls deleteWallet, so the delete button alone
            // never deletes, and cancelling leaves the wallet untouched.
            DeleteWalletEvent.ConfirmDelete -> AlertDialog.Builder(requireContext())
                .setTitle(R.string.wallet_delete_sure)
                .setMessage(R.string.wallet_delete_sure_message)
                .setPositiveButton(R.string.delete) { _, _ -> viewModel.deleteWallet() }
                .setNegativeButton(R.string.cancel, null)
                .create().show()
        }
    }

    /** While deleting both buttons are off; on success the screen reports RESULT_OK and closes. */
    private fun onDeleteStateChanged(state: Resource<Unit>) {
        when (state) {
            is Loading<*> -> {
                binding.progress.isVisible = true
                binding.revealSeedphrase.isEnabled = false
                binding.buttonDelete.isEnabled = false
            }
            is Success<*> -> {
                // The activity is finishing, so the buttons stay disabled, and setResult comes
                // before finish so the caller receives RESULT_OK.
                binding.progress.isInvisible = true
                Toast.makeText(requireContext(), R.string.wallet_deleted, Toast.LENGTH_LONG).show()
                requireActivity().apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            else -> {
                // Covers every state other than Loading and Success, re-enabling both buttons so
                // the user can try again.
                binding.progress.isInvisible = true
                binding.revealSeedphrase.isEnabled = true
                binding.buttonDelete.isEnabled = true
            }
        }
    }

}
