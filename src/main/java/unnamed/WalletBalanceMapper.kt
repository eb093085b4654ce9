/*
 * Builds UI models from account balance data in one of two modes, fixed by the constructor used.
 * In mode 0 it turns a Wallet into a flat list of balance detail items: a wallet header, its
 * sorted balance rows, then groups of unsettled balances per exchange. In mode 1 it turns a
 * Balance into WalletSummary entries for the wallet ids given. Both constructors write into the
 * same loosely typed fields, and each private method casts those fields back to the types its
 * constructor stored. The value passed to invoke must match the mode, or the casts fail with a
 * ClassCastException.
 */
package unnamed

import android.content.Context
import com.zalveria.android.R
import com.zalveria.android.feature.account.details.presentation.model.BalanceDetailsUiModel
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ExchangeType
import com.zalveria.android.util.extensions.isNotZero
import com.zalveria.android.util.extensions.scaled
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.UUID
import kotlin.math.max

/**
 * The constructor used selects the mapping: a wallet to its balance detail items,
 * or a balance to the summaries of the given wallets.
 */
class WalletBalanceMapper : (Any?) -> Any? {

    /**
     * Only the first constructor sets 0 and only the second sets 1; invoke sends every value other
     * than 0 to mapWallets.
     */
    val mode: Int
    /**
     * Holds a Balance in mode 0 and a List<String> of wallet ids in mode 1. The other fields whose
     * names join two names with "Or" also change type with the mode, so only the method for the
     * matching mode may cast them.
     */
    val balanceOrWalletIds: Any?
    val account: AccountRecord
    val hiddenIdsOrAccountId: Any?
    val filterOrOrderState: Any?
    val contextOrAssetId: Any?
    val sortOrderOrSymbolId: Any?
    val stateOrSelectedToken: Any?
    val expanded: Boolean

    /**
     * Sets up mode 0. This Balance supplies the exchange name, the asset and the wallet count,
     * while the Wallet to map arrives later through invoke.
     */
    constructor(
        balance: Balance,
        hiddenIds: Set<String>,
        account: AccountRecord,
        context: Context,
        expanded: Boolean,
        sortBy: SortOrder,
        state: BalanceDetailsState,
        filter: Set<Pair<String, String?>>,
    ) {
        mode = 0
        this.balanceOrWalletIds = balance
        this.hiddenIdsOrAccountId = hiddenIds
        this.account = account
        this.contextOrAssetId = context
        this.expanded = expanded
        this.sortOrderOrSymbolId = sortBy
        this.stateOrSelectedToken = state
        this.filterOrOrderState = filter
    }

    /**
     * Sets up mode 1. The hidden UUID is compared with account.id, not with wallet ids, when a
     * summary's selection is decided.
     */
    constructor(
        wallets: List<String>,
        account: AccountRecord,
        hidden: UUID?,
        orderUiState: InstrumentOrderViewModel,
        allAssetId: String?,
        allSymbolId: String?,
        selectedToken: String?,
        expanded: Boolean,
    ) {
        mode = 1
        this.balanceOrWalletIds = wallets
        this.account = account
        this.hiddenIdsOrAccountId = hidden
        this.filterOrOrderState = orderUiState
        this.contextOrAssetId = allAssetId
        this.sortOrderOrSymbolId = allSymbolId
        this.stateOrSelectedToken = selectedToken
        this.expanded = expanded
    }

    /**
     * The cast on input throws when the caller passes a type that doesn't belong to the mode.
     */
    override fun invoke(input: Any?): Any? =
        when (mode) {
            0 -> mapWallet(input as Wallet)
            else -> mapWallets(input as Balance)
        }

