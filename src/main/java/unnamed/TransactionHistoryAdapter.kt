/*
 * Shows a wallet's transaction history in a RecyclerView. setTransactions turns a loaded resource
 * into flat rows in the inherited items list: a heading for each day, the transactions, then at
 * most one trailing loading, page or show-more row. onCreateViewHolder picks a binding for each
 * view type code, and onBindViewHolder binds each row by its class. Each transaction row gets its
 * own nested adapter for its transfers, and taps on its menu and on the page and show-more rows go
 * back through the handler lambdas given to the constructor. setBalance and setTransactions both
 * redraw the whole list.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource

/**
 * View type codes that onCreateViewHolder maps to a binding and holder, so each one must stay
 * distinct.
 */
private const val TRANSACTION_ITEM_VIEW_TYPE = 10

private const val PAGINATION_ITEM_VIEW_TYPE = 11

private const val DATE_HEADER_ITEM_VIEW_TYPE = 12

private const val SHOW_MORE_ITEM_VIEW_TYPE = 13

private const val EMPTY_ITEM_VIEW_TYPE = 14

/** The server gives the transactions 50 a page (TransactionRepository). */
private const val PAGE_SIZE = 50

internal class TransactionHistoryAdapter(
    private val context: Context,
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val errorClickHandler: (SizeItem) -> Unit,
    private val moreClickHandler: () -> Unit,
    private val explorerLinkHandler: (TransactionModel) -> Unit,
    private val transactionClickHandler: (TransactionModel) -> Unit,
) : ListRowAdapter() {

    /**
     * Resolved once at construction and given to the PriceTextBinder of every asset row.
     */
    private val bidTextColor = ContextCompat.getColor(context, R.color.text_bid)
    private val askTextColor = ContextCompat.getColor(context, R.color.text_ask)
    private val unselectedTextColor = ContextCompat.getColor(context, R.color.text_unselected)

    /**
     * Read when a transaction row is bound, so a change only reaches rows bound after it.
     */
    var explorerName = ""

    /** The wallet's balance the list belongs to; a new balance redraws the rows. */
    private var balance: ChainBalance? = null

    fun setBalance(balance: ChainBalance) {
        this.balance = balance
        notifyDataSetChanged()
    }

    /**
     * The rows of [resource]: the transactions under a heading for each day, then a loading row
     * while the next page loads, the page row with its error when it failed, or "show more" while a
     * full page may have older ones after it.
     */
    fun setTransactions(resource: Resource<List<TransactionModel>>) {
        // Rows are rebuilt from scratch, so afterwards only the transactions in this resource are
        // shown.
        items.clear()
        // Null data gives an empty list: Loading then adds no row, and Failure adds a page row
        // with size 0.
        val transactions = resource.data.orEmpty()
        // The formatted day string is the grouping key, so timestamps on the same local date share
        // one heading.
        val dateFormat = android.text.format.DateFormat.getMediumDateFormat(context)
        var day: String? = null
        for (transaction in transactions) {
            val date = dateFormat.format(transaction.timestampMs)
            // Only the previous row's day is compared, so one heading per day needs the list
            // sorted by time; days A, A, B, A give headings A, B, A.
            if (date != day) {
                items.add(DateHeaderItem(date))
                day = date
            }
            items.add(FundingItem(transaction))
        }
        when {
            // Branch order matters: Loading with rows shows the loading row, a Failure always
            // shows the page row, and show more appears only when neither applies. For example,
            // 100 finished transactions give 100 % 50 == 0, so a ShowMoreItem is added; 120 give
            // no trailing row.
            resource is Loading && transactions.isNotEmpty() -> items.add(LoadingItem)
            // The page row carries the count, the list and the throwable, and tapping its error
            // view hands this SizeItem to errorClickHandler.
            resource is Failure -> items.add(SizeItem(transactions.size, transactions, error = resource.throwable))
            // A short last page means the end; a list that ends at an exact multiple of 50 still
            // shows the button once more.
            transactions.isNotEmpty() && transactions.size % PAGE_SIZE == 0 -> items.add(ShowMoreItem)
        }
        // Full redraw with no diff, so every visible row binds again.
        notifyDataSetChanged()
    }

    /**
     * Views are inflated with attachToRoot false because RecyclerView attaches them itself; an
     * unknown code throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            TRANSACTION_ITEM_VIEW_TYPE -> {
                val binding = TransactionItemBinding.inflate(inflater, parent, false)
                TransactionViewHolder(binding, recycledViewPool)
            }
            PAGINATION_ITEM_VIEW_TYPE -> {
                val binding = ItemLimitSizeBinding.inflate(inflater, parent, false)
                PaginationViewHolder(binding)
            }
            DATE_HEADER_ITEM_VIEW_TYPE -> {
                val binding = DateHeaderBinding.inflate(inflater, parent, false)
                DateHeaderViewHolder(binding)
            }
            SHOW_MORE_ITEM_VIEW_TYPE -> {
                val binding = ShowMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ShowMoreViewHolder(binding)
            }
            EMPTY_ITEM_VIEW_TYPE -> {
                val binding = EmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyViewHolder(binding.root)
            }
            else -> error("Unexpected item view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row's class picks the binder and the holder is cast to match, so a view type that
        // disagrees with the row's class throws ClassCastException; LoadingItem binds nothing.
        val baseModel = items[position]
        when (baseModel) {
            is FundingItem -> bindFundingItem(
                holder = holder as TransactionViewHolder,
                item = baseModel,
                explorerName = explorerName,
                onShareClicked = explorerLinkHandler,
                onOpenClicked = transactionClickHandler
            )
            is SizeItem -> bindPaginationItem(
                holder = holder as PaginationViewHolder,
                item = baseModel,
                onErrorClicked = errorClickHandler
            )
            is DateHeaderItem -> bindDateHeaderItem(holder as DateHeaderViewHolder, baseModel)
            is ShowMoreItem -> bindShowMoreItem(
                holder = holder as ShowMoreViewHolder,
                onMoreClicked = moreClickHandler
            )
            is LoadingItem -> Unit
        }
    }

    private fun bindFundingItem(
        holder: TransactionViewHolder,
        item: FundingItem,
        explorerName: String,
        onShareClicked: (TransactionModel) -> Unit,
        onOpenClicked: (TransactionModel) -> Unit,
    ) = with(holder.binding) {
        val transaction = item.transaction
        // A non-blank title wins, then the type's title resource, then the unknown-type string; a
        // null type also falls back to the settings icon and a gray tint.
        title.text = if (!transaction.title.isNullOrBlank()) {
            transaction.title
        } else {
            root.context.getString(transaction.type?.titleRes ?: R.string.wallet_transaction_type_unknown)
        }
        icon.setImageResource(transaction.type?.iconRes ?: R.drawable.ic_settings)
        icon.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(root.context, transaction.type?.colorRes ?: R.color.brand_gray_6)
        )
        subtitle.text = transaction.description
        // Hidden when the description is null or empty; a blank but non-empty one still shows.
        subtitle.isVisible = transaction.description?.isNotEmpty() ?: false
        time.text = transaction.time
        // The listener is set again on every bind, so a recycled holder opens the menu for the
        // transaction it now shows.
        more.setOnClickListener {
            holder.showMoreMenu(this, transaction, explorerName, onShareClicked, onOpenClicked)
        }
        // A fresh adapter for the transaction's assets, bound with the price colors
        recyclerAssets.swapAdapter(
            DelegateAdapter(transaction.transfers).apply {
                // Each TransferItemModel is bound to a TransactionAssetItemBinding by
                // PriceTextBinder; passing false to swapAdapter keeps the nested list's existing
                // views from being removed and recycled first.
                map<TransferItemModel, TransactionAssetItemBinding> {
                    bindAction(PriceTextBinder(bidTextColor, askTextColor, unselectedTextColor))
                }
            },
            false,
        )
    }

    private fun bindPaginationItem(
        holder: PaginationViewHolder,
        item: SizeItem,
        onErrorClicked: (SizeItem) -> Unit,
    ) = with(holder.binding) {
        // The count gets a plus while more exist: size 50 with hasNext reads "50+", otherwise
        // "50".
        limit.text = "${item.size}${if (item.hasNext) "+" else ""}"
        // The error view is shown only when a throwable is set.
        error.isVisible = item.error != null
        error.setOnClickListener {
            onErrorClicked(item)
        }
        progress.isVisible = item.isLoading
    }

    private fun bindDateHeaderItem(
        holder: DateHeaderViewHolder,
        item: DateHeaderItem,
    ) = with(holder.binding) {
        this.date.text = item.date
    }

    private fun bindShowMoreItem(
        holder: ShowMoreViewHolder,
        onMoreClicked: () -> Unit,
    ) = with(holder.binding) {
        // The click only calls moreClickHandler; the rows change only when setTransactions runs
        // again.
        button.setOnClickListener {
            onMoreClicked()
        }
    }
}
