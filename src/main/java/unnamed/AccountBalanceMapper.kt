/*
 * Turns account balances into reactive pipelines, and the mode picks which step runs. Mode 0
 * resolves a list of balances. Each balance goes through mode 3, which loads its wallets by xid.
 * The wallets then go through the else branch, which resolves each wallet with mode 1. Mode 1 zips
 * two Room queries, and its unsettled rows are mapped by mode 2. Every nested step gets a new
 * instance that shares the same repository.
 */
package unnamed

import androidx.room.RxRoom

import com.zalveria.android.feature.account.core.data.model.BalanceEntity
import com.zalveria.android.feature.account.core.data.model.UnsettledEntity
import com.zalveria.android.feature.account.core.data.model.WalletEntity
import com.zalveria.android.model.entities.InstrumentId

class AccountBalanceMapper(
   @JvmField val repository: BalanceRepositoryImpl,
   @JvmField val mode: Int
) : Function1<Any?, Any?> {
   /**
    * The expected type of p1 depends on mode, and a mismatch throws ClassCastException at the
    * cast.
    */
   override fun invoke(p1: Any?): Any? {
      when (mode) {
         0 -> {
            val balances = p1 as List<*>
            // resolves every balance one after another and collects the results
            val source = ObservableSources.fromIterable(balances)
            // concatMapSingle subscribes to one balance's Single at a time, so results keep the
            // input order.
            val resolved = ConcatMapSingleObservable(source, RxFunctionAdapter(AccountBalanceMapper(repository, 3), 24), 2)
            val collector = BiConsumerAdapter(RxFunctionAdapter(AccountFunctions(2), 25), 22)
            // Each resolved result is added, through the collector, to the collection from
            // ListSupplier. The Single emits once the source completes.
            return CollectSingle(resolved, ListSupplier.INSTANCE, collector)
         }
         1 -> {
            val wallet = p1 as WalletEntity
            val repository = this.repository
            val balanceDao = repository.walletBalanceDao as WalletBalanceDaoImpl
            val balances = RxRoom.createSingle(balanceDao.db, true, false, XidWalletQuery(wallet.xid, wallet.id, 9))
            val mappedBalances = SingleOperator(balances, RxFunctionAdapter(AccountFunctions(repository), 21), 1)
            val unsettledDao = repository.unsettledDao as UnsettledDaoImpl
            val unsettled = RxRoom.createSingle(unsettledDao.db, true, false, XidWalletQuery(wallet.xid, wallet.id, 8))
            val mappedUnsettled = SingleOperator(unsettled, RxFunctionAdapter(AccountBalanceMapper(repository, 2), 22), 1)
            // The zip emits only after both queries succeed, and the error of either one fails the
            // whole Single.
            return RxSingle.zip(mappedBalances, mappedUnsettled, ZipFunction(4, repository, wallet))
         }
         2 -> {
            val unsettled = p1 as List<*>
            // Gives one UnsettledBalance per entity, in the same order, so an empty list gives an
            // empty list.
            return unsettled.map { item ->
               val entity = item as UnsettledEntity
               val instrumentId = InstrumentId(entity.exchangeId, entity.symbolId)
               val baseAmount = entity.baseAmount
               // A null amount is shown as "0", while the raw amount passed on below stays null.
               val baseAmountFormatted: CharSequence = baseAmount?.let {
                  DecimalFormats.format(repository.decimalFormatter, it, null, false, null, false, 30, null)
               } ?: "0"
               val quoteAmount = entity.quoteAmount
               val quoteAmountFormatted: CharSequence = quoteAmount?.let {
                  DecimalFormats.format(repository.decimalFormatter, it, null, false, null, false, 30, null)
               } ?: "0"
               UnsettledBalance(
                  instrumentId,
                  baseAmountFormatted,
                  quoteAmountFormatted,
                  entity.exchangeName,
                  entity.symbolTitle,
                  entity.symbolSubtitle,
                  entity.baseAsset,
                  entity.quoteAsset,
                  baseAmount,
                  quoteAmount
               )
            }
         }
         3 -> {
            val balance = p1 as BalanceEntity
            val repository = this.repository
            val walletDao = repository.walletDao as WalletDaoImpl
            // loads the account's wallets, resolves each of them and combines the result with the balance
            val wallets = RxRoom.createSingle(walletDao.db, true, false, XidQuery(balance.xid, 29))
            // Mode 4 falls into the else branch, which resolves every wallet of the account.
            val resolvedWallets = SingleOperator(wallets, RxFunctionAdapter(AccountBalanceMapper(repository, 4), 19), 0)
            // The wallet results are combined with the balance captured in AccountEntityFunction.
            return SingleOperator(resolvedWallets, RxFunctionAdapter(AccountEntityFunction(6, repository, balance), 26), 1)
         }
         else -> {
            val wallets = p1 as List<*>
            val source = ObservableSources.fromIterable(wallets)
            val resolved = ConcatMapSingleObservable(source, RxFunctionAdapter(AccountBalanceMapper(repository, 1), 20), 2)
            ObjectChecks.verifyPositive(16, "capacityHint")
            // Gathers each wallet's result into one list, emitted after the last wallet completes.
            return ToListSingle(resolved)
         }
      }
   }
}
