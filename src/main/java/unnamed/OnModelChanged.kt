package unnamed

import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess

data class OnModelChanged(
    val newModel: AlertEditModel
) : ModelResourceEventBase() {
    override fun update(current: Resource<AlertEditModel>): ResourceUpdate<AlertEditModel, RuntimeEffect> {
        // An existing successful model keeps its own fields and takes only plan and limit data
        // from the new model.
        val currentModel = current.takeIfSuccess()
        val updatedModel = if (currentModel != null) {
            currentModel.copy(
                planInfo = newModel.planInfo,
                limitInfo = newModel.limitInfo,
                userPlan = newModel.userPlan,
                limit = newModel.limit,
                nextLimit = newModel.nextLimit,
            )
        } else {
            newModel
        }

        val effects = mutableSetOf<RuntimeEffect>()
        // The instrument effect fires only when the id changes to a non-null value.
        if (current.data?.instrumentId != updatedModel.instrumentId) {
            updatedModel.instrumentId?.let { effects.add(InstrumentChangedAction(it)) }
        }
        return ResourceUpdate.next(Success(updatedModel), effects)
    }
}
