/*
 * Feeds a RecyclerView with two kinds of rows, account cards and exchange rows, picked by the
 * number each item returns from readInt(). updateAccounts diffs a snapshot of the current items
 * against the new list, swaps the contents, then dispatches the diff so only changed rows rebind.
 * Setting isLoadingInProgress to a new value redraws every row, which switches account cards
 * between placeholders and content. Card clicks go to whichever fragment is set at click time, so
 * clearing it with setAccountListCallback turns them into no-ops.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.account.list.presentation.AccountListFragment
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.extensions.shortened
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.extensions.stop
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

internal class AccountListSection(
    var fragment: AccountListFragment?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list; each element's readInt() sets its view type, and onBindViewHolder casts by
     * type, so a type 0 item must be an AccountItem and a type 2 item an ExchangeItemUiModel.
     */
    val items: MutableList<IntProvider> = mutableListOf()
    /**
     * Turns the DiffUtil result into item-range notifications on this adapter.
     */
    val listUpdateCallback = AdapterListUpdateCallback(this)

    /**
     * Redraws only on a real change, so setting true twice causes a single full rebind.
     */
    private val loadingDelegate: ReadWriteProperty<Any?, Boolean> = Delegates.observable(false) { _, old, new ->
        if (old != new) notifyDataSetChanged()
    }
    var isLoadingInProgress: Boolean by loadingDelegate

    /** The fragment the rows report to; null once its view is gone. */
    fun setAccountListCallback(fragment: AccountListFragment?) {
        this.fragment = fragment
    }

    fun updateAccounts(accounts: List<IntProvider>) {
        // The diff is computed only after items is refilled, so it needs this copy to still see
        // the old contents.
        val differ = ListDiffCallback(
            oldList = items.toMutableList(),
            newList = accounts
        )
        items.clear()
        items.addAll(accounts)
        // Dispatched after items already holds the new list, so rows rebound by the notifications
        // read the new data.
        DiffUtil.calculateDiff(differ).dispatchUpdatesTo(listUpdateCallback)
    }

    override fun getItemCount() = items.size
    override fun getItemViewType(position: Int) = items[position].readInt()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 builds an account card and type 2 an exchange row; any other value, such as 1,
        // throws IllegalStateException through error().
        return when (viewType) {
            0 -> {
                val binding = ItemBinding4.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                AccountViewHolder(this, binding)
            }

            2 -> {
                val binding = ItemExchangeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                BindingViewHolder9(binding)
            }

            else -> error("Unexpected viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AccountViewHolder -> {
                val item = items[position] as AccountItem
                val isLoading = isLoadingInProgress
                val adapter = holder.adapter

                with(holder.binding) {
                    // Name
                    name.text = item.name

                    val isLoadingNow = isLoading
                    // Only an item whose xid is ZERO_UUID shows the dummy views while loading; a
                    // real account that is loading keeps its content, but the balance branch below
                    // needs not loading, so its balance is hidden.
                    val isDummy = item.xid == DefaultSessionStates.ZERO_UUID
                    // Dimmed balance colours and the balance shimmer are never switched on
                    val dark = false

                    if (isLoadingNow && isDummy) {
                        // Pure loading state
                        views.visibility = View.GONE
                        dummies.visibility = View.VISIBLE
                    } else {
                        // Normal content state
                        views.visibility = View.VISIBLE
                        dummies.visibility = View.GONE
                        more.visibility = View.VISIBLE

                        val walletProvider = item.walletProvider
                        val publicKey = item.publicKey
                        // The badge needs both a provider and a non-blank key, so a provider with
                        // an empty key still hides it.
                        if (walletProvider != null && !publicKey.isNullOrBlank()) {
                            walletBadge.visibility = View.VISIBLE
                            walletBadge.setImageResource(walletProvider.iconRes)
                        } else {
                            walletBadge.visibility = View.GONE
                        }

                        address.visibility = if (item.publicKey.isNullOrBlank()) View.GONE else View.VISIBLE
                        // A null key sets null text, but the line above has already hidden the
                        // view in that case.
                        address.text = item.publicKey?.shortened()

                        // Balance
                        if (item.targetAsset != null && !isLoadingNow) {
                            if (dark) {
                                balance.setTextColor(
                                    ContextCompat.getColor(
                                        root.context,
                                        R.color.text_minor_dark
                                    )
                                )
                                balanceCurrency.setTextColor(
                                    ContextCompat.getColor(
                                        root.context,
                                        R.color.text_disabled
                                    )
                                )
                            } else {
                                balance.setTextColor(
                                    ContextCompat.getColor(
                                        root.context,
                                        R.color.text_unselected
                                    )
                                )
                                balanceCurrency.setTextColor(
                                    ContextCompat.getColor(
                                        root.context,
                                        R.color.text_hint_dark
                                    )
                                )
                            }

                            balance.visibility = View.VISIBLE
                            balanceCurrency.visibility = View.VISIBLE
                            balanceCurrency.text = item.targetAsset
                            // When isBalanceVisible is false the amount is masked as "***" while
                            // the currency code stays shown.
                            if (item.isBalanceVisible) {
                                balance.text = item.totalFormatted
                            } else {
                                balance.text = "***"
                            }
                        } else {
                            // INVISIBLE, unlike GONE, keeps the views' space in the layout.
                            balance.visibility = View.INVISIBLE
                            balanceCurrency.visibility = View.INVISIBLE
                        }
                    }

                    if (isLoadingNow || !dark) {
                        shimmerBalance.stop()
                    } else {
                        shimmerBalance.start()
                    }

                    // Shimmer state
                    if (isLoadingNow) {
                        // The shimmer runs exactly while loading, for placeholders and real
                        // accounts alike.
                        shimmer.start()
                    } else {
                        shimmer.stop()
                    }

                    // Every bind sets each view's state, including this hidden error icon, because
                    // a recycled holder would otherwise keep the state of its previous row.
                    iconError.visibility = View.GONE
                    // Badges
                    pinIcon.visibility = if (item.pinned && !item.singleAccount) View.VISIBLE else View.GONE

                    // Color
                    val color = item.color
                    if (color == null) {
                        colorView.visibility = View.GONE
                    } else {
                        colorView.setBackgroundColor(color.value)
                        colorView.visibility = View.VISIBLE
                    }

                    // Actions
                    holder.binding.cardView.setOnClickListener {
                        // Listeners are replaced on each bind and capture this row's item; the
                        // fragment is read when the click happens, so a null fragment makes the
                        // click do nothing.
                        adapter.fragment?.onSwitch(item)
                    }
                    holder.binding.cardView.setOnLongClickListener {
                        // With no fragment the long click returns false, so it is reported as not
                        // handled.
                        adapter.fragment?.onLongClick(item) ?: false
                    }
                    more.setOnClickListener {
                        adapter.fragment?.showActionDialog(item, holder)
                    }
                }
            }

            is BindingViewHolder9 -> {
                // Exchange rows show only a name and a logo looked up by exchangeId.
                val item = items[position] as ExchangeItemUiModel
                with(holder.binding) {
                    exchange.text = item.name
                    icon.loadExchangeLogo(item.exchangeId)
                }
            }
        }
    }
}

/** An account row: the adapter and the row's views. */
internal class AccountViewHolder(val adapter: AccountListSection, val binding: ItemBinding4) :
    RecyclerView.ViewHolder(binding.root)

/** An exchange row (an exchange without an account yet). */
internal class BindingViewHolder9(val binding: ItemExchangeBinding) : RecyclerView.ViewHolder(binding.root)

/** The badge of a connected wallet. */
private val WalletProvider.iconRes: Int
    get() = R.drawable.ic_wallet
