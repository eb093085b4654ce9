/*
 * Single function object whose kind selects one of three set-based checks: filtering a trial map,
 * excluding indicators already in the set, or comparing selected wallet ids with the set.
 */
package unnamed

import com.zalveria.android.feature.account.core.data.SelectedInstrumentWalletId
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.user.core.domain.entity.ProductFeatureModel
import java.util.UUID

class FilterPredicate(val set: Set<Any?>, val kind: Int) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(it: Any?): Any? {
    return when (kind) {
      0 -> {
        // keeps the trials whose id is in the set or whose feature is enabled
        val trials = it as Map<UUID, ProductFeatureModel>
        val result = LinkedHashMap<UUID, ProductFeatureModel>()
        for ((key, feature) in trials) {
          // A trial is dropped only when its id is absent from the set and it is disabled, and
          // LinkedHashMap keeps the input order.
          if (!set.contains(key) && !feature.enabled) continue
          result[key] = feature
        }
        result
      }
      1 -> !set.contains(it as IndicatorModel)
      else -> (it as SelectedInstrumentWalletId).ids == set
    }
  }
}
