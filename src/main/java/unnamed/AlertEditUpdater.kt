package unnamed

import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.extensions.isNullOrZero

object AlertEditUpdater : ModelResourceEventBase<AlertEditModel>() {

    override fun update(current: Resource<AlertEditModel>): ResourceUpdate<Resource<AlertEditModel>, Set<AlertEditEffect>> {
        val model = current.takeIfSuccess() ?: return ResourceUpdate.noChange()
        val value = model.alertValue
        val instrumentId = model.instrumentId
        // A null or zero alert value, or a missing instrument, leaves the model unchanged and
        // emits no effect.
        return if (value.isNullOrZero() || instrumentId == null) {
            ResourceUpdate.noChange()
        } else {
            // Marks the set status as loading and emits SetAlert with the unchanged model in the
            // same update.
            ResourceUpdate.next(Success(model.copy(alertSetStatus = Loading())), setOf(SetAlert(model)))
        }
    }
}
