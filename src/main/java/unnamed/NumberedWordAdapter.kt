package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class NumberedWordAdapter(context: Context) : RecyclerView.Adapter<WordViewHolder>() {

    private var items: List<Pair<Int, String>> = emptyList()

    fun setWords(words: List<String>) {
        val list = ArrayList<Pair<Int, String>>()
        // With an odd count half rounds up, so the first column holds one word more: 7 words give
        // half 4 and the last row holds only number 4.
        val half = (words.size + 1) / 2

        // Interleave the first and second half so that two columns read top to bottom
        for (i in 0 until half) {
            // Word i pairs with word i + half, so 6 words give the order 1, 4, 2, 5, 3, 6.
            list.add(i + 1 to words[i])
            if (i + half < words.size) list.add(i + 1 + half to words[i + half])
        }

        items = list
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    /** The words of a seed phrase in their order; null shows nothing. */
    fun setData(seedphrase: List<NumberedSeedphrase>?) {
        setWords(seedphrase.orEmpty().sortedBy { it.orderNumber }.map { it.word })
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val number: TextView = binding.number
        // Formatting uses the default locale, so digits follow the device's number format.
        number.text = String.format(Locale.getDefault(), "%d", item.first)
        binding.word.text = item.second
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemWordBinding.inflate(inflater, parent, false)
        return WordViewHolder(binding)
    }
}
