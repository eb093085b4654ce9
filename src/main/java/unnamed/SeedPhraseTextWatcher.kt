/*
 * Watches the seed phrase input, clears its error on every edit and shows the word count as helper
 * text. It refreshes word suggestions for the word being typed. The two earlier callbacks record
 * the text length before and after each change, so afterTextChanged can tell small edits from
 * large ones.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.zalveria.android.feature.wallet.setup.import_.presentation.WalletSetupImportFragment

class SeedPhraseTextWatcher(private val fragment: WalletSetupImportFragment) : TextWatcher {

    private var prevSeedLength: Int = 0
    private var currentSeedLength: Int = 0

    override fun afterTextChanged(s: Editable) {
        val seed = s.toString()
        fragment.vb.seedphraseContainer.error = null
        // Holds for single-character typing or deletion, not for multi-character inserts: growing
        // from 10 to 15 characters gives 11 >= 15, which skips suggestions.
        if (prevSeedLength + 1 >= currentSeedLength) {
            // Takes the text after the last space, so a trailing space yields an empty current
            // word.
            val currentWord = seed.substring(seed.lastIndexOf(' ') + 1)
            fragment.importViewModel.updateSuggestions(currentWord)
        }
        // Blank pieces are skipped, so "a  b " counts as 2 words.
        val words = seed.split(' ').count { it.isNotBlank() }
        if (words > 0) {
            fragment.vb.seedphraseContainer.helperText = "$words"
        } else fragment.vb.seedphraseContainer.helperText = null
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        prevSeedLength = s.length
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        currentSeedLength = s.length
    }
}
