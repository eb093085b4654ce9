package unnamed

import androidx.lifecycle.MutableLiveData

import com.zalveria.android.model.Failure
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
    * Exposes the same instance as mutableUiState, so writes to either one reach every observer.
    */
   public val uiState: MutableLiveData<Any> = mutableUiState

   init {
      val instrument = instrumentRepository.observeSnapshot(instrumentId).subscribeOn(Schedulers2.IO).success()
      // Errors from the instrument stream are ignored, so onInstrumentLoaded runs only for emitted
      // snapshots. The subscription is added to disposables so it ends with the view model.
      val subscription = instrument.take(1).subscribe({ onInstrumentLoaded(it) }, {})
      disposables.add(subscription)
   }

   /**
    * The row of the account that trades this instrument (the given one, else the exchange's
    * default): its name and colour. Without such an account the row's state is the Failure that
    * hides it.
    */
   fun onInstrumentLoaded(snapshot: InstrumentSnapshot) {
      disposables.add(
         accountRepository.observeAccount(instrumentId.exchange, accountId).subscribe({ account ->
            uiState.postValue(account.mapData {
               InstrumentBalanceUiModel(
                  xid = it.xid,
                  accountName = it.name,
                  isVisible = true,
                  walletName = it.exchangeName,
                  baseAmount = null,
                  baseCurrency = snapshot.firstCur,
                  quoteAmount = null,
                  quoteCurrency = snapshot.secondCur,
                  accountColor = it.color,
               )
            })
         }, { uiState.postValue(Failure<InstrumentBalanceUiModel>(it)) })
      )
   }
}
