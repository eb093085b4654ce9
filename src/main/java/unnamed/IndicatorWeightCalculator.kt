/*
 * Rebalances indicator area weights, which are integer shares of 10000, after indicators are added
 * or removed. Weights for indicators that are no longer visible and separate are handed back to
 * the others. The main area gets three shares and every other area one. Each newly shown indicator
 * then takes an equal slice from all existing entries. Any rounding remainder goes to the main
 * area, so the result sums to 10000.
 */
package unnamed

import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.util.extensions.removeFirst
import java.util.UUID

class IndicatorWeightCalculator {
    fun distributeWeights(indicators: List<IndicatorModel>, weights: Map<UUID, Int>): Map<UUID, Int> {
        val newWeights = weights.toMutableMap()

        // A missing main area receives whatever the given weights leave of 10000.
        if (!weights.containsKey(AreaIds.MAIN)) {
            newWeights[AreaIds.MAIN] = 10000 - weights.values.sum()
        }

        val addedIndicators = indicators.filter { it.position == IndicatorPosition.Separate && it.visible }.toMutableList()
        val deletedIndicators: MutableMap<UUID, Int> = mutableMapOf()
        // Matching an indicator removes it from addedIndicators, so only indicators without a
        // weight remain there as new ones.
        weights.forEach {
            if (it.key != AreaIds.MAIN) {
                if (!addedIndicators.removeFirst { model -> model.id == it.key }) {
                    newWeights.remove(it.key)
                    deletedIndicators[it.key] = it.value
                }
            }
        }

        var value: Int
        var subWeight: Int
        // The size counts main once, so the divisor is others plus main's 3 shares. For example,
        // main 8000 with a deleted indicator of 2000 gives 2000/3 = 666, and main becomes 9998.
        value = newWeights.size + 2
        deletedIndicators.values.forEach {
            subWeight = it / value
            newWeights.entries.forEach { mutableEntry ->
                if (mutableEntry.key == AreaIds.MAIN) {
                    mutableEntry.setValue(mutableEntry.value + subWeight * 3)
                } else {
                    mutableEntry.setValue(mutableEntry.value + subWeight)
                }
            }
        }

        addedIndicators.forEach {
            // Recomputed each pass because the map grows. From main alone, mnoz is 1/4, so main
            // drops to 7500 and the new indicator gets 2500.
            val mnoz = (1f / (newWeights.size + 3))
            newWeights.entries.forEach { mutableEntry ->
                mutableEntry.setValue((mutableEntry.value - (mutableEntry.value * mnoz)).toInt())
            }
            newWeights[it.id] = (10000 * mnoz).toInt()
        }

        // Integer truncation leaves a remainder, and main absorbs it. Main is always present here
        // because it is added above and never removed.
        value = 10000 - newWeights.values.sum()
        newWeights[AreaIds.MAIN] = newWeights[AreaIds.MAIN]!! + value

        return newWeights
    }
}
