/*
 * An Epoxy model that inflates the form_header layout and shows label in its header TextView.
 * Equality uses fieldId and label.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.zalveria.android.R
import com.airbnb.epoxy.EpoxyModel

@StabilityInferred(parameters = 0)
class FormHeaderUiModel(
    val fieldId: String,
    val label: String,
) : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.form_header

    override fun bind(view: View) {
        // Throws if the inflated layout has no view with the id header.
        view.requireViewById<TextView>(R.id.header).text = label
    }

    override fun toString(): String {
        return "FormHeaderUiModel(fieldId=$fieldId, label=$label)"
    }

    /**
     * Epoxy compares models with equals and hashCode to decide whether to rebind, so changing
     * either field causes a rebind.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormHeaderUiModel) return false

        if (fieldId != other.fieldId) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fieldId.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }
}
