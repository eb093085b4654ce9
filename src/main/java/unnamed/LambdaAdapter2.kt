/*
 * Wraps one function object and exposes it through several callback interfaces. For apply, the
 * arity code picks how f is cast and what type its result must have. Every branch casts, so a
 * mismatched pair of f and arity fails with ClassCastException at call time.
 */
package unnamed

import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentData
import com.zalveria.android.model.entities.SettingsData
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.model.news.NewsModel
import com.zalveria.android.network.websocket.entity.dto.InstrumentDataDto
import java.util.TreeSet

class LambdaAdapter2(private val f: Any, private val arity: Int) : js0, ur3, gs7, z46 {
    /**
     * Arity 4, 12 and any unlisted value reach the else branch.
     */
    override fun apply(t: Any?): Any? = when (arity) {
        1 -> (f as MultiActionFunction2).invoke(t) as ResultModel
        2 -> (f as DispatchingFunction12).invoke(t) as NamedItem
        3 -> (f as NewsModelMapper).invoke(t) as NewsModel
        5 -> (f as ScopeFunction).invoke(t) as TreeSet<*>
        6 -> (f as ScopeFunction).invoke(t) as Pair<*, *>
        7 -> (f as ScopeFunction).invoke(t) as Pair<*, *>
        8 -> (f as ErrorLogger).invoke(t) as Resource<*>
        // Arities 9 and 21 do not call f. They build a Failure from the incoming Throwable, using
        // f as the data it carries.
        9 -> Failure(t as Throwable, f as InstrumentData)
        10 -> (f as InstrumentDataHandler).invoke(t) as Effect
        11 -> (f as InstrumentDataHandler2).invoke(t) as b56
        13 -> (f as InstrumentDataHandler2).invoke(t) as ResultModel
        14 -> (f as MultiActionFunction2).invoke(t) as Resource<*>
        15 -> (f as SetFilterFunction).invoke(t) as Map<*, *>
        16 -> (f as DispatchFunction1).invoke(t) as ChartDataState
        17 -> (f as UserLayoutsStateMapper).invoke(t) as Effect
        18 -> (f as DispatchFunction1).invoke(t) as Effect
        19 -> (f as ErrorLogger).invoke(t) as Resource<*>
        20 -> (f as ErrorLogger).invoke(t) as Resource<*>
        21 -> Failure(t as Throwable, f as SettingsData)
        22 -> (f as ErrorLogger).invoke(t) as InstrumentSearchSort
        23 -> (f as MultiActionFunction2).invoke(t) as SettingsData
        24 -> (f as MultiActionFunction2).invoke(t) as SettingsData
        25 -> (f as ErrorLogger).invoke(t) as SortOrder
        26 -> (f as ErrorLogger).invoke(t) as SortOption3
        27 -> (f as MultiActionFunction2).invoke(t) as Effect
        28 -> (f as ErrorLogger).invoke(t) as ResultModel
        else -> (f as DispatchingFunction12).invoke(t) as SettingsData
    }

    /**
     * Takes a snapshot of the pending uploads, then clears the store so the same entries are not
     * taken twice. A non-empty snapshot is passed to emitter.e; an empty store leads to emitter.d
     * instead.
     */
    override fun b(emitter: e46) {
        val store = (f as InstrumentDataUploader).pendingUploads
        val list = store.values.map { it as InstrumentDataDto }
        store.clear()

        when {
            list.isNotEmpty() -> emitter.e(list)
            else -> emitter.d()
        }
    }

    /**
     * The one-argument test requires f to be an ErrorLogger that returns a Boolean.
     */
    override fun test(t: Any?): Boolean = (f as ErrorLogger).invoke(t) as Boolean

    /**
     * The two-argument test passes both values to a ModuleFactory and returns its Boolean result.
     */
    override fun test(t1: Any?, t2: Any?): Boolean = (f as ModuleFactory).invoke(t1, t2) as Boolean
}
