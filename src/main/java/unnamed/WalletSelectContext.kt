/*
 * A RecyclerView adapter for a wallet-select list in which view type 0 builds account cards bound
 * from WalletItem and type 1 builds a progress row. submitItems replaces the list and sends a
 * DiffUtil diff through AdapterListUpdateCallback, so only the changed rows are notified. Each
 * account card fills its nested walletsAdapter with its wallets and forwards clicks to the
 * bottom-sheet fragment.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.extensions.shortened

class WalletSelectContext(
    context: Context,
    private val listener: WalletSelectBottomSheetDialogFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Resolved once from the theme, and requireNotNull makes construction fail if the drawable is
     * missing. Each clickable card gets its own mutated copy at bind time, because one drawable
     * shared across views would share its state.
     */
    private val selectableBackground =
        TypedValue().also { context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true) }
            .let { requireNotNull(ContextCompat.getDrawable(context, it.resourceId)) }

    private val listUpdateCallback = AdapterListUpdateCallback(this@WalletSelectContext)

    private val items = mutableListOf<UiModel>()

    override fun getItemViewType(position: Int): Int =
        items[position].type

    override fun getItemCount(): Int =
        items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> WalletSelectViewHolder(
                this,
                ItemWalletSelectAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            1 -> WalletSelectProgressViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_wallet_select_progress,
                    parent,
                    false
                )
            )
            else -> error("Unexpected viewType $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A WalletItem must report view type 0, or the holder cast fails. Progress rows need no
        // binding.
        when (val item = items[position]) {
            is WalletItem -> (holder as WalletSelectViewHolder).run {
                val address = item.address
                val isDefault = item.isDefault
                val wallets = item.wallets

                binding.title.text = item.title
                binding.icon.loadExchangeLogo(item.iconUrl)
                binding.icon.imageTintList =
                    ContextCompat.getColor(itemView.context, R.color.icon_hint).let(ColorStateList::valueOf)

                // The badge shows only when the address is non-blank and walletProvider is not
                // null; otherwise it is gone.
                item.walletProvider.takeIf { !address.isNullOrBlank() }?.let { provider ->
                    binding.walletBadge.isVisible = true
                    binding.walletBadge.setImageResource(provider.iconRes)
                } ?: kotlin.run {
                    binding.walletBadge.isGone = true
                }

                // The pin icon appears only for non-default items that ask for it.
                binding.pinIcon.visibility = when (item.showPinIcon && !isDefault) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }

                item.color?.let { color ->
                    binding.colorView.setBackgroundColor(color.value)
                    binding.colorView.isVisible = true
                } ?: kotlin.run {
                    binding.colorView.isGone = true
                }

                // Hidden for a null or blank address; a present address is shown shortened.
                binding.address.isVisible = !address.isNullOrBlank()
                binding.address.text = address?.shortened()
                binding.more.isVisible = true
                binding.more.setOnClickListener { listener.onActionsClicked(this, item, item.menuActions) }

                // A card with no wallets, or a default card that cannot be selected, gets no
                // ripple and no click handlers. Listeners are cleared explicitly because a
                // recycled holder keeps those set for earlier rows.
                if ((isDefault && !item.permissions.canSelect) || wallets.isEmpty()) {
                    binding.cardContent.foreground = null
                    binding.cardContent.setOnClickListener(null)
                    binding.cardContent.setOnLongClickListener(null)
                } else {
                    binding.cardContent.foreground =
                        selectableBackground.constantState?.newDrawable()?.mutate()
                    binding.cardContent.setOnClickListener { listener.onWalletClicked(item) }
                    binding.cardContent.setOnLongClickListener {
                        listener.onWalletLongClicked(item)
                    }
                }

                // Every bind resets the nested adapter completely and calls notifyDataSetChanged,
                // so no nested diff is done. An empty wallet list shows the placeholder instead of
                // the nested list.
                if (wallets.isEmpty()) {
                    binding.recyclerView.isGone = true
                    binding.emptyListPlaceholder.isVisible = true
                    walletsAdapter.apply {
                        items.clear()
                        items += emptyList()
                        notifyDataSetChanged()
                    }
                } else {
                    binding.recyclerView.isVisible = true
                    binding.emptyListPlaceholder.isGone = true
                    walletsAdapter.apply {
                        items.clear()
                        items += wallets
                        notifyDataSetChanged()
                    }
                }
            }
            is WalletSelectProgressUiModel -> Unit
        }
    }

    fun submitItems(items: List<UiModel>) {
        // The old list is copied before it is cleared, because the callback compares the previous
        // contents with the new ones. The diff is then computed synchronously on the calling
        // thread.
        val diffCallback = WalletDiffCallback(ArrayList(this.items), items)
        this.items.clear()
        this.items += items
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(listUpdateCallback)
    }
}
