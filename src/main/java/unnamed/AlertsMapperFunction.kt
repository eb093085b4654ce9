/*
 * Functions that AlertViewModel uses to report alert-loading failures and to build the alert list
 * view state. Both error paths map the throwable through ErrorMapper, using the current account
 * and the AlertList screen, and post the result to alertsResult. The view-state function merges
 * the account id, sorted alerts, prices, positions, action outcomes, the alert subscription and
 * FAB visibility into one stream. It rebuilds the state through createViewStates whenever any of
 * these inputs emits.
 */
package unnamed

import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.success
import com.zalveria.android.util.analytics.Analytics

// Posts an error event when loading the alerts fails
class AlertsMapperFunction(val viewModel: AlertViewModel) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        // Resources that are not Failure are ignored, so this posts only errors.
        if (resource is Failure) {
            val error =  ErrorMapper.map(resource.throwable, viewModel.accountProvider.currentAccountId(),
                Analytics.Screen.AlertList, null, null)
            viewModel.alertsResult.postValue(error)
        }
    }
}

class AlertsErrorMapperFunction(val viewModel: AlertViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val error =
            ErrorMapper.map(it, viewModel.accountProvider.currentAccountId(), Analytics.Screen.AlertList, null, null)
        viewModel.alertsResult.postValue(error)
    }
}

// Builds the alert list state for the selected sort option
class AlertsViewStateFunction(val viewModel: AlertViewModel) : (SortOption) -> Observable<AlertsViewState> {

    override fun invoke(sort: SortOption): Observable<AlertsViewState> {
        val scheduler = Schedulers.computation()
        // The stream is moved onto the computation scheduler and deduplicated, so a repeated
        // identical account id does not rebuild the state.
        val accountIdResource = viewModel.accountProvider.accountIdChanges.success()
            .observeOn(scheduler)
            .distinctUntilChanged()

        val instrumentId = viewModel.instrumentId
        // With no instrumentId, the overload that takes no instrument argument is used.
        val alerts = if (instrumentId == null) {
            viewModel.alertRepository.observeAlerts()
        } else {
            viewModel.alertRepository.observeAlerts(instrumentId)
        }
        // Sorting runs before distinctUntilChanged, so a new list that sorts to an equal result is
        // suppressed.
        val sortedAlerts = alerts
            .map { viewModel.sortAlerts(it, sort) }
            .observeOn(scheduler)
            .distinctUntilChanged()

        val prices = viewModel.prices.observeOn(scheduler).distinctUntilChanged()
        val positions = viewModel.positions.observeOn(scheduler).distinctUntilChanged()

        // combineLatest emits nothing until all seven sources have emitted at least once, then
        // emits again on every later emission from any of them.
        return Observables.combineLatest(
            accountIdResource,
            sortedAlerts,
            prices,
            positions,
            viewModel.actionOutcomes,
            viewModel.alertRepository.getAlertSubscription().toObservable(),
            viewModel.addFabVisibility
        ) { accountId, alertsResult, priceResult, positionsResult, actionOutcome, alertSubscriptionResult, isAddFab ->
            viewModel.createViewStates(
                sortOption = sort,
                actionOutcome = actionOutcome,
                currentAccountId = accountId,
                alertSubscriptionResult = alertSubscriptionResult,
                alertsResult = alertsResult,
                isAddFab = isAddFab,
                priceResult = priceResult,
                positionsResult = positionsResult
            )
        }
    }
}
