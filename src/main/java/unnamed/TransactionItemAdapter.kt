/*
 * Shows transaction attribute rows in a RecyclerView, with one row type for each
 * TransactionAttributesUiItem subtype. getItemViewType maps each item to an integer constant, and
 * onCreateViewHolder inflates the binding and holder that match that constant. onBindViewHolder
 * chooses a branch by holder class and casts the item at the same position back to its subtype.
 * Callers fill the exposed items list, and nothing in this class calls notify methods after it
 * changes. Value and change rows format amounts with the injected DecimalFormatter, and signature
 * rows pass taps to clickHandler.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.formatter.DecimalFormatter
import java.math.BigDecimal
import unnamed.TransactionAttributesUiItem.*
import unnamed.TransactionAttributesUiItem.GroupItem

internal class TransactionItemAdapter(
    private val clickHandler: (Any) -> Unit,
    private val decimalFormatter: DecimalFormatter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These constants tie the three callbacks together: a type chosen in getItemViewType must
     * create the holder whose bind branch casts to the matching item subtype.
     */
    companion object {
        const val ITEM_GROUP = 0
        const val ITEM_DEFAULT = 1
        const val ITEM_EXCHANGE = 2
        const val ITEM_VALUE = 3
        const val ITEM_CHANGE = 4
        const val ITEM_EMPTY = 5
        const val ITEM_SIGNATURE = 6
    }

    /**
     * Every callback indexes positions directly into this list, so it must not change between
     * getItemViewType and binding without the adapter being notified.
     */
    internal val items = mutableListOf<TransactionAttributesUiItem>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so each item subtype needs its own constant here.
        return when (items[position]) {
            is GroupItem -> ITEM_GROUP
            is DefaultItem -> ITEM_DEFAULT
            is ExchangeItem -> ITEM_EXCHANGE
            is ValueItem -> ITEM_VALUE
            is ChangeItem -> ITEM_CHANGE
            is SignatureItem -> ITEM_SIGNATURE
            // EmptyItem is matched by equality rather than by type.
            EmptyItem -> ITEM_EMPTY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_GROUP -> GroupViewHolder(GroupItemBinding.inflate(inflater, parent, false))
            // Exchange and default rows share ItemBinding but use different holder classes, so
            // binding can load a logo only for exchange rows.
            ITEM_EXCHANGE -> SettingsBindingViewHolder(ItemBinding.inflate(inflater, parent, false))
            ITEM_DEFAULT -> DefaultBindingViewHolder(ItemBinding.inflate(inflater, parent, false))
            ITEM_VALUE -> ValueViewHolder(
                ItemBinding.inflate(inflater, parent, false), decimalFormatter
            )
            ITEM_CHANGE -> ChangeViewHolder(
                ItemBinding.inflate(inflater, parent, false), decimalFormatter
            )
            ITEM_SIGNATURE -> SignatureBindingViewHolder(
                SignatureItemBinding.inflate(inflater, parent, false)
            )
            // This holder receives the root view instead of the binding, and its bind branch does
            // nothing.
            ITEM_EMPTY -> ErrorViewHolder(ItemTxAttrErrorBinding.inflate(inflater, parent, false).root)
            else -> error("")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GroupViewHolder -> {
                // This cast relies on getItemViewType having chosen this holder type for the same
                // position.
                val item = items[position] as GroupItem
                holder.binding.name.text = item.name
            }
            is DefaultBindingViewHolder -> {
                val item = items[position] as DefaultItem
                holder.binding.name.text = item.name
                holder.binding.value.text = item.value
            }
            is SettingsBindingViewHolder -> {
                val item = items[position] as ExchangeItem
                holder.binding.name.text = item.name
                holder.binding.value.text = item.value
                holder.binding.icon.loadExchangeLogo(item.exchange)
            }
            is SignatureBindingViewHolder -> {
                val item = items[position] as SignatureItem
                holder.binding.name.text = item.name
                // Only the first 10 characters are shown, followed by "...". The full item
                // still reaches clickHandler on tap.
                holder.binding.signature.text = "${item.signature.take(10)}..."
                holder.binding.signature.setOnClickListener { clickHandler(item) }
            }
            is ValueViewHolder -> {
                val item = items[position] as ValueItem
                holder.binding.name.text = item.name
                // Colors are resolved from the item view's context on each bind.
                val fgColorRegular = ContextCompat.getColor(holder.itemView.context, R.color.text_main_dark)
                val fgColorSuffix = ContextCompat.getColor(holder.itemView.context, R.color.text_unselected)
                with(holder.binding.value) {
                    text = SpannableStringBuilder().apply {
                        val color = ForegroundColorSpan(fgColorRegular)
                        // The formatted amount is followed, when a suffix exists, by a space and
                        // the suffix at 0.8 size in the unselected color.
                        inSpans(color) { append(holder.decimalFormatter.formatShrinkZeros(item.amount, null)) }
                        if (item.suffix != null) {
                            inSpans(ForegroundColorSpan(fgColorSuffix), RelativeSizeSpan(0.8f)) { append(" ${item.suffix}") }
                        }
                    }
                }
            }
            is ChangeViewHolder -> {
                val item = items[position] as ChangeItem
                holder.binding.name.text = item.name
                val amount = item.amount
                // When colorRes is set it colors both the amount and the suffix; otherwise they
                // fall back to different defaults.
                val fgColorRegular = ContextCompat.getColor(
                    holder.itemView.context,
                    item.colorRes ?: R.color.text_main_dark
                )
                val fgColorSuffix = ContextCompat.getColor(
                    holder.itemView.context,
                    item.colorRes ?: R.color.text_unselected
                )
                // The comparison uses compareTo, so 1.5 gets a plus sign while zero, 0.00 and
                // negative amounts get none from here.
                val prefix = if (amount > BigDecimal.ZERO) "+" else ""
                with(holder.binding.value) {
                    text = buildSpannedString {
                        val color = ForegroundColorSpan(fgColorRegular)
                        inSpans(color) {
                            append(prefix)
                            append(holder.decimalFormatter.formatShrinkZeros(amount, null))
                        }
                        if (item.suffix != null) {
                            inSpans(ForegroundColorSpan(fgColorSuffix), RelativeSizeSpan(0.8f)) { append(" ${item.suffix}") }
                        }
                    }
                }
            }
            is ErrorViewHolder -> Unit
            else -> error("")
        }
    }
}
