/*
 * A limit state labelled "proIndicators" that carries an indicator, a list of pro indicators,
 * current and next values, and a paywall-skip flag.
 */
package unnamed

import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel

data class ProIndicator(
    val model: IndicatorModel,
    val proIndicators: List<IndicatorModel>,
    val current: Int,
    val next: Int,
    val skipProPaywall: Boolean,
) : LimitState {
    override fun getLabel(): String = "proIndicators"
}
