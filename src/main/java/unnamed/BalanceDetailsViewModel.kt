package unnamed

import androidx.lifecycle.MutableLiveData

import com.zalveria.android.model.entities.InstrumentId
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
      val instrument = instrumentRepository.instrument(instrumentId)
      val onInstrumentLoaded = ViewModelFunctionReference(
         1, this, BalanceDetailsViewModel::class.java, "onInstrumentLoaded",
         "onInstrumentLoaded(Lcom/zalveria/android/feature/instrument/domain/InstrumentSnapshotModel;)V", 0, 8
      )
      // Errors from the instrument stream are ignored, so onInstrumentLoaded runs only for emitted
      // snapshots. The subscription is added to disposables so it ends with the view model.
      val subscription = RxSubscriptions.subscribe(instrument, RxErrorHandlers.ignoreError, onInstrumentLoaded)
      disposables.add(subscription)
   }
}
