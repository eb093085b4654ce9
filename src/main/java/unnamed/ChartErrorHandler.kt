/*
 * Turns any chart error into a mapped error value, tagged with the Chart screen, and posts it to
 * the view model's errorLiveData.
 */
package unnamed

import com.zalveria.android.util.analytics.Analytics

class ChartErrorHandler(
    private val viewModel: ChartViewModel
) : (Throwable) -> Unit {
    override fun invoke(
        error: Throwable
    ) {
        viewModel.errorLiveData.postValue(
            ErrorMapper.map(
                error,
                viewModel.analytics.recognizer(),
                Analytics.Screen.Chart,
                null,
                null
            )
        )
    }
}
