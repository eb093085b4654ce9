/*
 * Turns a form submission into the next Mobius step. Only a loaded edit model with a non-zero
 * value and an instrument id moves to a Loading save status and emits one SetAlert effect.
 * Anything else leaves the state unchanged.
 */
package unnamed

import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.extensions.isNullOrZero
import com.spotify.mobius.Next

/** The form submitted: the alert is saved when it has an instrument and a value. */
object AlertEditUpdater : ModelResourceEventBase() {

    override fun update(current: Resource<Any?>): Next<Any?, Any?> {
        val model = current.takeIfSuccess() as AlertEditModel? ?: return Next.noChange()
        val value = model.alertValue
        val instrumentId = model.instrumentId
        return if (value.isNullOrZero() || instrumentId == null) {
            Next.noChange()
        } else {
            // SetAlert receives the model as it was before the Loading status was set.
            Next.next(Success(model.copy(alertSetStatus = Loading<Unit>())), setOf<Any?>(SetAlert(model)))
        }
    }
}
