/*
 * For a successful alert-edit resource whose model has an alert id, the update marks the model's
 * loading resource as Loading and requests one AlertEditTarget effect for that id.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess

object AlertEditLoadingReset : ModelResourceEventBase() {

    override fun update(current: Resource<Any?>): Next<Any?, Any?> {
        val result = current.takeIfSuccess() as AlertEditModel?
            ?: return Next.noChange()
        // If there is no alert id, there is nothing to target, so neither the model nor the
        // effects change.
        val alertId = result.alertId ?: return Next.noChange()

        return Next.next(
            Success(result.copy(loadingResource = Loading())),
            setOf(AlertEditTarget(alertId))
        )
    }
}
