/*
 * Marks the margin type field with the reported error and untoggles every field in the form.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import kotlin.collections.listOfNotNull

internal data class OnMarginModeSetError(val error: String?) : FormUpdateEvent() {
    override fun update(current: Resource<DataLoadedState>): Next<Resource<DataLoadedState>, FormInput> {
        val loop = current.data ?: return Next.noChange()

        val form = loop.form

        // The error is only attached when a field with that id exists as an OrderFormList.
        val marginField = form.find { it.id == "marginTypeId" } as? OrderFormList
        // A null error yields an empty errors list, which clears any previous error.
        val updatedForm = (if (marginField != null)
            form.withField("marginTypeId", marginField.copy(errors = listOfNotNull(error))) else form)
                .mapFormFieldsDeep { it.copy(toggled = false) }

        return Next.next(Success(loop.copy(form = updatedForm)))
    }
}
