/*
 * Exposes account-list and portfolio data to the UI as LiveData. It owns the action sink that
 * feeds the lazily built account list loop, and it maps each emission of the repository's
 * portfolio total to an AssetsInBtcUiModel.
 */
package unnamed

import android.content.Context
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.toLiveData
import io.reactivex.subjects.BehaviorSubject

class AccountPortfolioViewModel(
    private val context: Context,
    accountListLoopFactory: AccountListLoopFactory,
    portfolioRepository: PortfolioRepository,
    private val decimalFormatter: DecimalFormatter
) : BaseViewModel() {

    val accountListSubject = ActionEventSink<ResourceAction>()

    private val refreshSubject = BehaviorSubject.create<Boolean>()

    /**
     * skip(0) passes every item through, so a late observer still gets the subject's latest value,
     * which BehaviorSubject replays.
     */
    val refreshEvents = refreshSubject.skip(0).toLiveData()

    /**
     * The loop is built on first access and receives the same sink instance that is exposed as
     * accountListSubject.
     */
    val accountListLoop by lazy {
        AccountListWidgetLoop(
            accountListSubject = accountListSubject,
            context = context,
            accountListLoopFactory = accountListLoopFactory
        )
    }

    val portfolioValues = portfolioRepository.allPortfoliosAmount
        .map { AssetsInBtcUiModel(it) }
        .toLiveData()
}
