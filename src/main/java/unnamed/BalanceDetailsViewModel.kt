/*
 * Builds the balance row for one instrument on its details screen. On construction it takes the
 * first instrument snapshot on the io scheduler. It then observes the trading account and switches
 * to that account's balance stream. Results reach uiState through postValue, because they arrive
 * off the main thread. Every subscription goes into disposables.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.android.util.toLiveData
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

import com.zalveria.android.feature.account.core.data.model.BalanceDto
import com.zalveria.android.feature.account.list.domain.model.AccountListItem
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import io.reactivex.Observable
import java.math.BigDecimal
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.mapData
import com.zalveria.android.model.success
import com.zalveria.android.util.formatter.DecimalFormatter

import java.util.UUID

public class BalanceDetailsViewModel(
      public val accountId: UUID?,
      public val instrumentId: InstrumentId,
      public val instrumentRepository: InstrumentRepository,
      public val accountRepository: AccountRepository,
      public val balanceRepository: BalanceRepository,
      public val decimalFormatter: DecimalFormatter
) : BaseViewModel() {
   public val mutableUiState: MutableLiveData<Any> = MutableLiveData()
   /**
    * Exposes the same MutableLiveData instance as mutableUiState, not a copy.
    */
   public val uiState: MutableLiveData<Any> = mutableUiState

   /** Whether balances are shown or masked, the setting that the account screens share. */
   public val balanceStorage: Lazy<BalanceStorage> = inject()

   /**
    * Reading balanceStorage.value resolves the lazy injection while the view model is being
    * constructed.
    */
   public val balanceVisible: LiveData<Boolean> = balanceStorage.value.balanceVisibleObservable.toLiveData()

   init {
      val instrument = instrumentRepository.observeSnapshot(instrumentId).subscribeOn(Schedulers.io()).success()
      // Only the first snapshot is used. An error is swallowed by the empty handler, so uiState
      // then never gets a value.
      val subscription = instrument.take(1).subscribe({ onInstrumentLoaded(it) }, {})
      disposables.add(subscription)
   }

   /**
    * The row of the account that trades this instrument (the given one, else the exchange's
    * default): its name and colour, and its balances of the instrument's two currencies summed over
    * its wallets, as they are pushed. Without such an account the row's state is the Failure that
    * hides it.
    */
   fun onInstrumentLoaded(snapshot: InstrumentSnapshotModel) {
      disposables.add(
         accountRepository.observeAccount(instrumentId.exchange, accountId).switchMap { account ->
            val item = account.data
            // switchMap drops the previous balance stream whenever the account emits again. A
            // non-Success or empty account is mapped with null balances instead.
            if (account !is Success || item == null) {
               Observable.just(account.mapData { toUiModel(it, snapshot, null) })
            } else {
               balanceRepository.observeBalances(instrumentId.exchange, item.xid)
                  .map { balances -> Success(toUiModel(item, snapshot, balances.data)) }
            }
         }.subscribe({ uiState.postValue(it) }, { uiState.postValue(Failure<InstrumentBalanceUiModel>(it)) })
      )
   }

   private fun toUiModel(account: AccountListItem, snapshot: InstrumentSnapshotModel, balances: BalanceDto?): InstrumentBalanceUiModel {
      // Returns null when balances or currency are missing. Otherwise it sums the total of every
      // wallet balance in that asset, skipping null totals. For example, 1.5 and 2 give 3.5, and
      // no match gives a formatted zero.
      fun amount(currency: String?): CharSequence? {
         if (balances == null || currency == null) return null
         val totals = balances.wallets.orEmpty().flatMap { it.balances.orEmpty() }
            .filter { it.asset == currency }
            .mapNotNull { it.sourceAssetBalance?.total }
         return decimalFormatter.formatDecimal(totals.fold(BigDecimal.ZERO, BigDecimal::add))
      }
      // isVisible is always true here, while hiding is signalled through the Failure state.
      return InstrumentBalanceUiModel(
         xid = account.xid,
         accountName = account.name,
         isVisible = true,
         walletName = account.exchangeName,
         baseAmount = amount(snapshot.firstCur),
         baseCurrency = snapshot.firstCur,
         quoteAmount = amount(snapshot.secondCur),
         quoteCurrency = snapshot.secondCur,
         accountColor = account.color,
      )
   }
}
