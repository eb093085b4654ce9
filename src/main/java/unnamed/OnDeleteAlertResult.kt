package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import com.spotify.mobius.Next
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel

data class OnDeleteAlertResult(val result: Resource<*>) : ModelResourceEventBase() {
    override fun update(current: Resource<Any?>): Next<Any?, Any?> {
        // Only the resource's data is rewritten (ActionDispatchFunction case 3): the deletion's outcome.
        return Next.next(current.mapData { (it as AlertEditModel).copy(alertDeletionStatus = result) })
    }
}
