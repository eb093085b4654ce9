/*
 * Maps the current Resource's data through a function built from this loaded page and emits it as
 * the next update.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

data class OnLoaded(
    val items: List<BaseListRvAdapterItem<*, *>>,
    val isEndOfList: Boolean
) : LoadState2() {
    override fun update(current: Resource<*>): StateUpdate =
        StateUpdate.next(current.mapData(MultiActionFunction2(this, 0)))
}
