/*
 * Provides three mapping functions for the wallet view model, picked by caseIndex. They report
 * settled assets, turn a settle result into a TransactionResultUiModel, and build a stream that
 * derives that model from the observed account.
 */
package unnamed

import java.util.UUID
import kotlin.Unit
import kotlin.text.Charsets

class ResultUiModelMapper(
    @JvmField val viewModel: WalletViewModel2,
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // When a payload is present, it is sent to analytics as UTF-8 bytes; the case then
            // returns Unit.
            0 -> {
                (p1 as AssetsSettledModel).payload?.let { payload ->
                    viewModel.analyticsHandler.onWalletAssetsSettled(payload.toByteArray(Charsets.UTF_8))
                }
                Unit
            }

            1 -> {
                val settleResult = p1 as SettleResult
                TransactionResultUiModel(settleResult.transactionIds, settleResult.attributes.formatAttributes(viewModel.decimalFormatter))
            }

            else -> {
                val resultUiModel = p1 as TransactionResultUiModel
                val accountRepository = viewModel.accountRepository
                val accountId: UUID = viewModel.accountId
                val account = (accountRepository as AccountRepositoryImpl).observeAccount(accountId)
                // PeekSource attaches case 0 of a new mapper to the account stream, and
                // MappedSource applies the ResultMapping built from the model. The model, checked
                // non-null, is passed to FallbackSource as its default value.
                val settledCallback = ResultUiModelMapper(viewModel, 0)
                val settledConsumer = CallbackConsumer(settledCallback, 21)
                val withSettledCallback = PeekSource(account, RxDefaults.EMPTY_CONSUMER, settledConsumer, RxDefaults.EMPTY_ACTION)
                val resultMapping = ResultMapping(resultUiModel, 26)
                val mapFunction = MapFunction(resultMapping, 27)
                val mapped = MappedSource(withSettledCallback, mapFunction, 1)
                NullChecks.requireNonNull(resultUiModel, "defaultValue is null")
                FallbackSource(3, mapped, resultUiModel)
            }
        }
}
