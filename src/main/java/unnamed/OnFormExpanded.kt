/*
 * Handles the form-expanded event in a Mobius update, and always dispatches FormExpandInput. When
 * the current state is a success with sendFormOnExpand set, it also sends the form with the
 * changed field's async and device values. It also saves web view settings for the same xid and
 * form, and then clears the flag.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess

object OnFormExpanded : FormUpdateEvent() {

    override fun hashCode(): Int = 1292770248

    override fun equals(other: Any?): Boolean = this === other || other is OnFormExpanded

    override fun toString(): String = "OnFormExpanded"

    override fun update(current: Resource<CreateOrderFormState>): Next<Resource<CreateOrderFormState>, CreateOrderFormInput> {
        // A non-success resource leaves the model unchanged and only dispatches FormExpandInput.
        val currentFormState = current.takeIfSuccess() ?: return Next.dispatch(setOf(FormExpandInput))
        val field = currentFormState.changedField
        val input = when {
            currentFormState.sendFormOnExpand -> {
                val request = SendForm(
                    currentFormState.xid,
                    currentFormState.form,
                    currentFormState.screen,
                    currentFormState.instrument.walletIds,
                    field?.async,
                    field?.device
                )
                setOf(FormExpandInput, request, SaveOrderFormInput(WebViewSettings(currentFormState.xid, currentFormState.form, true)))
            }
            else -> setOf(FormExpandInput)
        }
        // Clearing sendFormOnExpand keeps a later expand from sending the form again.
        return Next.dispatchWith(Success(currentFormState.copy(sendFormOnExpand = false)), input)
    }
}
