package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionDto
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.util.UUID

/**
 * The transaction list's transactions of the wallet account [xid] (of [asset] only, if given), as
 * TransactionListFragment shows them (MappingFunction case 26 builds it with the fragment's asset
 * and xid): the newest page as the server pushes it, then the older pages the "show more" row
 * asks for, newest first. The selection is what the fragment's action mode clears.
 */
class TransactionViewModel(
    private val asset: String?,
    private val xid: UUID,
    private val transactionRepository: TransactionRepository,
    private val decimalFormatter: DecimalFormatter,
    private val dateFormatter: DateFormatter,
) : BaseViewModel() {

    val transactions = MutableLiveData<Resource<List<TransactionModel>>>(Loading())

    private var newest: List<TransactionModel> = emptyList()
    private var older: List<TransactionModel> = emptyList()
    private var loadingMore = false
    private val selection = mutableSetOf<String>()
    private var selectionMode = false

    init {
        disposables.add(
            transactionRepository.observeTransactions(xid, asset)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { update ->
                        newest = models(update)
                        publish()
                    },
                    onError = { e -> transactions.value = Failure(e, transactions.value?.data) },
                )
        )
    }

    /** Asks the page older than the last transaction shown, and adds it below. */
    fun onMoreClicked() {
        val shown = transactions.value?.data ?: return
        if (loadingMore) return
        loadingMore = true
        transactions.value = Loading(shown)
        compositeDisposable.add(
            transactionRepository.getTransactions(xid, asset, shown.lastOrNull()?.id)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally { loadingMore = false }
                .subscribe(
                    { page ->
                        older = older + models(page)
                        publish()
                    },
                    { e -> transactions.value = Failure(e, shown) },
                )
        )
    }

    fun clearSelection() {
        selection.clear()
    }

    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
    }

    private fun models(update: TransactionUpdate): List<TransactionModel> =
        update.transactions.orEmpty().filterIsInstance<TransactionDto>().mapNotNull { it.toModel(xid, decimalFormatter, dateFormatter) }

    private fun publish() {
        val ids = newest.mapTo(HashSet()) { it.id }
        transactions.value = Success(newest + older.filter { it.id !in ids })
    }
}
