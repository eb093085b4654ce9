/*
 * Turns the balance pushes of one exchange account into the rows of its balance tab. balances
 * combines three streams: the repository's pushes, the shared visibility setting and the set of
 * folded wallets. A change in any of them rebuilds every row, and toggle feeds the third stream.
 * rows lays out each wallet as a header followed by its balance rows, which balances builds with
 * each asset's share, colour and formatted amounts. The last push that had data is kept, so a
 * later failed push still shows wallets beneath an error row.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.android.feature.account.core.data.model.BalanceDto
import com.zalveria.android.feature.account.details.presentation.model.BalanceUiModel
import com.zalveria.android.feature.account.core.data.model.WalletDto
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.mapData
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.toLiveData
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

/**
 * The balance tab of an account's details (AssetFragment): the account's balances as the server
 * pushes them (subUserBalanceReq), each wallet's header and a row per asset of it, shown or masked
 * by the shared balance setting.
 */
class AssetViewModel(
    private val xid: UUID,
    private val exchangeId: String,
    balanceRepository: BalanceRepository,
    balanceStorage: BalanceStorage,
    private val decimalFormatter: DecimalFormatter,
) : BaseViewModel() {

    /** The ids of the wallets whose balances are folded away. */
    private val collapsedWallets = BehaviorSubject.createDefault(emptySet<String>())

    /** The balances last pushed, shown under the error when a later push fails. */
    private var lastBalances: BalanceDto? = null

    /**
     * combineLatest emits only after all three sources have emitted once. collapsedWallets starts
     * with an empty set, so only the repository and the visibility setting hold back the first
     * rows.
     */
    val balances: LiveData<Resource<List<BalanceDetailsUiModel>>> = Observables.combineLatest(
        balanceRepository.observeBalances(exchangeId, xid),
        balanceStorage.balanceVisibleObservable,
        collapsedWallets,
    ) { balances, visible, collapsed ->
        balances.data?.let { lastBalances = it }
        val last = lastBalances
        // A failure that comes after some earlier push with data keeps the Failure type. Its rows
        // are an ErrorUiModel first, then the wallets of the remembered push. With nothing
        // remembered, mapData handles the failure as it is.
        if (balances is Failure && last != null) {
            Failure(balances.throwable, listOf<BalanceDetailsUiModel>(ErrorUiModel(balances.throwable)) + rows(last, visible, collapsed))
        } else {
            balances.mapData { rows(it, visible, collapsed) }
        }
    }.toLiveData()

    /** Folds a wallet's balances away, or shows them again. */
    fun toggle(row: BalanceDetailsUiModel.Expandable) {
        // Only wallet headers fold; any other Expandable row is ignored.
        if (row !is WalletUiModel) return
        val collapsed = collapsedWallets.value.orEmpty()
        // The wallet's id is added to or removed from the set, and the new set re-runs the
        // combine, which rebuilds the rows with that wallet folded or unfolded.
        collapsedWallets.onNext(if (row.id in collapsed) collapsed - row.id else collapsed + row.id)
    }

    /** Each wallet's header, then its balances unless it is folded. */
    private fun rows(dto: BalanceDto, visible: Boolean, collapsed: Set<String>): List<BalanceDetailsUiModel> =
        dto.wallets.orEmpty().flatMap { wallet ->
            val id = wallet.id ?: wallet.name.orEmpty()
            val assets = balances(dto, wallet, visible)
            // The header's total sums the target-asset totals and skips balances that have none;
            // for example, 1.5 and 2.5 plus one missing total give 4.0.
            val total = wallet.balances.orEmpty().mapNotNull { it.targetAssetBalance?.total }.fold(BigDecimal.ZERO, BigDecimal::add)
            // Wallets are keyed by id, or by name when the id is null, so wallets without ids that
            // share a name fold together.
            val expanded = id !in collapsed
            val header = WalletUiModel(id, wallet.name, assets.size, format(total), dto.targetAsset, assets, expanded, visible)
            // A folded wallet still emits its header, which carries its assets and their count.
            listOf<BalanceDetailsUiModel>(header) + if (expanded) assets else emptyList()
        }

    private fun balances(dto: BalanceDto, wallet: WalletDto, visible: Boolean): List<BalanceUiModel> =
        wallet.balances.orEmpty().let { balances ->
            val targetTotals = balances.mapNotNull { it.targetAssetBalance?.total }
            // This is the same sum as the header's total and is the divisor for each asset's
            // share.
            val walletTotal = targetTotals.fold(BigDecimal.ZERO, BigDecimal::add)
            balances.mapIndexed { index, item ->
                val source = item.sourceAssetBalance
                val target = item.targetAssetBalance
                val asset = item.asset.orEmpty()
                // The share is the target total times 100 divided by the wallet total, to two
                // places with HALF_UP; 1 of 3 gives 33.33. It is null when the wallet total is
                // zero or the balance has no target total.
                val percent = target?.total?.takeIf { walletTotal.signum() != 0 }
                    ?.multiply(BigDecimal(100))?.divide(walletTotal, 2, RoundingMode.HALF_UP)
                // hasDuplicates counts rows of the same asset within this wallet, and
                // biggestTotalInWallet is null when no balance has a target total. The colour
                // cycles through PALETTE by row index, so the ninth asset reuses the first colour.
                BalanceUiModel(
                    assetId = asset,
                    balanceId = item.id ?: asset,
                    xid = xid,
                    exchangeId = exchangeId,
                    asset = asset,
                    targetAsset = dto.targetAsset,
                    wallet = wallet.id ?: wallet.name.orEmpty(),
                    description = item.description.orEmpty(),
                    closeable = item.closeable == true,
                    hasDuplicates = balances.count { it.asset == item.asset } > 1,
                    isToken = item.tokenAccount != null,
                    verification = item.verification,
                    isBalanceVisible = visible,
                    totalPercent = percent,
                    totalPercentFormatted = percent?.let { decimalFormatter.format(it, 2) },
                    biggestTotalInWallet = targetTotals.maxOrNull(),
                    total = source?.total,
                    available = source?.available,
                    frozen = source?.frozen,
                    loaned = source?.loaned,
                    borrowed = source?.borrowed,
                    withdrawing = source?.withdrawing,
                    depositing = source?.depositing,
                    unsettled = source?.unsettled,
                    totalFormatted = source?.total?.let(::format),
                    availableFormatted = source?.available?.let(::format),
                    frozenFormatted = source?.frozen?.let(::format),
                    loanedFormatted = source?.loaned?.let(::format),
                    borrowedFormatted = source?.borrowed?.let(::format),
                    withdrawingFormatted = source?.withdrawing?.let(::format),
                    depositingFormatted = source?.depositing?.let(::format),
                    unsettledFormatted = source?.unsettled?.let(::format),
                    targetTotal = target?.total,
                    targetTotalFormatted = target?.total?.let(::format),
                    targetAvailableFormatted = target?.available?.let(::format),
                    targetFrozenFormatted = target?.frozen?.let(::format),
                    targetLoanedFormatted = target?.loaned?.let(::format),
                    targetBorrowedFormatted = target?.borrowed?.let(::format),
                    targetWithdrawingFormatted = target?.withdrawing?.let(::format),
                    targetDepositingFormatted = target?.depositing?.let(::format),
                    targetUnsettledFormatted = target?.unsettled?.let(::format),
                    lastInWallet = index == balances.lastIndex,
                    color = PALETTE[index % PALETTE.size].value,
                )
            }
        }

    private companion object {
        /** The assets' colours in a wallet's histogram, in the assets' order. */
        val PALETTE = listOf(Color.Blue4, Color.Orange4, Color.Green4, Color.Violet4, Color.Cyan4, Color.Red4, Color.Yellow4, Color.Gray5)
    }

    /**
     * Every amount goes through formatDecimal; only the share uses the two-digit format.
     */
    private fun format(value: BigDecimal): CharSequence = decimalFormatter.formatDecimal(value)
}
