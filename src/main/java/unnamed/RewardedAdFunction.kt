/*
 * Acts as one function whose index fixes the action: send the argument to the result subject as an
 * error or a value, build an unavailable-ad error, or post an error.
 */
package unnamed

import com.zalveria.android.R
import com.zalveria.android.model.Resource

import kotlin.Unit

class RewardedAdFunction (
    val presenter: IndicatorLayoutSource,
    val index: Int
) : (Any) -> Any? {

    override fun invoke(p: Any): Any? =
        when(index) {
            0 -> presenter.resultSubject.onError(p as Throwable)
            1 -> presenter.resultSubject.onNext(p as Resource<Unit>)
            // Here the argument is ignored and an ErrorSource is returned instead of being
            // emitted.
            2 -> ErrorSource(Exception(presenter.context.getString(R.string.rewarded_ad_not_available)), 3)
            else -> presenter.errors.postValue(p as Throwable)
        }

}