    /**
     * Items come out in a fixed order: one wallet header; its balance rows, unless the wallet is
     * hidden; then, for each exchange, an unsettled header, its rows and an optional bottom item.
     */
    @Suppress("UNCHECKED_CAST")
    private fun mapWallet(wallet: Wallet): List<BalanceDetailsItem> {
        val balance = balanceOrWalletIds as Balance
        val hiddenIds = hiddenIdsOrAccountId as Set<String>
        val context = contextOrAssetId as Context
        val sortBy = sortOrderOrSymbolId as SortOrder
        val state = stateOrSelectedToken as BalanceDetailsState
        val filter = filterOrOrderState as Set<Pair<String, String?>>
        val items = ArrayList<BalanceDetailsItem>()
        // hiddenIds holds both wallet ids and exchange keys; the exchange keys are checked against
        // unsettled groups further down.
        val walletHidden = hiddenIds.contains(wallet.id)
        // On Chain accounts every balance is listed, whatever its checked flag says.
        val showAllWalletsInAccount = account.exchangeType == ExchangeType.Chain
        val balances = wallet.balances
        // Grouping runs over all balances, unchecked ones too. An asset with one checked and one
        // unchecked balance is therefore still flagged as having several entries.
        val allBalancesBySymbol = balances.groupBy { it.asset }
        val checkedBalances = balances.filter { showAllWalletsInAccount || it.checked }
        // Each sort order uses its own comparator chain
        val sortedBalances =
            when (sortBy.ordinal) {
                // A sort order with an ordinal above 2 reaches the throwing else branch.
                0 -> checkedBalances.sortedWith(SortComparator(14))
                1 -> checkedBalances.sortedWith(
                    ThenComparator(ThenComparator(ThenComparator(ThenComparator(SortComparator(13), 6), 7), 8), 0)
                )
                2 -> checkedBalances.sortedWith(
                    ThenComparator(
                        ThenComparator(ThenComparator(ThenComparator(ThenComparator(SortComparator(12), 1), 2), 3), 4),
                        5
                    )
                )
                else -> throw NoWhenBranchMatchedException()
            }
        // When total is null or zero, every row's percentage and formatted percent is null. Slices
        // are skipped only when total is null.
        val total = wallet.total
        val lastIndex = sortedBalances.lastIndex
        // Each row's index drives two things. The last-row flag is true only where index equals
        // lastIndex. The colour cycles through the palette by index modulo its size, so an index
        // equal to the palette size reuses the first colour.
        val assetsUiModels =
            sortedBalances.mapIndexed { index, it ->
                val percentage =
                    if (total != null && total.isNotZero()) {
                        (it.absoluteTotalInToken ?: it.absoluteTotalInUsdt)?.let { percentageOfWallet ->
                            val mathContext = MathContext(
                                max(max(total.precision(), percentageOfWallet.precision()), MathContext.DECIMAL128.precision),
                                RoundingMode.CEILING
                            )
                            // The multiply comes before the divide so that small shares keep their
                            // digits. The MathContext takes the larger of the operands' precisions
                            // and the DECIMAL128 precision, and rounds up. For example, 1 out of 3 gives 33.33, not
                            // 40, once scaled to 2 places.
                            percentageOfWallet.multiply(BigDecimal.valueOf(100), mathContext)
                                .divide(total, mathContext)
                                .scaled(2)
                                ?.let { value -> if (value >= BigDecimal("100.00")) BigDecimal("100") else value }
                        }
                    } else {
                        // A missing or zero total gives no share, which avoids dividing by zero.
                        null
                    }
                // A share that rounds to 100.00 or more becomes the plain value 100. For example,
                // 150 out of 100 is shown as 100.
                BalanceDetailsUiModel.WalletUiModel.BalanceUiModel(
                    it.asset,
                    it.id,
                    state.accountId,
                    balance.exchangeName,
                    it.currency,
                    balance.asset,
                    wallet.id,
                    it.targetAsset,
                    it.closeable,
                    (allBalancesBySymbol[it.asset]?.size ?: 1) > 1,
                    account.exchangeType == ExchangeType.Chain,
                    it.verification,
                    expanded,
                    percentage,
                    percentage?.let { value -> state.formatter.formatPercent(value) },
                    wallet.totalAmount,
                    it.total,
                    it.available,
                    it.frozen,
                    it.borrowedLoan,
                    it.borrowed,
                    it.withdrawing,
                    it.depositing,
                    it.unsettled,
                    it.total?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.available?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.frozen?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.borrowedLoan?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.borrowed?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.withdrawing?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.depositing?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.unsettled?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.absoluteTotalInToken,
                    it.absoluteTotalInToken?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.absoluteTotalInUsdt?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.totalInUsdt?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.availableInUsdt?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.frozenInUsdt?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.borrowedLoanInUsdt?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.borrowedInUsdt?.let { value -> NumberFormatter.format(state.formatter, value) },
                    it.withdrawingInUsdt?.let { value -> NumberFormatter.format(state.formatter, value) },
                    index - lastIndex == 0,
                    Color.histogramPalette[index % Color.histogramPalette.size].value,
                )
            }
        // Slices use every balance, not only the checked and sorted rows. Each value is the token
        // total, then the USDT total, then zero.
        val assetSlices =
            if (total != null) {
                val pairs = balances.map { it.currency to (it.absoluteTotalInToken ?: it.absoluteTotalInUsdt ?: BigDecimal.ZERO) }
                if (pairs.size == 1) {
                    // Single item - shown in the first palette color, non-positive values count as one
                    val onlyPair = pairs.first()
                    val name = onlyPair.first
                    // A value of 0 or -5, for example, becomes 1, so the only slice still has a
                    // positive size.
                    val value = onlyPair.second.takeIf { it > BigDecimal.ZERO } ?: BigDecimal.ONE
                    listOf(AssetSlice(name, value, Color.histogramPalette.first().value))
                } else {
                    // Multiple items - apply 1% threshold logic
                    val sorted = pairs.sortedWith(SortComparator(11))
                    val above = ArrayList<AssetSlice>()
                    val below = ArrayList<Pair<String, BigDecimal>>()
                    sorted.forEachIndexed { i, p ->
                        val percentage = (p.second.toDouble() * 100.0) / total.toDouble()
                        if (percentage > 1.0) {
                            // The colour index is the position in the sorted list, counting the
                            // items sent to below. If index 1 falls below, the next kept slice at
                            // index 2 gets the third palette colour.
                            above.add(AssetSlice(p.first, p.second, Color.histogramPalette[i % Color.histogramPalette.size].value))
                        } else {
                            below.add(p)
                        }
                    }

                    // Assets below 1% are summed into "Other" when the sum itself exceeds 1%
                    val otherSum = below.fold(BigDecimal.ZERO) { acc, p -> acc + p.second }
                    // With a total of 200 and two small values of 1.5 and 1, the sum 2.5 gives
                    // 1.25 percent, so "Other" is added. When the sum stays at or under 1 percent,
                    // those assets leave no slice at all.
                    val otherPercentage = (otherSum.toDouble() * 100.0) / total.toDouble()
                    if (otherPercentage > 1.0) {
                        above.add(AssetSlice(context.getString(R.string.assets_other), otherSum, Color.Gray4.value))
                    }
                    above
                }
            } else {
                // Without a wallet total the header gets no slices.
                emptyList()
            }
        // The header's count is the number of listed rows, even when the wallet is hidden and
        // those rows are left out. Its visibility flag is the inverse of walletHidden.
        items.add(
            WalletUiModel(
                wallet.id,
                wallet.name,
                assetsUiModels.size,
                wallet.totalFormatted,
                balance.asset,
                assetSlices,
                !walletHidden,
                expanded,
            )
        )
        if (!walletHidden) {
            items.addAll(assetsUiModels)
        }
        val unsettledBalances = wallet.unsettled
        if (unsettledBalances.isNotEmpty()) {
            // groupBy keeps the order in which each exchange first appears, so unsettled groups
            // follow the order of wallet.unsettled.
            unsettledBalances
                .groupBy { it.instrumentId.exchange }
                .forEach { (exchangeFromMap, balances) ->
                    val isExchangeHidden = hiddenIds.contains(exchangeFromMap)
                    // Filter pairs have two forms. An (exchange, symbol) pair selects one row and
                    // an (exchange, null) pair selects the bottom item. Any pair for the exchange
                    // marks its header as selected.
                    val hasSelectedInExchange = filter.any { it.first == exchangeFromMap }
                    // The display name comes from the group's first balance and falls back to the
                    // exchange key when that name is null.
                    val firstExchangeValue = balances.first().exchangeName ?: exchangeFromMap
                    items.add(
                        UnsettledUiModel(
                            exchange = exchangeFromMap,
                            exchangeValue = firstExchangeValue,
                            balances = balances.size,
                            isVisible = !isExchangeHidden,
                            isLastExchange = account.showUnsettledActions,
                            isSelected = hasSelectedInExchange
                        )
                    )
                    // A hidden exchange shows only its header; its rows and bottom item are
                    // skipped.
                    if (!isExchangeHidden) {
                        items.addAll(
                            balances.mapIndexed { index, it ->
                                val instrumentId = it.instrumentId
                                val isSelected = filter.contains(instrumentId.exchange to instrumentId.symbol)
                                // Each row also records whether the exchange-wide (exchange, null)
                                // entry is in the filter.
                                val isInfoBottomSelected = filter.contains(instrumentId.exchange to null)
                                UnsettledBalanceUiModel(
                                    instrumentId,
                                    it.exchangeName,
                                    it.title,
                                    it.subtitle,
                                    expanded,
                                    it.baseAsset,
                                    it.baseAmount,
                                    it.formattedBaseAmount,
                                    it.quoteAsset,
                                    it.quoteAmount,
                                    it.formattedQuoteAmount,
                                    isSelected,
                                    isInfoBottomSelected,
                                    account.showUnsettledActions,
                                    index == balances.lastIndex,
                                )
                            }
                        )
                        // The bottom item is added only when the account shows unsettled actions,
                        // the same flag each row receives.
                        if (account.showUnsettledActions) {
                            items.add(
                                UnsettledBottomUiModel(
                                    exchangeFromMap,
                                    filter.contains(exchangeFromMap to null)
                                )
                            )
                        }
                    }
                }
        }
        // With a single wallet the header always gets a name
        return if (balance.wallets.size == 1) {
            items.map {
                // The cast relies on type 10 being carried only by WalletUiModel items.
                if (it.type == 10) {
                    val walletItem = it as WalletUiModel
                    walletItem.copy(name = walletItem.name ?: "Wallet")
                } else {
                    it
                }
            }
        } else {
            items
        }
    }

