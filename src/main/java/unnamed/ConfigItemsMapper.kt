/*
 * Acts as a one-argument function for the chart drawing view model, with the mode fixed at
 * construction. Mode 0 turns a topic list config into filter list items and marks those that the
 * view model's current filter selects. Any other mode wraps a list in Success and pushes it to the
 * view model's resultSubject.
 */
package unnamed

import com.zalveria.android.model.Success

class ConfigItemsMapper(
    private val viewModel: ChartDrawingViewModel,
    private val itemsMapper: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(this.itemsMapper) {
            0 -> {
                val p = p1 as TopicListConfig
                // A config without items yields an empty list rather than failing.
                val sel1 = (p as? TopicListConfigWithItems)?.items
                val sel2 = sel1 ?: emptyList()
                val acc = ArrayList<DiscoverFilterListItem>(sel2.size)
                val sel3 = this.viewModel
                for (filter in sel2) {
                    val id = filter.id
                    val s1 = filter.title
                    val s2 = sel3.filter
                    // an item is selected when the current filter lists its id
                    val z = s2?.ids
                    // With no filter, or a filter with no id list, no item is selected.
                    val b1 = z != null && z.contains(id)
                    val d1 = filter.amount
                    val s3 = filter.marketCapFormatted
                    acc.add(
                        DiscoverFilterListItem(
                            id,
                            s1,
                            d1,
                            s3,
                            b1,
                            id.hashCode(),
                        ),
                    )
                }
                acc
            }
            else -> {
                val p = p1 as List<*>
                val sel4 = this.viewModel
                // In this mode the mapper returns Unit, which is what onNext returns.
                sel4.resultSubject.onNext(
                    Success(data = p),
                )
            }
        }
    }
}
