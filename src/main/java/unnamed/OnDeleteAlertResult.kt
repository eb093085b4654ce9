package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

data class OnDeleteAlertResult(val result: Resource<*>) : ModelResourceEventBase() {
    override fun update(current: Resource<Model>): UpdateResult<Resource<Model>, Command> {
        // Only the resource's data is rewritten, via ActionDispatchFunction case 3.
        return UpdateResult.next(current.mapData(ActionDispatchFunction(this, 3)))
    }
}
