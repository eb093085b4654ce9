/*
 * Feeds a RecyclerView a mixed list of balance-detail rows: wallet cards with a nested asset list,
 * per-asset balance rows, an unsettled-balances header with its pair rows and a settle-all footer,
 * and an error row. setItems diffs the new list against the held one and forwards the changes to
 * the adapter. Each row's type code picks a view holder in onCreateViewHolder, and
 * onBindViewHolder casts the item at that position to the matching model and fills views and click
 * callbacks from it. The scrollStates map is shared across binds of wallet cards so each wallet's
 * nested list returns to its last scroll position, and onViewRecycled detaches the scroll callback
 * that binding installs. Card backgrounds (top, middle, bottom, full) are chosen per row from its
 * expanded and last flags.
 */
package unnamed

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.account.details.presentation.model.BalanceUiModel
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.view.StackedHistogramView
import java.math.BigDecimal

/**
 * Each callback is invoked with the bound model when its view is clicked.
 * onCollapseWalletClickListener receives both wallet models and the unsettled header model, so
 * both are BalanceDetailsUiModel.Expandable.
 */
class BalanceDetailsAdapter(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onWalletBalanceRowClickListener: OnRowClickListener<BalanceUiModel>,
    private val onCloseAccount: OnErrorClickListener<BalanceUiModel>,
    private val onMergeAccounts: OnErrorClickListener<BalanceUiModel>,
    private val onUnsettledBalanceRowClickListener: OnRowClickListener<UnsettledBalanceUiModel>,
    private val onCollapseWalletClickListener: OnErrorClickListener<BalanceDetailsUiModel.Expandable>,
    private val settleAllListener: OnRowClickListener<UnsettledBottomUiModel>,
    private val settleInstListener: OnRowClickListener<UnsettledBalanceUiModel>,
    private val onErrorClickListener: OnRowClickListener<ErrorUiModel>,
    private val onTokenInformation: OnRowClickListener<BalanceUiModel>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Forwards DiffUtil's insert, remove, move and change events to this adapter's notify methods;
     * only setItems uses it.
     */
    private val listUpdateCallback = AdapterListUpdateCallback(this)
    /**
     * The rows currently shown. Every position-based method reads this list, so it should change
     * only through setItems to stay in step with what the RecyclerView was notified of.
     */
    private val items = arrayListOf<BalanceDetailsUiModel>()
    /**
     * Saved LinearLayoutManager state of each wallet's nested asset list, keyed by walletId.
     * Entries are written by the scroll callback handed to WalletViewHolder and are only added or
     * replaced in this code, never removed.
     */
    private val scrollStates = hashMapOf<String, Parcelable>()

    /**
     * Read only when a balance row is bound, so changing it affects rows as they are bound again;
     * rows already on screen keep the long-click listener they were given.
     */
    var longClickEnabled = false

    /** Shows [newItems], moving, inserting and removing rows as the diff of the two lists says. */
    fun setItems(newItems: List<BalanceDetailsUiModel>) {
        // The diff runs synchronously on the calling thread and must see the old contents, so it
        // is computed before items is cleared.
        val diff = DiffUtil.calculateDiff(BalanceDetailsDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        // Dispatch happens only after items holds the new list, since the RecyclerView reads this
        // list for every row it binds after being notified.
        diff.dispatchUpdatesTo(listUpdateCallback)
    }

    override fun getItemCount() = items.size

    /**
     * The model's own type code is returned unchanged; onCreateViewHolder needs a branch for every
     * code a model can report.
     */
    override fun getItemViewType(position: Int) = items[position].type

    /**
     * Each code maps to one holder and binding. Views are inflated with attachToRoot false because
     * the RecyclerView attaches them itself, and an unknown code throws IllegalStateException.
     * Only wallet holders receive the shared recyclerViewPool.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            10 -> WalletViewHolder(ItemWalletBinding.inflate(LayoutInflater.from(parent.context), parent, false), recyclerViewPool)
            11 -> BalanceViewHolder(ItemBalanceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            20 -> UnsettledViewHolder(ItemUnsettledBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            22 -> UnsettledBottomViewHolder(ItemUnsettledBottomBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            21 -> UnsettledBalanceViewHolder(ItemUnsettledBalanceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            30 -> BalanceErrorViewHolder(ItemErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> error("Unexpected viewType $viewType")
        }

    /**
     * Branches on the holder's class, then casts items[position] to the model that holder expects,
     * so a model whose type code points to another holder would throw ClassCastException here.
     * Each branch sets its listeners and view states anew on every bind, because holders are
     * reused across positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WalletViewHolder -> {
                val wallet = items[position] as WalletUiModel
                // Null when this wallet's nested list has never reported a scroll position.
                val state: Parcelable? = scrollStates[wallet.walletId]
                // Once set on the holder, this writes whatever state it is given into scrollStates
                // under the wallet id it is given.
                val onAssetScrollPositionChanged = { walletId: String, scrollState: Parcelable ->
                    scrollStates[walletId] = scrollState
                }

                holder.run {
                    binding.run {
                        // Reset on every bind, so whatever alpha the reused view had does not
                        // carry over.
                        itemView.alpha = 1.0f

                        wallet.run {
                            // "__dummy" marks a placeholder item
                            if (walletId == "__dummy") {
                                // The placeholder hides the content views and removes the collapse
                                // click, so the card cannot be toggled.
                                dummy.show()
                                totalAmount.make(View.INVISIBLE)
                                totalCurrency.make(View.INVISIBLE)
                                histogram.make(View.INVISIBLE)
                                binding.wallet.make(View.INVISIBLE)
                                recyclerAssets.make(View.INVISIBLE)
                                arrowCollapse.make(View.INVISIBLE)
                                binding.name.make(View.INVISIBLE)
                                count.make(View.INVISIBLE)
                                collapseHitbox.setOnClickListener(null)
                            } else {
                                dummy.gone()
                                histogram.show()
                                binding.wallet.show()
                                binding.name.show()
                                count.show()
                                arrowCollapse.show()
                                // The holder keeps the id of the wallet it currently shows.
                                holder.walletId = walletId
                                binding.name.text = name
                                // assetSize is passed twice: once to choose the plural form, once
                                // as the format argument the string fills in.
                                count.text = count.context.resources.getQuantityString(R.plurals.assets_amount, assetSize, assetSize)
                                totalAmount.show()
                                totalCurrency.show()

                                // With balances hidden the total shows a fixed mask instead of the
                                // formatted amount; the currency label is still set.
                                if (isBalanceVisible) {
                                    totalAmount.text = totalFormatted
                                } else {
                                    totalAmount.text = "***"
                                }
                                totalCurrency.text = targetAsset
                                // With no assets there is nothing to expand, so the arrow,
                                // collapse click, histogram and nested list are all turned off.
                                if (assets.isNotEmpty()) {
                                    arrowCollapse.show()
                                    collapseHitbox.setOnClickListener { onCollapseWalletClickListener(wallet) }
                                    histogram.show()
                                    recyclerAssets.show()
                                    // One segment per asset, sized by its targetTotal as a float
                                    // with a missing total counted as zero: totals 30 and null
                                    // give segments 30f and 0f.
                                    histogram.setData(assets.map { StackedHistogramView.Segment((it.targetTotal ?: BigDecimal.ZERO).toFloat(), it.color) })
                                } else {
                                    arrowCollapse.make(View.INVISIBLE)
                                    collapseHitbox.setOnClickListener(null)
                                    histogram.gone()
                                    recyclerAssets.gone()
                                }
                                holder.run {
                                    with(assetAdapter) {
                                        // The nested adapter's list is replaced outright and fully
                                        // refreshed, without a diff.
                                        items.clear()
                                        items.addAll(assets)
                                        notifyDataSetChanged()
                                    }
                                    // A saved state restores the earlier scroll offset; with none,
                                    // the list scrolls to the start so a reused holder does not
                                    // keep the offset of the wallet it showed before. The cast
                                    // throws if the nested list uses a layout manager other than
                                    // LinearLayoutManager.
                                    state?.let {
                                        (binding.recyclerAssets.layoutManager as LinearLayoutManager).onRestoreInstanceState(it)
                                    } ?: binding.recyclerAssets.scrollToPosition(0)
                                    // Installed after restoring the position; onViewRecycled
                                    // clears it again.
                                    holder.onAssetScrollPositionChanged = onAssetScrollPositionChanged
                                }
                            }
                            // This block runs for placeholder and real wallets alike.
                            holder.expanded = wallet.expanded
                            // Inner padding shows for a placeholder or when the wallet has assets.
                            binding.innerPadding.isVisible = !assets.isEmpty() || walletId == "__dummy"
                            // && binds tighter than ||, so this reads (expanded and has assets) or
                            // placeholder: a placeholder always gets the open look, and an
                            // expanded wallet with no assets gets the closed, full card.
                            if (holder.expanded && assets.isNotEmpty() || walletId == "__dummy") {
                                arrowCollapse.rotation = 180f
                                innerContainer.setBackgroundResource(R.drawable.balance_card_top)
                                outerPadding.gone()
                            } else {
                                arrowCollapse.rotation = 0f
                                innerContainer.setBackgroundResource(R.drawable.balance_card_full)
                                outerPadding.show()
                            }
                        }
                    }
                }
            }
            is BalanceViewHolder -> {
                val balance = items[position] as BalanceUiModel
                // True only when the whole adapter list holds this single row, not when the row is
                // the last in its wallet.
                val lastInList = items.size == 1

                holder.binding.run {
                    balance.run {
                        // Placeholder balance rows blank the three main amount containers through
                        // bindBalance with makeInvisible set, hide the other containers, and drop
                        // every click handler.
                        if (asset == "__dummy") {
                            dummy.show()

                            currency.make(View.INVISIBLE)
                            currencyTarget.make(View.INVISIBLE)
                            histogram.make(View.INVISIBLE)

                            BalanceViewHolder.bindBalance(
                                containerTotal,
                                "",
                                null,
                                null,
                                null,
                                balancesEqual = false,
                                makeInvisible = true,
                                hideIncome = false,
                                balanceVisible = true
                            )

                            BalanceViewHolder.bindBalance(
                                containerAvailable,
                                "",
                                null,
                                null,
                                null,
                                balancesEqual = false,
                                makeInvisible = true,
                                hideIncome = false,
                                balanceVisible = true
                            )

                            BalanceViewHolder.bindBalance(
                                containerFrozen,
                                "",
                                null,
                                null,
                                null,
                                balancesEqual = false,
                                makeInvisible = true,
                                hideIncome = false,
                                balanceVisible = true
                            )

                            containerBorrowed.root.gone()
                            containerLoaned.root.gone()
                            containerDepositing.root.gone()
                            containerWithdrawing.root.gone()
                            containerUnsettled.root.gone()

                            root.setOnClickListener(null)
                            root.setOnLongClickListener(null)
                            currency.setOnClickListener(null)
                            currency.isClickable = false
                        } else {
                            dummy.gone()
                            currency.show()

                            currency.text = asset
                            currencyTarget.text = targetAsset

                            currencyTarget.requestLayout()

                            // A null or Verified status clears the compound drawables; any other
                            // status puts the warning icon on the end side of the currency text,
                            // tinted with that status's tintRes.
                            verification?.let { verification ->
                                if (verification == VerificationStatus.Verified) {
                                    currency.setCompoundDrawables(null, null, null, null)
                                } else {
                                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        currency,
                                        null,
                                        null,
                                        ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_warning_16),
                                        null
                                    )
                                    TextViewCompat.setCompoundDrawableTintList(
                                        currency,
                                        ContextCompat.getColorStateList(holder.binding.root.context, verification.tintRes)
                                    )
                                }
                            } ?: currency.setCompoundDrawables(null, null, null, null)
                            // The currency opens token information only when isToken is true and
                            // verification is non-null; otherwise its click, clickability and
                            // foreground are cleared.
                            verification
                                .takeIf { isToken }
                                ?.let {
                                    currency.isClickable = true
                                    currency.setOnClickListener { onTokenInformation(balance) }
                                }
                                ?: run {
                                    currency.foreground = null
                                    currency.isClickable = false
                                    currency.setOnClickListener(null)
                                }
                            // Real figures are used only when all three values are present.
                            // Otherwise, if this is the only row in the adapter, it gets percent
                            // text 100 with both totals set to one; in any other case the
                            // histogram is made invisible.
                            if (biggestTotalInWallet != null && targetTotal != null && totalPercent != null) {
                                histogram.show()
                                histogram.setData(
                                    color,
                                    totalPercentFormatted,
                                    biggestTotalInWallet,
                                    targetTotal
                                )
                            } else if (lastInList) {
                                histogram.setData(
                                    color,
                                    "100",
                                    BigDecimal.ONE,
                                    BigDecimal.ONE
                                )
                            } else {
                                histogram.make(View.INVISIBLE)
                            }
                            // The target currency label needs both a target asset and a formatted
                            // target value.
                            if (targetAsset != null && hasTargetFormatted) {
                                currencyTarget.show()
                            } else {
                                currencyTarget.make(View.INVISIBLE)
                            }
                            // Listeners are rebuilt on each bind around the current model, so a
                            // reused row calls back with the item it now shows.
                            root.setOnClickListener { onWalletBalanceRowClickListener(balance) }
                            if (longClickEnabled) {
                                // A new long-click handler is created per bind, holding this
                                // holder, the balance and three of the callbacks.
                                root.setOnLongClickListener(
                                    BalanceLongClickListener(holder, balance, onCloseAccount, onMergeAccounts, onTokenInformation)
                                )
                            } else {
                                root.setOnLongClickListener(null)
                            }

                            // The total row hides its income part when hasNonZeroAmounts is false;
                            // every other container passes hideIncome false.
                            BalanceViewHolder.bindBalance(
                                containerTotal,
                                root.context.getString(R.string.total_price),
                                total,
                                totalFormatted,
                                targetTotalFormatted,
                                balancesEqual = false,
                                makeInvisible = false,
                                hideIncome = !hasNonZeroAmounts,
                                balanceVisible = isBalanceVisible
                            )

                            // balancesEqual compares the formatted strings, not the numbers: total
                            // and available both formatted as 1.00 give true.
                            BalanceViewHolder.bindBalance(
                                containerAvailable,
                                root.context.getString(R.string.available_price),
                                available,
                                availableFormatted,
                                targetAvailableFormatted,
                                balancesEqual = totalFormatted == availableFormatted,
                                makeInvisible = false,
                                hideIncome = false,
                                balanceVisible = isBalanceVisible
                            )
                            // The remaining containers follow one pattern: label, raw amount,
                            // formatted amount and formatted target amount, all masked or not by
                            // isBalanceVisible.
                            BalanceViewHolder.bindBalance(
                                containerFrozen,
                                root.context.getString(R.string.frozen_price),
                                frozen,
                                frozenFormatted,
                                targetFrozenFormatted,
                                balancesEqual = false,
                                makeInvisible = false,
                                hideIncome = false,
                                balanceVisible = isBalanceVisible
                            )
                            BalanceViewHolder.bindBalance(
                                containerLoaned,
                                root.context.getString(R.string.loaned_price),
                                loaned,
                                loanedFormatted,
                                targetLoanedFormatted,
                                balancesEqual = false,
                                makeInvisible = false,
                                hideIncome = false,
                                balanceVisible = isBalanceVisible
                            )
                            BalanceViewHolder.bindBalance(
                                containerBorrowed,
                                root.context.getString(R.string.borrowed_price),
                                borrowed,
                                borrowedFormatted,
                                targetBorrowedFormatted,
                                balancesEqual = false,
                                makeInvisible = false,
                                hideIncome = false,
                                balanceVisible = isBalanceVisible
                            )
                            BalanceViewHolder.bindBalance(
                                containerWithdrawing,
                                root.context.getString(R.string.withdrawing_price),
                                withdrawing,
                                withdrawingFormatted,
                                targetWithdrawingFormatted,
                                balancesEqual = false,
                                makeInvisible = false,
                                hideIncome = false,
                                balanceVisible = isBalanceVisible
                            )
                            BalanceViewHolder.bindBalance(
                                containerDepositing,
                                root.context.getString(R.string.depositing_price),
                                depositing,
                                depositingFormatted,
                                targetDepositingFormatted,
                                balancesEqual = false,
                                makeInvisible = false,
                                hideIncome = false,
                                balanceVisible = isBalanceVisible
                            )
                            BalanceViewHolder.bindBalance(
                                containerUnsettled,
                                root.context.getString(R.string.unsettled_price),
                                unsettled,
                                unsettledFormatted,
                                targetUnsettledFormatted,
                                balancesEqual = false,
                                makeInvisible = false,
                                hideIncome = false,
                                balanceVisible = isBalanceVisible
                            )
                        }
                    }
                }

                // Applied to placeholder rows too: the wallet's last row gets the bottom shape
                // with both paddings, every other row the middle shape with neither.
                if (balance.lastInWallet) {
                    holder.binding.innerContainer.setBackgroundResource(R.drawable.balance_card_bottom)
                    holder.binding.innerPadding.show()
                    holder.binding.outerPadding.show()
                } else {
                    holder.binding.innerContainer.setBackgroundResource(R.drawable.balance_card_middle)
                    holder.binding.innerPadding.gone()
                    holder.binding.outerPadding.gone()
                }
            }
            is UnsettledViewHolder -> {
                val unsettledUiModel = items[position] as UnsettledUiModel
                holder.binding.run {
                    arrowCollapse.show()

                    // size chooses the plural form and fills the count, as for wallets.
                    count.text = count.context.resources.getQuantityString(R.plurals.pairs_amount, unsettledUiModel.size, unsettledUiModel.size)

                    // With at least one pair the header toggles through the same collapse callback
                    // as wallets, and its expanded flag sets arrow rotation and background; with
                    // none, the arrow is removed and no click is set.
                    if (unsettledUiModel.size > 0) {
                        arrowCollapse.show()
                        collapseHitbox.setOnClickListener { onCollapseWalletClickListener(unsettledUiModel) }
                        holder.expanded = unsettledUiModel.expanded
                        if (holder.expanded) {
                            arrowCollapse.rotation = 180f
                            innerContainer.setBackgroundResource(R.drawable.balance_card_top)
                            outerPadding.gone()
                        } else {
                            arrowCollapse.rotation = 0f
                            innerContainer.setBackgroundResource(R.drawable.balance_card_full)
                            outerPadding.show()
                        }
                    } else {
                        arrowCollapse.gone()
                        collapseHitbox.setOnClickListener(null)
                    }
                    // The progress view follows the settlement flag on every bind.
                    progress.isVisible = unsettledUiModel.isSettlementInProgress
                }
            }
            is UnsettledBalanceViewHolder -> {
                val balance = items[position] as UnsettledBalanceUiModel
                holder.binding.run {
                    base.text = balance.baseAsset
                    quote.text = balance.quoteAsset

                    // Row clicks and settle clicks go to separate callbacks, each with this pair's
                    // model.
                    root.setOnClickListener { onUnsettledBalanceRowClickListener(balance) }
                    settle.setOnClickListener { settleInstListener(balance) }
                    // The settle button can stay visible but disabled while a settlement runs.
                    settle.isEnabled = !balance.isSettlementInProgress

                    settle.isVisible = balance.isSettlementAvailable
                    // Without a settle button the guideline moves from 0.65 to 0.90 of the
                    // parent's width.
                    guideline65.setGuidelinePercent(if (balance.isSettlementAvailable) 0.65f else 0.90f)
                    icon.loadExchangeLogo(balance.instrumentId.exchange)
                    exchange.text = balance.exchangeName
                    title.text = balance.symbolTitle
                    subtitle.text = balance.symbolSubtitle
                    // The subtitle is hidden when the model has none.
                    subtitle.isVisible = balance.symbolSubtitle != null

                    quoteCurrency.text = balance.quoteAsset
                    baseCurrency.text = balance.baseAsset
                    // The amount texts set above are replaced here by the formatted amounts, or by
                    // a mask when balances are hidden.
                    if (balance.isBalanceVisible) {
                        quote.text = balance.quoteAmountFormatted
                        base.text = balance.baseAmountFormatted
                    } else {
                        quote.text = "***"
                        base.text = "***"
                    }
                }

                // Only a last pair with no settle option gets the bottom shape and paddings; a
                // last pair that can be settled gets the middle shape like the others.
                if (balance.last && !balance.isSettlementAvailable) {
                    holder.binding.innerContainer.setBackgroundResource(R.drawable.balance_card_bottom)
                    holder.binding.innerPadding.show()
                    holder.binding.outerPadding.show()
                } else {
                    holder.binding.innerContainer.setBackgroundResource(R.drawable.balance_card_middle)
                    holder.binding.innerPadding.gone()
                    holder.binding.outerPadding.gone()
                }
            }
            is UnsettledBottomViewHolder -> {
                val unsettledBottomUiModel = items[position] as UnsettledBottomUiModel
                holder.binding.run {
                    // Disabled while a settlement is in progress; it is enabled again only when a
                    // model with the flag cleared is bound.
                    settleAll.setOnClickListener { settleAllListener(unsettledBottomUiModel) }
                    settleAll.isEnabled = !unsettledBottomUiModel.isSettlementInProgress
                }
            }
            is BalanceErrorViewHolder -> {
                val error = items[position] as ErrorUiModel
                // The click is set on the error view and passes the bound error model.
                holder.binding.error.setOnClickListener { onErrorClickListener(error) }
            }
        }
    }

    /**
     * Only wallet holders get a callback in onBindViewHolder, so only they need one released; the
     * holder has none until it is bound again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is WalletViewHolder) {
            holder.onAssetScrollPositionChanged = null
        }
    }
}
