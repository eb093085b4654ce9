/*
 * Supplies ResourceLimit with the current and next indicator limits, plus the indicator-specific
 * plural resources and the messages for sign-in, unpaid and limit-reached cases.
 */
package unnamed

import com.zalveria.android.R
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel

data class Indicators(
    val model: IndicatorModel,
    override val currentLimit: Int,
    override val nextLimit: Int,
) : ResourceLimit {
    override val pluralsRes = R.plurals.indicators
    override val signInMessageRes = R.string.signInRequiredToIncreaseLimitForIndicators
    override val nonPaidMessageRes = R.string.limit_indicators_reached_non_paid
    override val limitReachedMessageRes = R.string.indicators_limit_reached
    override val singularPluralsRes = R.plurals.indicators_single
    /**
     * Constant key, independent of the model.
     */
    override val typeName: String
        get() = "indicators"
}
