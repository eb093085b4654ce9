/*
 * Reducer step that maps a resource's data through a dispatcher built with this update, collects
 * what it emits in an ordered set, and returns both as the next update.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import java.math.BigDecimal

class AmountResourceUpdate(val amount: BigDecimal) : ResourceReducer() {

    override fun update(current: Resource): ResourceUpdate {
        // collects the dispatches produced while mapping the data
        val set = LinkedHashSet<Any?>()
        val resource = current.mapData(LambdaDispatcher6(6, this, set))
        return NextUpdate(resource, tx6.u(set))
    }
}
