/*
 * Turns each Resource outcome into the view model's actionResult. Success posts SUCCESS, and
 * Failure posts what ErrorMapper builds from the throwable, the current error context and the
 * Chart screen. Any other state posts nothing.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.analytics.Analytics
import kotlin.jvm.functions.Function1

class ChartResultObserver(
	val viewModel: ChartViewModel
) : Function1<Resource<*>, Unit> {

	override fun invoke(res: Resource<*>) {
		with(viewModel) {
			when (res) {
				is Success -> {
					actionResult.postValue(ActionResult.SUCCESS)
				}

				is Failure -> {
					actionResult.postValue(
						ErrorMapper.map(
							res.throwable,
							errorContext.current(),
							Analytics.Screen.Chart,
							null,
							null
						)
					)
				}

				else -> Unit
			}
		}
	}
}
