/*
 * Data for an indicator list: the items, limits, plan, categories and trials keyed by string.
 */
package unnamed

import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.user.core.domain.entity.ProductFeatureModel
import com.zalveria.android.model.entities.IndicatorCategory

data class IndicatorsUiModel(
    val indicators: List<IndicatorModel>,
    val limit: Int,
    val nextLimit: Int,
    val userPlan: UserStatus,
    val indicatorCategories: List<IndicatorCategory>,
    val indicatorTrials: LinkedHashMap<String, ProductFeatureModel>
) {
    /**
     * Only Pro and Ultra count as premium, and every other UserStatus yields false.
     */
    val isPremium = userPlan == UserStatus.Pro || userPlan == UserStatus.Ultra
}
