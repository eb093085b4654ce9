/*
 * Renders one preference row from a string-resource title, an optional icon, an enabled flag and a
 * click action; the summary is always cleared and hidden.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.util.epoxy.BindingEpoxyModel

/**
 * Epoxy model for a single preference row.
 */
data class PreferenceEpoxyUiModel(
    val fieldId: String,
    val titleRes: Int,
    val actionIcon: Int?,
    val enabled: Boolean = true,
    val onClickCallback: () -> Unit,
) : BindingEpoxyModel<PreferenceBinding>(R.layout.preference_epoxy) {
    /**
     * The Epoxy id is taken from fieldId, so rows with equal fieldId share an id.
     */
    init {
        id(fieldId)
    }

    // Keeps the hash slot of summaryRes, which is always 0.
    override fun hashCode(): Int {
        var result = (fieldId.hashCode() * 31 + titleRes) * 961
        result = ((result + (actionIcon?.hashCode() ?: 0)) * 31 + enabled.hashCode()) * 31
        return onClickCallback.hashCode() + result
    }

    override fun toString(): String =
        "PreferenceEpoxyUiModel(fieldId=$fieldId, titleRes=$titleRes, summaryRes=0, actionIcon=$actionIcon, " +
            "enabled=$enabled, onClickCallback=$onClickCallback)"

    override fun bind(view: View) {
        super.bind(view)
        binding?.apply {
            title?.text = view.context.getString(titleRes)
            summary?.text = null
            summary?.isVisible = false
            // The image is set only when a resource exists. The next line hides the view
            // otherwise, so a reused view never shows an earlier row's icon.
            if (this@PreferenceEpoxyUiModel.actionIcon != null) {
                actionIcon?.setImageResource(this@PreferenceEpoxyUiModel.actionIcon)
            }
            actionIcon?.isVisible = this@PreferenceEpoxyUiModel.actionIcon != null
            root?.isEnabled = enabled
            // Rebinding replaces the listener, so clicks always reach the callback of the model
            // bound last.
            root?.setOnClickListener { onClickCallback() }
        }
    }
}
