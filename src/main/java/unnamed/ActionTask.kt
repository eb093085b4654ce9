/*
 * Runs one of five RxJava pipelines chosen by the action code, casting the untyped constructor
 * arguments to whatever each branch needs. Each branch adds its subscription to the disposables of
 * the view model passed as viewModel. Handlers and repositories come from the one passed as
 * screenEventTracker. Branches 0 and 1 split a list of UI items into alert ids and advanced-alert
 * ids and push one color or status change for both id sets through Completables.combine. Branches
 * 2 and 3 load instrument data, and the last branch forwards screen states into a MutableLiveData.
 * Arguments of the wrong type for the chosen branch fail their casts with ClassCastException.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.retryOnceIf

// Runs one of several view model actions, selected by [action].
class ActionTask(
    val viewModel: AnalyticsViewModel,
    val screenEventTracker: AnalyticsViewModel,
    val accountSet: Any?,
    val observer: Any?,
    val action: Int
) : CompletionAction
{
    override fun run() {
        // Only 0 to 3 have their own branch; every other value, negative ones included, falls
        // through to the screen-state branch instead of failing.
        when(action) {
            0 -> {
                val compositeDisposable = (viewModel as AlertListViewModel).disposables
                val alertListViewModel = screenEventTracker as AlertListViewModel
                val interactor = alertListViewModel.alertRepository
                val items = accountSet as List<*>
                // filterIsInstance drops items of any other type, so a list of [AlertUiModel id a,
                // AdvAlertUiModel id b, some other item] yields [a] for alerts and [b] for
                // advanced alerts.
                val forceForAlerts = items.filterIsInstance<AlertUiModel>().map { it.id }
                val forceForAdvAlerts = items.filterIsInstance<AdvAlertUiModel>().map { it.id }
                val subject = observer as Color
                val screen = Analytics.Screen.AlertList
                val repository = interactor as AlertRepositoryImpl
                val alertsSource = repository.alertsSource as AlertsSourceImpl
                val alertsUpdate = alertsSource.getAlerts(forceForAlerts)
                    .flatMapCompletable(AlertColorUpdate(repository, subject, screen, 0))
                val advAlertsUpdate = alertsSource.getAlerts(forceForAdvAlerts)
                    .flatMapCompletable(AlertColorUpdate(repository, subject, screen, 1))
                val result = Completables.combine(alertsUpdate, advAlertsUpdate)
                    .toSingleDefault(Success(Unit))
                compositeDisposable.add(
                    result.applyLoadingAndDefaultErrorHandling(alertListViewModel.errorHandler, alertListViewModel.successHandler))
            }

            1 -> {
                val compositeDisposable = (viewModel as AlertListViewModel).disposables
                val alertListViewModel = screenEventTracker as AlertListViewModel
                val interactor = alertListViewModel.alertRepository
                val items = accountSet as List<*>
                val forceForAlerts = items.filterIsInstance<AlertUiModel>().map { it.id }
                val forceForAdvAlerts = items.filterIsInstance<AdvAlertUiModel>().map { it.id }
                val subject = observer as AlertStatus
                val repository = interactor as AlertRepositoryImpl
                val statusSource = repository.alertStatusSource as AlertStatusSource
                // Each side reads the current accounts, applies the status to its own id list, is
                // retried through retryOnceIf with AlertStatusCallbacks.shouldRetry, then logged
                // on error; ignoreElement keeps only completion or failure.
                val alertsUpdate = statusSource.accounts().current()
                    .flatMap(AlertStatusUpdate(statusSource, forceForAlerts, subject, 1))
                    .retryOnceIf(AlertStatusCallbacks.shouldRetry)
                    .doOnError(AlertStatusCallbacks.logError)
                    .ignoreElement()
                val advAlertsUpdate = statusSource.accounts().current()
                    .flatMap(AlertStatusUpdate(statusSource, forceForAdvAlerts, subject, 0))
                    .retryOnceIf(AlertStatusCallbacks.shouldRetry)
                    .doOnError(AlertStatusCallbacks.logError)
                    .ignoreElement()
                val result = Completables.combine(alertsUpdate, advAlertsUpdate)
                    .doOnComplete(AlertStatusAction(repository, forceForAlerts, subject, forceForAdvAlerts, 1))
                    .toSingleDefault(Success(Unit))
                    .onErrorReturn(ErrorResultFunction(24))
                compositeDisposable.add(
                    result.applyLoadingAndDefaultErrorHandling(alertListViewModel.errorHandler, alertListViewModel.successHandler))
            }

            2 -> {
                val compositeDisposable = viewModel.disposables
                val request = screenEventTracker.instrumentRepository.value
                    .execute(accountSet as InstrumentId)
                    .subscribeOn(AppSchedulers.background)
                val listener = InstrumentScreenViewedListener(screenEventTracker, observer as Analytics.Screen)
                compositeDisposable.add(
                    request.applyLoadingAndDefaultErrorHandling(InstrumentErrorHandler.INSTANCE, listener))
            }

            3 -> {
                val compositeDisposable = (viewModel as InstrumentViewModel).disposables
                val instrumentViewModel = screenEventTracker as InstrumentViewModel
                val observable = instrumentViewModel.repository.updates
                    .flatMap(ResourceMapper.INSTANCE)
                    .singleSuccess()
                val request = observable
                    .flatMap(InstrumentRequestMapper(instrumentViewModel, accountSet as InstrumentId, observer as Analytics.Screen))
                    .subscribeOn(AppSchedulers.background)
                compositeDisposable.add(
                    request.applyLoadingAndDefaultErrorHandling(ActionErrorHandler.INSTANCE, ActionSuccessHandler.INSTANCE))
            }

            else -> {
                val compositeDisposable = viewModel.disposables
                val stateViewModel = screenEventTracker as ScreenStateViewModel
                val states = stateViewModel.states
                val request = accountSet as ScreenRequest
                val disposable = states
                    .startWithItem(ScreenState(request, Loading(), setOf(ScreenFlag.DEFAULT)))
                    .doOnNext(StateChangeHandler(stateViewModel, 17))
                    .subscribe((observer as MutableLiveData<Any?>)::postValue)
                compositeDisposable.add(disposable)
            }
        }
    }
}
