/*
 * Collects a seed phrase, with word suggestions, paste from the clipboard and validation before
 * moving on. Edits go through SeedPhraseTextWatcher, which is given this fragment; importViewModel
 * and vb expose the view model and binding outside it. Suggestions arrive through LiveData into a
 * SuggestionsAdapter created on first use. Next, or the keyboard's done action, sends the text to
 * validateSeedphrase; a Failure shows a mapped message on the input container, and a Success
 * replaces this fragment with the derivable accounts step.
 */
package com.zalveria.android.feature.wallet.setup.import_.presentation

import android.content.ClipboardManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.google.android.flexbox.FlexboxLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.wallet.setup.derivable.accounts.presentation.WalletSetupDerivableAccountsFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.requireSupportActionBar
import com.zalveria.android.util.extensions.setImeOnDoneListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ImportBindings
import unnamed.SeedPhraseTextWatcher
import unnamed.SuggestionsAdapter

class WalletSetupImportFragment : BaseBindingFragment<ImportBindings>() {

    private val viewModel: SeedphraseImportViewModel by viewModel()

    override val analyticsScreen = Analytics.Screen.WalletWizard

    /**
     * One instance is kept so completeWord can remove and re-add the same listener.
     */
    private val seedphraseTextWatcher = SeedPhraseTextWatcher(this)

    val importViewModel: SeedphraseImportViewModel
        get() = viewModel

    val vb: ImportBindings
        get() = binding

    override fun onResume() {
        super.onResume()
        // Focus is requested after a 100 ms delay rather than immediately on resume, while the view
        // still exists (a step that follows at once may have replaced it).
        binding.root.postDelayed({ _binding?.editTextSeedphrase?.requestFocus() }, 100L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireSupportActionBar().apply {
            setTitle(R.string.wallet_setup_create_title)
            setDisplayShowTitleEnabled(true)
        }
        importViewModel.validationState.observe(viewLifecycleOwner, Observer(this::onValidationStateChanged))
        importViewModel.suggestions.observe(viewLifecycleOwner, Observer(this::onSuggestionsChanged))
        binding.recyclerSuggestions.layoutManager = FlexboxLayoutManager(requireContext())

        // Keeps the keyboard from learning the seed phrase, only above API level O.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            binding.editTextSeedphrase.imeOptions = binding.editTextSeedphrase.imeOptions or EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING
        }
        binding.editTextSeedphrase.addTextChangedListener(seedphraseTextWatcher)
        binding.buttonPaste.setOnClickListener {
            onPasteClicked()
        }
        binding.editTextSeedphrase.setImeOnDoneListener {
            // Done goes through the Next button's click listener, so both paths validate the same
            // way.
            binding.buttonNext.performClick()
        }
        binding.buttonNext.setOnClickListener {
            importViewModel.validateSeedphrase(binding.editTextSeedphrase.text.toString())
        }
    }

    // region Seedphrase
    private fun onSuggestionsChanged(suggestions: List<String>) {
        // The cast yields null until an adapter is set, so the adapter is created on the first
        // call and reused after that.
        val adapter = (binding.recyclerSuggestions.adapter as? SuggestionsAdapter)
            ?: SuggestionsAdapter(requireContext(), this::completeWord).also {
                binding.recyclerSuggestions.adapter = it
            }
        adapter.submitList(suggestions)
    }

    /**
     * On failure focus returns to the input; on success the phrase's accounts are offered
     * (the derivable accounts step).
     */
    private fun onValidationStateChanged(state: Any?) {
        when (state) {
            is Failure<*> -> {
                binding.seedphraseContainer.error = getString(errorText(state.throwable))
                binding.editTextSeedphrase.requestFocus()
            }

            is Loading<*> -> Unit
            is Success<*> -> {
                parentFragmentManager.beginTransaction()
                    .replace(R.id.container, WalletSetupDerivableAccountsFragment.newInstance(binding.editTextSeedphrase.text.toString().lowercase().split(' ').filter { it.isNotEmpty() }))
                    .addToBackStack(null)
                    .commit()
            }

        }
    }

    /**
     * A tapped suggestion replaces the word being typed, followed by a space for the next; the
     * watcher is off during the edit, and the suggestions are cleared (ClickDispatcher case 11).
     */
    private fun completeWord(word: String) {
        binding.editTextSeedphrase.removeTextChangedListener(seedphraseTextWatcher)
        val text = binding.editTextSeedphrase.text.toString()
        // Everything after the last space is taken as the partial word; with no space lastIndexOf
        // gives -1 and the whole text is replaced, so for the word abandon "aban" becomes "abandon
        // " and "zoo ab" becomes "zoo abandon ".
        binding.editTextSeedphrase.setText(text.substring(0, text.lastIndexOf(' ') + 1) + word + " ")
        // The cursor goes to the end, after the added space, so typing carries on with the next
        // word.
        binding.editTextSeedphrase.setSelection(binding.editTextSeedphrase.length())
        binding.editTextSeedphrase.addTextChangedListener(seedphraseTextWatcher)
        // Null clears the suggestions, since updateSuggestions treats it like a too-short prefix.
        importViewModel.updateSuggestions(null)
    }

    /**
     * Any throwable not listed, including the checksum case and other exceptions from the
     * validator, shows the checksum message.
     */
    private fun errorText(throwable: Throwable): Int = when (throwable) {
        is SeedphraseValidationException.SeedphraseIsEmptyException -> R.string.wallet_setup_import_error_is_empty
        is SeedphraseValidationException.SeedphraseUnexpectedWhitespaceException -> R.string.wallet_setup_import_error_unexpected_whitespace
        is SeedphraseValidationException.SeedphraseContainsIllegalCharactersException -> R.string.wallet_setup_import_error_contains_illegal_characters
        is SeedphraseValidationException.SeedphraseWordNotFoundException -> R.string.wallet_setup_import_error_word_not_found
        is SeedphraseValidationException.SeedphraseWordCountNotMatchException -> R.string.wallet_setup_import_error_word_count_not_match
        else -> R.string.wallet_setup_import_error_checksum_not_match
    }

    private fun onPasteClicked() {
        val clip = context?.getSystemService(ClipboardManager::class.java)?.primaryClip
        // Only the first item is used, and only when a clip with at least one item exists; a
        // missing or empty clip leaves the input unchanged.
        val pastedText = clip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text
        if (!pastedText.isNullOrEmpty()) {
            // The whole input is replaced, and the text watcher stays attached for this change.
            binding.editTextSeedphrase.setText(pastedText)
        }
    }
    // endregion
}
