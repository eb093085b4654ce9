package unnamed

import com.zalveria.android.activity.BaseFragment
import com.zalveria.android.util.analytics.AnalyticsHandler

/** A page that logs its own screen view, with the parameters only it knows (a coin list's group). */
interface ScreenTrackable {
    fun trackScreenViewed()
}

/** The fragment that opens the coin list's filter dialogs, e.g. for a filter's preset. */
interface FilterPresetHost

/** Where a fragment logs the screens it shows. */
fun BaseFragment.currentScreen(): AnalyticsHandler = analyticsHandler

/**
 * Ends the search of the main screen's page. The main screen keeps no search state of its own in
 * this version (the coin list's search text is its view model's, cleared right after), so there is
 * nothing to drop here.
 */
fun MainViewModel.resetSearch() = Unit
