/*
 * Shows a list of words as chips through ListAdapter. Submitted lists are diffed by WordDiff, each
 * row is inflated from PassphraseWordBinding, and binding sets the chip's text and a click
 * listener that hands that word to onWordClick.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The word suggestions under the seed phrase input, one chip a word; tapping a chip hands its
 * word to [onWordClick].
 */
class SuggestionsAdapter(
    context: Context,
    private val onWordClick: (String) -> Unit
) : ListAdapter<String, SuggestionsAdapter.SuggestionViewHolder>(WordDiff) {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder =
        SuggestionViewHolder(PassphraseWordBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val word = getItem(position)
        holder.binding.chip.text = word
        // The lambda captures the word bound now, so a recycled holder gets a fresh listener with
        // its new word at each bind.
        holder.binding.chip.setOnClickListener { onWordClick(word) }
    }

    class SuggestionViewHolder(val binding: PassphraseWordBinding) : RecyclerView.ViewHolder(binding.root)

    private object WordDiff : DiffUtil.ItemCallback<String>() {
        /**
         * A word is its own identity, so an edited word diffs as a removal plus an insertion,
         * never a change.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
