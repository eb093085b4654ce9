/*
 * View model that merges exchange, instrument, user and account streams into one LiveData, hands
 * out distinct ids for Epoxy spacer models, and logs analytics screens. The combined stream emits
 * only after each of the four sources has emitted at least once. Logging with an instrument loads
 * it on the io scheduler and is tied to the view model's disposable.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import com.airbnb.epoxy.EpoxyModel
import com.zalveria.android.feature.order.constructor.v3.data.OrderConstructorStorage
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.success
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.toLiveData

class OrderConstructorViewModel(
        instrumentId: InstrumentId,
        private val context: Context,
        private val exchangeRepository: ExchangeRepository,
        private val instrumentRepository: InstrumentRepository,
        private val userManager: UserManager,
        private val accountRepository: AccountRepository,
        private val decimalFormatter: DecimalFormatter,
        private val orderConstructorStorage: OrderConstructorStorage
) : BaseViewModel() {

    /**
     * spaceModel increments this on each call, so the first spacer gets id 0, the next gets 1, and
     * so on.
     */
    private var modelCounter = 0L

    /**
     * The repository casts require the Impl classes; any other implementation throws
     * ClassCastException when the view model is constructed.
     */
    val liveData: LiveData<*> = Observable.combineLatest(
            (exchangeRepository as ExchangeRepositoryImpl).fetchForExchange(instrumentId.exchange).toObservable(),
            instrumentRepository.getInstrument(instrumentId).toObservable(),
            userManager.userObservable.success(),
            (accountRepository as AccountRepositoryImpl).observeAccounts(),
            Function4 { exchange: Any, instrument: Any, user: Any, accounts: Any ->
                ""
            }
    ).toLiveData()

    companion object {

        //region Model builders

        @JvmStatic
        fun spaceModel(g: OrderConstructorViewModel): EpoxyModel<*> = SpaceModel_(0).id(SpaceModel_::class.qualifiedName, g.modelCounter++)

        //endregion
    }

    override fun trackScreen(
            instrumentId: InstrumentId?,
            screen: Analytics.Screen
    ) {
        if (instrumentId != null) {
            // blockingGet runs inside fromAction on the io scheduler, which keeps the caller's
            // thread free. The empty error handler drops the log if the lookup fails.
            val subscription = Completable.fromAction {
                context().logScreen(screen, instrumentRepository.getInstrument(instrumentId).blockingGet())
            }
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, {})
            // Clearing the view model disposes of this subscription and cancels a pending log.
            disposable.add(subscription)
            return
        }
        // Without an instrument, the screen is logged at once on the calling thread.
        context().logScreen(screen)
    }
}
