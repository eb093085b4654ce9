/*
 * Provides three shared two-argument functions for a pager, told apart by kind: saving the current
 * page, centring an item, or giving a zero offset.
 */
package unnamed

import androidx.compose.runtime.saveable.SaverScope
import com.google.accompanist.pager.PagerState
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class PagerLayoutFunction internal constructor(arity: Int, val kind: Int) : Lambda<Any>(arity),
    Function2<Any?, Any?, Any> {
    companion object {
        val pageSaver: PagerLayoutFunction = PagerLayoutFunction(2, 0)
        val centerOffset: PagerLayoutFunction = PagerLayoutFunction(2, 1)
        val zeroOffset: PagerLayoutFunction = PagerLayoutFunction(2, 2)
    }

    override fun invoke(o: Any?, o1: Any?): Any {
        val target = this.kind
        when (target) {
            0 -> {
                val scope = o as SaverScope
                // The saver scope is unused, and only currentPage is saved, as a one-element list.
                return listOf((o1 as PagerState).currentPage)
            }

            1 -> {
                val pagerItemInsets = o as PagerMeasureLayout
                val lazyItemMeasure = o1 as LazyItemMeasure
                // For a viewport of 1000 and an item size of 800 this gives 100. An item larger
                // than the viewport gives a negative offset.
                return (pagerItemInsets.viewportSize() - lazyItemMeasure.itemInfo
                    .size) / 2
            }

            else -> {
                // The casts still run, so arguments of the wrong type throw here even though the
                // result is always 0.
                val pagerItemInsets = o as PagerMeasureLayout
                val lazyItemMeasure = o1 as LazyItemMeasure
                return 0
            }
        }
    }
}
