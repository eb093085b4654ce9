/*
 * Wraps one single-argument function so it can serve either as a filter predicate or as a mapping
 * function. test expects the function to return a Boolean, while apply returns whatever the
 * function yields, and kind only selects which result type the cast names.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.BarModelSet
import com.zalveria.android.model.entities.BidAskUpdateModel
import com.zalveria.android.model.entities.SubsBarsModelWrapper
import com.zalveria.android.model.news.NewsModel

class FunctionPredicateAdapter(
    @JvmField
    val function: Function1<*, *>,
    @JvmField
    val kind: Int
) :
    MapFunction, FilterPredicate {

    /**
     * The result is unboxed as a Boolean, so a function that returns any other type makes this
     * throw ClassCastException.
     */
    override fun test(a: Any): Boolean =
        (function as (Any?) -> Boolean).invoke(a)

    override fun apply(a: Any): Any? {
        // Function types lose their parameter types at runtime, so each branch makes the same call
        // on a, and the cast only checks that function takes one argument; no branch checks the
        // type of the result.
        return when (kind) {
            0 -> (function as ((Any?) -> StreamCompletion)).invoke(a as Any?)
            1 -> (function as ((Any?) -> StreamUpdate)).invoke(a as Any?)
            2 -> (function as ((Any?) -> Unit)).invoke(a as Any?)
            3 -> (function as ((Any?) -> StreamEvent)).invoke(a as Any?)
            4 -> (function as ((Any?) -> StreamCompletion)).invoke(a as Any?)
            5 -> (function as ((Any?) -> StreamSnapshot)).invoke(a as Any?)
            6 -> (function as ((Any?) -> StreamMessage)).invoke(a as Any?)
            7 -> (function as ((Any?) -> Resource<*>)).invoke(a as Any?)
            8 -> (function as ((Any?) -> StreamEvent)).invoke(a as Any?)
            9 -> (function as ((Any?) -> List<*>)).invoke(a as Any?)
            10 -> (function as ((Any?) -> StreamUpdate)).invoke(a as Any?)
            11 -> (function as ((Any?) -> StreamBatch)).invoke(a as Any?)
            12 -> (function as ((Any?) -> StreamEvent)).invoke(a as Any?)
            13 -> (function as ((Any?) -> Map<*, *>)).invoke(a as Any?)
            14 -> (function as ((Any?) -> Map<*, *>)).invoke(a as Any?)
            15 -> (function as ((Any?) -> StreamEvent)).invoke(a as Any?)
            16 -> (function as ((Any?) -> StreamEvent)).invoke(a as Any?)
            17 -> (function as ((Any?) -> Set<*>)).invoke(a as Any?)
            18 -> (function as ((Any?) -> SubsBarsModelWrapper)).invoke(a as Any?)
            19 -> (function as ((Any?) -> SubsBarsModelWrapper)).invoke(a as Any?)
            20 -> (function as ((Any?) -> SubsBarsModelWrapper)).invoke(a as Any?)
            22 -> (function as ((Any?) -> Set<*>)).invoke(a as Any?)
            24 -> (function as ((Any?) -> Pair<*, *>)).invoke(a as Any?)
            26 -> (function as ((Any?) -> Pair<*, *>)).invoke(a as Any?)
            27 -> (function as ((Any?) -> BarModelSet)).invoke(a as Any?)
            28 -> (function as ((Any?) -> BidAskUpdateModel)).invoke(a as Any?)
            else -> (function as ((Any?) -> NewsModel)).invoke(a as Any?)
        }
    }
}
