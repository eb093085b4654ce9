/*
 * Runs one of eight view-model tasks chosen by kind, reading its three loosely typed fields
 * differently in each case. Kinds 0 to 6 build a stream from a repository, session or view-model
 * source, subscribe it with handlers and add the resulting disposable to the first field's
 * disposables. The fallback case subscribes nothing and pushes one PayloadEvent to events. Every
 * field is cast per case, so a kind paired with mismatched fields fails with ClassCastException.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import com.zalveria.android.model.Success
import com.zalveria.android.util.livedata.PublishLiveData

import java.util.UUID

class SubscriptionRunnable(
    val safeModeEnabled: BaseViewModel,
    val trackerCallback: Any?,
    val payloadRetainer: Any?,
    val kind: Int
) : RunnableAction {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val disposables = (safeModeEnabled as AlertViewModel).disposables
                val viewModel = trackerCallback as AlertViewModel
                val alertRepository = viewModel.alertRepository
                val items = payloadRetainer as List<*>
                // Splits the mixed list by type into AlertUiModel ids and AdvAlertUiModel ids, and
                // elements of any other type are ignored.
                val alertIds = items.filterIsInstance<AlertUiModel>().map { it.id }
                val advAlertIds = items.filterIsInstance<AdvAlertUiModel>().map { it.id }
                disposables.add(subscribeWith((alertRepository as AlertRepositoryImpl).handleAlerts(alertIds, advAlertIds), viewModel.successHandler, viewModel.errorHandler))
            }
            1 -> {
                val disposables = safeModeEnabled.disposables
                val sessionSubject = (trackerCallback as AccountsViewModel).userManager.sessionSubject
                val liveData = payloadRetainer as MutableLiveData<Any?>
                disposables.add(subscribeFlow(sessionSubject, onNext = PostValueCallback(liveData, 0)))
            }
            2 -> {
                val disposables = safeModeEnabled.disposables
                val stateStream = (trackerCallback as ChartViewModel2).stateStream
                val liveData = payloadRetainer as PublishLiveData<Any?>
                val forwarder = LiveDataForwarder(liveData, 0)
                val disposable = stateStream.subscribe(FunctionConsumer(forwarder), Action3.onError, Action3.onComplete)
                disposables.add(disposable)
            }
            3 -> {
                val disposables = (safeModeEnabled as IndicatorLayoutViewModel).disposables
                val layoutUpdates = (trackerCallback as IndicatorLayoutViewModel).layoutUpdates
                val liveData = payloadRetainer as MutableLiveData<Any?>
                // postValue lets each layout update be emitted from any thread.
                val disposable = layoutUpdates.subscribe(FunctionConsumer(liveData::postValue), Action3.onError, Action3.onComplete)
                disposables.add(disposable)
            }
            4 -> {
                val disposables = (safeModeEnabled as InstrumentExploreViewModel).disposables
                val viewModel = trackerCallback as InstrumentExploreViewModel
                val exploreRepository = viewModel.exploreRepository
                val exchangeId = payloadRetainer as String
                // The exchange id goes both to the fetch and to the result handler, which also
                // receives the view model.
                disposables.add(subscribeSingle((exploreRepository as ExploreRepositoryImpl).fetchForExchange(exchangeId), ExploreResultHandler(viewModel, exchangeId, 1), ExploreErrorHandler(viewModel, 2)))
            }
            5 -> {
                val disposables = safeModeEnabled.disposables
                val viewModel = trackerCallback as InstrumentTabSetupViewModel
                // Only Success events from the lazily obtained session manager pass on. Each
                // selected value is then switch-mapped through a view-model callback before it
                // reaches the live data.
                val successEvents = ((viewModel.sessionManagerLazy as Lazy).value as SessionManager).sessionEvents.ofType(Success::class.java)
                val selected = TransformedStream(successEvents, StreamSelector(19), 2)
                val switched = selected.switchMap(SwitchMapFunction(ViewModelCallback(viewModel, 8)))
                val liveData = payloadRetainer as MutableLiveData<Any?>
                disposables.add(subscribeFlow(switched, onNext = PostValueCallback(liveData, 1)))
            }
            6 -> {
                val disposables = (safeModeEnabled as TotpViewModel).disposables
                val viewModel = trackerCallback as TotpViewModel
                val totpRepository = viewModel.totpRepository
                // toInt throws NumberFormatException for a non-integer payload before any request
                // starts.
                val code = (payloadRetainer as String).toInt()
                val request = totpRepository.api.fetch()
                // The fetch result is mapped through the repository with the code and passed
                // through a response check. It is then reduced to a completable that notifies the
                // view model on completion.
                val mapped = MappedSingle(request, FunctionAdapter(RepositoryCallback(totpRepository, code, 2), 8), 0)
                val checked = TransformedSingle(mapped, FunctionWrapper(ResponseCallback(17), 27), 2)
                val completable = SingleCompletable(checked, 6)
                val withCompletion = completable.doOnComplete(ActionCallback(viewModel, 5))
                disposables.add(subscribeCompletable(withCompletion, ViewModelCallback(viewModel, 16), ErrorConsumer(viewModel, 12)))
            }
            else -> {
                val events = (safeModeEnabled as EventViewModel).events
                val id = trackerCallback as UUID
                val payload = payloadRetainer as EventPayload
                // The event pairs the UUID with the payload and is emitted immediately.
                events.accept(PayloadEvent(id, payload))
            }
        }
    }
}
