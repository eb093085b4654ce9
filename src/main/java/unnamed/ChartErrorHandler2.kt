/*
 * Turns a chart error into a mapped error, using the view model's current error context, and posts
 * it to errorLiveData.
 */
package unnamed

import com.zalveria.android.util.analytics.Analytics

class ChartErrorHandler2(private val viewModel: ChartViewModel) : (Throwable) -> Unit {
	override fun invoke(error: Throwable) {
		viewModel.errorLiveData.postValue(error.mapYoryErr(viewModel.errorContext.current(),
				Analytics.Screen.Chart, null, null))
	}

}
