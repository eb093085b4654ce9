package unnamed

import com.zalveria.android.feature.alert.list.presentation.AlertListFragment

/**
 * The alert list's sort and filter sheets report their choice here: kind 0 is the filter sheet, 1 the
 * sort sheet. A new filter is stored and shown; a new sort is kept in the user's settings.
 */
class AlertListChangeHandler(private val fragment: AlertListFragment, private val kind: Int) {

    /** The sort sheet's choice. */
    operator fun invoke(sort: SortOption3) {
        fragment.viewModel.setSortOption(sort, false)
    }

    /** The filter sheet's choice. */
    fun changeFilter(filter: AlertFilter) {
        fragment.viewModel.alertStorage.alertFilter = filter
        fragment.viewModel.filterSubject.onNext(filter)
    }
}
