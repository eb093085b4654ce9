/*
 * Turns a loaded triple of alerts and two counts into the rows of the alert list screen. It first
 * stores the unfiltered alerts in the view model, then filters them by filter and search query. It
 * then builds one header item with counts, limits and the permission warning. After that come
 * date-grouped rows for the alerts in the chosen section, and last one extra titled group holding
 * the filtered alerts left out of that section.
 */
package unnamed

import com.zalveria.android.feature.alert.list.presentation.NotificationPermissionException
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.util.common.Entity

import java.time.LocalDateTime
import java.time.ZoneId

class AlertListMapper2 (
    val viewModel: AlertViewModel,
    val filter: AlertFilter,
    val searchState: SearchQuery2,
    val notificationsEnabled: Boolean,
    val user: UserModel,
    val section: SortOption3,
    val selectedAlerts: Set<AdvAlertBase>,
    val showLimits: Boolean
) : (Any) -> Any {

    override fun invoke(result: Any): Any {
        // The argument must be a ValueTriple of the alert list, the alert count and the advanced
        // alert count, or these casts throw ClassCastException.
        val triple = result as ValueTriple<*, *, *>
        var alerts = triple.first as List<AdvAlertBase>

        // This is set before filtering, so the view model always keeps the full loaded list.
        viewModel.alerts = alerts

        val productId = viewModel.instrumentId
        val alertsCount = triple.second as Int
        val advAlertsCount = triple.third as Int

        // Empty input gives a list with no header item at all, even during a search.
        if (alerts.isEmpty()) {
            return AlertListData(
                alertsCount = 0,
                items = emptyList(),
                searchState = false,
                searchQuery = null,
                hasSelectedAlerts = false,
                selectedAlertsCount = 0,
            )
        }

        // the result reports the count before filtering
        val totalAlertsCount = alerts.size

        // Filtering is skipped only when the filter is All and the query is null or blank;
        // otherwise each alert must pass the filter and, when a query is set, match it.
        alerts = if (filter != AlertFilter.All || !searchState.query.isNullOrBlank())
            alerts.filter {
                filter.matches(it) && (searchState.query == null || it.match(searchState.query))
            }
        else alerts

        // If filtering left no alerts, this is true, since all on an empty list returns true.
        val isAllAlertsSelected = alerts.all(selectedAlerts::contains)

        val exceptionPermission =
            if (!notificationsEnabled) NotificationPermissionException() else null

        // Limits are shown only on the list for all instruments outside search; the advanced limit
        // also needs showLimits.
        var limitAlert = user.limits.alertsLimit.takeIf { productId == null && !searchState.isActive }
        var limitAdvAlert = user.limits.advAlertsLimit.takeIf { showLimits && productId == null && !searchState.isActive }
        // The loaded count is used on the list for all instruments outside search; otherwise the
        // filtered AlertUiModel items are counted, e.g. 5 search hits with 3 of that type give 3.
        var alertsSize =
            alertsCount.takeIf {
                productId == null && !searchState.isActive
            } ?: alerts.count { it is AlertUiModel }
        var advAlertsSize =
            advAlertsCount.takeIf {
                showLimits && productId == null && !searchState.isActive
            } ?: alerts.count { it is AdvAlertUiModel }
        // The filter control appears only on a single instrument's list, outside search, with
        // something to show.
        val showFilter = !searchState.isActive && productId != null && alerts.isNotEmpty()

        val mainItems = mutableListOf<AlertItem>().apply {
            // The header item is always the first row.
            add(SizeItem(
                count = alertsSize,
                selectedAlerts = alerts,
                isAllAlertsSelected = isAllAlertsSelected,
                limitAlert = limitAlert,
                showFilter = showFilter,
                exceptionPermission = exceptionPermission,
                countAdvAlerts = advAlertsSize,
                limitAdvAlert = limitAdvAlert,
            ))
        }

        // sections by position: 0 all, 1 filled, 2 enabled, 3 expired
        val prepareAlerts = when(section.ordinal) {
            0 -> alerts
            1 -> alerts.filter { it.status() == AlertStatus.Filled && it.filledAt() != null }
            2 -> alerts.filter { it.status() == AlertStatus.Enabled && it.enabledAt() != null }
            3 -> alerts.filter { it.status() == AlertStatus.Expired }
            else -> throw NoWhenBranchMatchedException()
        }.sortedWith(
            when(section.ordinal) {
                // Each section has its own SortOrderComparator, chosen by the same ordinal as its
                // filter.
                0 -> SortOrderComparator(6)
                1 -> SortOrderComparator(7)
                2 -> SortOrderComparator(8)
                3 -> SortOrderComparator(9)
                else -> throw NoWhenBranchMatchedException()
            }
        )

        // Sorted alerts are grouped by the start of day of the key from AlertDateKeyFunction; each
        // group adds a date header followed by its rows.
        Entity.groupByStartOfDay(prepareAlerts, AlertDateKeyFunction(section, 0)).forEach { (key: LocalDateTime, values: List<AdvAlertBase>) ->
            val isAllDateSelected = isAllAlertsSelected || values.all { it in selectedAlerts }
            mainItems.add(
                DateItem(
                    title = viewModel.dateFormatter.formatDateWithWeekdayShort(key.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()),
                    selectedAlerts = values,
                    isAllAlertsSelected = isAllDateSelected,
                )
            )
            values.forEach {
                val isAlertSelected = it in selectedAlerts
                mainItems.add(AlertRow(
                    alert = it,
                    isAlertSelected = isAlertSelected,
                    viewType = it.viewType()
                ))
            }
        }

        // The remainder group holds the filtered alerts not shown above; section 0 shows
        // everything, so it has none.
        val otherPrepareAlerts = when(section.ordinal) {
            0 -> emptyList()
            // This is the exact complement of the filled filter, so every alert shows once.
            1 -> alerts.filter { it.status() != AlertStatus.Filled || it.filledAt() == null }
            2 -> alerts.filter { it.status() != AlertStatus.Enabled || it.enabledAt() == null }
            // In the expired section, every alert that is not expired goes into this trailing
            // group.
            3 -> alerts.filter { it.status() != AlertStatus.Expired }
            else -> throw NoWhenBranchMatchedException()
        }

        if (otherPrepareAlerts.isNotEmpty()) {
            // A true value is kept without scanning; otherwise each alert in this group must be
            // selected.
            val isAllDateSelected = isAllAlertsSelected.takeIf { it } ?: otherPrepareAlerts.all(selectedAlerts::contains)
            // This group is titled with the section's string resource, not with a date.
            mainItems.add(DateItem(title = viewModel.resources.getString(section.titleRes),
                selectedAlerts = otherPrepareAlerts,
                isAllAlertsSelected = isAllDateSelected
            ))
            // These rows keep the filtered order; they are not sorted like the dated groups.
            otherPrepareAlerts.map { AlertRow(
                it,
                selectedAlerts.contains(it),
                it.viewType()
            ) }.apply(mainItems::addAll)
        }

        // The count is taken before filtering, and the selection figures cover the whole selected
        // set, which can include alerts hidden by the filter.
        return AlertListData(
            alertsCount = totalAlertsCount,
            items = mainItems,
            searchState = searchState.isActive,
            searchQuery = searchState.query,
            hasSelectedAlerts = selectedAlerts.isNotEmpty(),
            selectedAlertsCount = selectedAlerts.size,
        )
    }
}
