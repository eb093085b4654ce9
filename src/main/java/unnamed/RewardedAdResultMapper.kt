/*
 * Acts as one of several callbacks, chosen by caseIndex. Case 0 asks the view model to remove
 * shapes for the given ids. Cases 1 and 3 turn a Throwable into an ErrorResult. Case 2 and any
 * other index post the Throwable as the error message.
 */
package unnamed

import com.zalveria.android.R

// caseIndex picks which callback this mapper acts as
class RewardedAdResultMapper(
    val viewModel: ChartViewModel2,
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val shapeIds = p1 as List<*>
            viewModel.onLimitExceededChartAction.accept(RemoveShapesForAreas(shapeIds))
            Unit
        }
        1 -> {
            // The cast only checks the type. The result uses the localized not-available text and
            // code 3, not the throwable's message.
            p1 as Throwable
            ErrorResult(Exception(viewModel.resourceProvider.getString(R.string.rewarded_ad_not_available)), 3)
        }
        2 -> {
            viewModel.errorMessage.postValue(p1 as Throwable)
            Unit
        }
        3 -> {
            p1 as Throwable
            ErrorResult(Exception(viewModel.resourceProvider.getString(R.string.rewarded_ad_not_available)), 3)
        }
        else -> {
            viewModel.errorMessage.postValue(p1 as Throwable)
            Unit
        }
    }
}