    /**
     * Wallets keep the order of balance.wallets and are filtered to the given ids, so a repeated
     * id doesn't produce a second summary.
     */
    @Suppress("UNCHECKED_CAST")
    private fun mapWallets(balance: Balance): List<WalletSummary> {
        val wallets = balanceOrWalletIds as List<String>
        val hidden = hiddenIdsOrAccountId as UUID?
        val orderUiState = filterOrOrderState as InstrumentOrderViewModel
        val allAssetId = contextOrAssetId as String?
        val allSymbolId = sortOrderOrSymbolId as String?
        val selectedToken = stateOrSelectedToken as String?
        val selectedWallet = balance.selectedWalletFor(wallets)
        val walletSummaries = balance
            .wallets
            .filter { wallet ->
                wallets.contains(wallet.id)
            }
        val singleWalletSelected = walletSummaries.size == 1
        return walletSummaries
            .mapNotNull { wallet ->
                val isSelected = account.id == hidden && wallet.id == selectedWallet?.id
                val balances = wallets.toList()
                // A summary is hidden only when expanded is true, exactly one wallet passed the
                // filter and the order options are disabled.
                val isVisible = !expanded || !singleWalletSelected || orderUiState.options.enabled
                val symbol = orderUiState.instrumentId
                // The value stays "0" when the asset isn't found in the wallet or the formatter
                // returns null.
                var assetValue: CharSequence = "0"
                val asset: String
                val quote: String?
                val quoteValue: CharSequence?
                if (allAssetId != null) {
                    // With a single asset id the summary has no quote side, so quote and
                    // quoteValue are null.
                    val balanceItem = wallet.findBalance(allAssetId)
                    if (balanceItem != null) {
                        val amount = wallet.balanceValue(symbol, balanceItem.currency)
                        val formatted = NumberFormatter.format(orderUiState.formatter, amount)
                        if (formatted != null) {
                            assetValue = formatted
                        }
                    }
                    asset = allAssetId
                    quote = null
                    quoteValue = null
                } else {
                    // Without a single asset, both the symbol and the token are required
                    if (allSymbolId == null || selectedToken == null) {
                        // Returning null here drops this wallet from the result, since mapNotNull
                        // skips nulls.
                        return@mapNotNull null
                    }
                    val balanceItem = wallet.findBalance(allSymbolId)
                    assetValue = if (balanceItem != null) {
                        val amount = wallet.balanceValue(symbol, balanceItem.currency)
                        NumberFormatter.format(orderUiState.formatter, amount) ?: "0"
                    } else {
                        "0"
                    }
                    // The quote side repeats the asset lookup for the selected token and falls
                    // back to "0" in the same way.
                    val quoteItem = wallet.findBalance(selectedToken)
                    quoteValue = if (quoteItem != null) {
                        val amount = wallet.balanceValue(symbol, quoteItem.currency)
                        NumberFormatter.format(orderUiState.formatter, amount) ?: "0"
                    } else {
                        "0"
                    }
                    asset = allSymbolId
                    quote = selectedToken
                }
                // A missing wallet name becomes "Wallet", the same fallback the single-wallet
                // header uses.
                WalletSummary(
                    exchangeId = account.id,
                    walletId = wallet.id,
                    walletName = wallet.name ?: "Wallet",
                    isSelected = isSelected,
                    asset = asset,
                    quote = quote,
                    assetValue = assetValue,
                    quoteValue = quoteValue,
                    balances = balances,
                    isVisible = isVisible,
                )
            }
    }
}
