/*
 * Failure wrapping a Resource, printed by toString as OnSetupConfirmationResult(resource=…).
 */
package unnamed

import com.zalveria.android.model.Resource

data class SetupConfirmationResult(
    val resource: Resource
) : SealedFailure() {
    override fun toString(): String {
        return "OnSetupConfirmationResult(resource=$resource)"
    }
}
