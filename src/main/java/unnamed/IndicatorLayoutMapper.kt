/*
 * Maps reactive resources for indicator screens, with kind choosing the branch: kind 0 narrows
 * chart state to the layout matching the owner's layoutId, and any other kind waits for indicator
 * and user data before observing the trial state of those indicators.
 */
package unnamed

import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.ui.indicator.LayoutNotFoundException

// kind selects which mapping this instance performs
class IndicatorLayoutMapper(
    val owner: IndicatorLayoutSource,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val res = p1 as Resource<ChartDataState?>
                // Looked up before branching so Failure and Loading still carry the layout when it
                // is already known.
                val target = res.data?.findLayout(this.owner.layoutId)
                when (res) {
                    is Success<*> -> {
                        if (target != null) {
                            Success(target)
                        } else {
                            // A Success without a matching layout becomes a failure rather than an
                            // empty success.
                            Failure<Any>(LayoutNotFoundException("Layout not found"))
                        }
                    }
                    is Failure<*> -> Failure(res.throwable, target)
                    else -> Loading(target)
                }
            }

            else -> {
                val (indicatorsRes, userRes) = (p1 as Pair<Resource<List<IndicatorModel>>, Resource<UserModel?>>)
                // If either resource has no data yet, the result is at6.t of a Loading, and the
                // trial state is not observed.
                val indicators = indicatorsRes.data ?: return at6.t(Loading<Any>())
                val user = userRes.data ?: return at6.t(Loading<Any>())
                // Ids go into a set, so duplicates count once; each emitted resource is remapped
                // to the user and indicators pair while keeping its status.
                owner.trialStateRepository.observeTrialState(
                    FeatureFlag.ProIndicator,
                    indicators.map(IndicatorModel::id).toSet()
                ).map { res -> res.map { user to indicators } }
            }
        }
    }
}
