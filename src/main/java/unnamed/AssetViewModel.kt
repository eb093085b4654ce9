package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.android.feature.account.core.data.model.BalanceDto
import com.zalveria.android.feature.account.details.presentation.model.BalanceUiModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.toLiveData
import io.reactivex.rxkotlin.Observables
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

/**
 * The balance tab of an account's details (AssetFragment): the account's balances as the server
 * pushes them (subUserBalanceReq), one row per asset of each wallet, shown or masked by the shared
 * balance setting.
 */
class AssetViewModel(
    private val xid: UUID,
    private val exchangeId: String,
    balanceRepository: BalanceRepository,
    balanceStorage: BalanceStorage,
    private val decimalFormatter: DecimalFormatter,
) : BaseViewModel() {

    val balances: LiveData<Resource<List<BalanceUiModel>>> = Observables.combineLatest(
        balanceRepository.observeBalances(exchangeId, xid),
        balanceStorage.balanceVisibleObservable,
    ) { balances, visible -> balances.mapData { rows(it, visible) } }
        .toLiveData()

    private fun rows(dto: BalanceDto, visible: Boolean): List<BalanceUiModel> =
        dto.wallets.orEmpty().flatMap { wallet ->
            val balances = wallet.balances.orEmpty()
            val targetTotals = balances.mapNotNull { it.targetAssetBalance?.total }
            val walletTotal = targetTotals.fold(BigDecimal.ZERO, BigDecimal::add)
            balances.mapIndexed { index, item ->
                val source = item.sourceAssetBalance
                val target = item.targetAssetBalance
                val asset = item.asset.orEmpty()
                val percent = target?.total?.takeIf { walletTotal.signum() != 0 }
                    ?.multiply(BigDecimal(100))?.divide(walletTotal, 2, RoundingMode.HALF_UP)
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
                    totalPercentFormatted = percent?.let { decimalFormatter.formatSharePercent(it) },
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
                    color = 0,
                )
            }
        }

    private fun format(value: BigDecimal): CharSequence = decimalFormatter.formatDecimal(value)
}
