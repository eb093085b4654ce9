/*
 * Shows the derivable accounts followed by one extra load-more row. The view type is the layout
 * id, chosen by position. Account rows are bound from DerivableAccount, and the last row's button
 * calls secondaryClickAction. submitList replaces the whole list and redraws every row. A click on
 * an account row hands that account to itemClickCallback. The selection mark is read only from
 * isSelected, so it changes only when a new list is submitted.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R

/**
 * The derivable accounts step's list: one row per account (address, native and USD balance, a
 * mark on the selected one) and a last row that loads more accounts.
 */
class DerivableAccountsAdapter(
    private val context: Context,
    private val itemClickCallback: (DerivableAccount) -> Unit,
    private val secondaryClickAction: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<DerivableAccount> = emptyList()

    fun submitList(list: List<DerivableAccount>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * One more than the accounts, so an empty list still shows the load-more row on its own.
     */
    override fun getItemCount() = items.size + 1

    /**
     * Positions 0 to size-1 are accounts and position size is load-more; with 3 accounts, position
     * 3 gets item_load_more.
     */
    override fun getItemViewType(position: Int) = if (position < items.size) R.layout.item_derivable_account else R.layout.item_load_more

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == R.layout.item_derivable_account) {
            AccountHolder(ItemDerivableAccountBinding.inflate(inflater, parent, false))
        } else {
            val view = inflater.inflate(R.layout.item_load_more, parent, false)
            view.findViewById<Button>(R.id.button)!!.apply {
                setText(R.string.wallet_setup_derivable_accounts_load_more)
                setOnClickListener { secondaryClickAction() }
            }
            object : RecyclerView.ViewHolder(view) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The load-more row has no account, so getOrNull gives null there and nothing is bound;
        // its text and click were set once when it was created.
        val account = items.getOrNull(position) ?: return
        val binding = (holder as AccountHolder).binding
        val address = account.base58PublicKey
        // Shortens the address to its first four and last four characters, joined by an ellipsis.
        binding.name.text = "${address.take(4)}…${address.takeLast(4)}"
        val balance = account.balance
        // The spinner shows while the balance is null, and both balance texts are then null as
        // well.
        binding.progress.isInvisible = balance != null
        // Trailing zeros are dropped from the native amount, so 1.2500 shows as 1.25.
        binding.nativeBalance.text = balance?.let { "${it.nativeBalance.stripTrailingZeros().toPlainString()} ${it.nativeSymbol}" }
        // The USD amount is rounded half up to two places, so 3.456 shows as $3.46.
        binding.usdBalance.text = balance?.let { "$${it.usdBalance.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()}" }
        binding.selected.visibility = if (account.isSelected) View.VISIBLE else View.INVISIBLE
        binding.root.setOnClickListener { itemClickCallback(account) }
    }

    class AccountHolder(val binding: ItemDerivableAccountBinding) : RecyclerView.ViewHolder(binding.root)
}
