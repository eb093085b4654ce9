/*
 * Subscribes one of four reactive sources, chosen by id, and passes what it emits into the shared
 * MutableLiveData through LiveDataUpdater wrappers. Each subscription is added to the view model's
 * disposables, so its lifetime follows that container. Case 0 combines four streams from the chart
 * settings view model. Cases 1 and 2 forward both values and errors to the live data. Any other
 * id, including negative ones, forwards the data repository value wrapped by singleSuccess.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.network.websocket.polling.event.PopularPairsRequest
import com.zalveria.android.network.websocket.polling.event.PopularPairsResponse

class DataLoadRunnable(
    val viewModel: BaseViewModel,
    val chartSettingsViewModel: ChartSettingsViewModel,
    val mutableLiveData: MutableLiveData<Any>,
    // Selects which source is subscribed into mutableLiveData
    val id: Int,
) : RunAction {

    override fun run() {
        when (id) {
            0 -> {
                val disposables = viewModel.disposables
                val settings = chartSettingsViewModel
                // combineLatest emits nothing until each of these four streams has emitted at
                // least once, and then emits again whenever any one of them changes.
                val status = settings.statusRepository.value.observeStatus()
                val connected = settings.connectionRepository.value.observeConnected(null)
                // The cast requires pollingRepository to be a PollingRepositoryImpl; any other
                // implementation throws ClassCastException here.
                val popularPairs = (settings.pollingRepository as PollingRepositoryImpl).client
                    .send(PopularPairsRequest(12))
                    .cast(PopularPairsResponse::class.java)
                    .map(FunctionWrapper(PopularPairsMapper(0), 28))
                    .toObservable()
                // Single.fromCallable runs the callable only when the combined stream is
                // subscribed, and it emits a single item.
                val remoteConfig = Single.fromCallable(ValueCallable(settings.remoteConfigHolder.value, 6))
                    .toObservable()
                disposables.add(
                    Observable.combineLatest(
                        status,
                        connected,
                        popularPairs,
                        remoteConfig,
                        ChartSettingsCombiner(settings)
                    ).subscribeBy(
                        onError = ErrorHandlers.DEFAULT,
                        onNext = LiveDataUpdater(mutableLiveData, 2)
                    )
                )
            }
            // Errors go to the live data instead of a default handler, so observers receive both
            // outcomes.
            1 -> viewModel.disposables.add(
                chartSettingsViewModel.updatesRepository.value.updates.subscribeBy(
                    onError = LiveDataUpdater(mutableLiveData, 3),
                    onNext = LiveDataUpdater(mutableLiveData, 4)
                )
            )
            2 -> viewModel.disposables.add(
                chartSettingsViewModel.eventsHolder.events.subscribeBy(
                    onError = LiveDataUpdater(mutableLiveData, 5),
                    onNext = LiveDataUpdater(mutableLiveData, 6)
                )
            )
            else -> viewModel.disposables.add(
                singleSuccess(chartSettingsViewModel.dataRepository.value.data).toObservable().subscribeBy(
                    onError = ErrorHandlers.DEFAULT,
                    onNext = LiveDataUpdater(mutableLiveData, 7)
                )
            )
        }
    }
}
