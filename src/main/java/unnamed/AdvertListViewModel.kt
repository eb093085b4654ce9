/*
 * Builds the advert list screen state by combining connected exchanges, credential metadata and
 * the search query through AdvertListCombiner. It also exposes connected exchanges on their own
 * and starts a deferred locale repository request at construction.
 */
package unnamed

import androidx.lifecycle.LiveData

import com.zalveria.android.util.toLiveData

class AdvertListViewModel(
        exchangeRepository: ExchangeRepository,
        val advertRepository: AdvertProvider,
        helpCenterRepository: LocaleRepository,
        credsMetaRepository: CredsMetaRepository,
) : BaseViewModel() {
    val searchQuery = bs0.H("")

    val state: LiveData<*>

    val exchanges: LiveData<*>

    init {
        // This cast needs the concrete ExchangeRepositoryImpl, and any other implementation fails
        // here with ClassCastException.
        val repository = exchangeRepository as ExchangeRepositoryImpl
        val combined = at6.i(
            repository.observeConnected(),
            credsMetaRepository.credsMeta,
            searchQuery,
            AdvertListCombiner(this)
        )
        // Runs the view model action when the subscription is disposed
        state = LifecycleObservable(combined, RxFunctions.emptyConsumer, ViewModelAction(this, 1), 2).toLiveData()

        exchanges = repository.observeConnected().toLiveData()

        // Subscribes to the deferred help center request
        val helpCenter = helpCenterRepository as LocaleRepositoryImpl
        RxSubscribers.subscribeCompletable(
            DeferredCompletable(LocaleRepositorySupplier(helpCenter, 1), 2),
            null,
            null,
            3
        )
    }
}
