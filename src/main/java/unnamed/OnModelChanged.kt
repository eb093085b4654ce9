/*
 * Handles an alert-edit model change as a state-machine step: it merges the new model into the
 * current one and emits an edit-target effect when the instrument changes.
 */
package unnamed

import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.spotify.mobius.Next

data class OnModelChanged(
    val newModel: AlertEditModel
) : ModelResourceEventBase() {
    override fun update(current: Resource<Any?>): Next<Any?, Any?> {
        val currentModel = current.takeIfSuccess() as AlertEditModel?
        val updatedModel = if (currentModel != null) {
            currentModel.copy(
                expirations = newModel.expirations,
                expiration = newModel.expiration,
                userPlan = newModel.userPlan,
                limit = newModel.limit,
                nextLimit = newModel.nextLimit,
            )
        } else {
            newModel
        }

        val effects = mutableSetOf<Any?>()
        // Compares against current.data rather than the success value. For example, a non-success
        // resource whose data has instrumentId 5 and a new model with 7 yields AlertEditTarget(7);
        // a null new id adds nothing.
        if ((current.data as AlertEditModel?)?.instrumentId != updatedModel.instrumentId) {
            updatedModel.instrumentId?.let { effects.add(AlertEditTarget(it)) }
        }
        return Next.next(Success(updatedModel), effects)
    }
}
