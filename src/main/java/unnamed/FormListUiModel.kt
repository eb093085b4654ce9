/*
 * Epoxy model for a picker-style form field that writes its label, selected option, start icon and
 * error into the bound views. The field reacts to taps and is enabled only when more than one
 * option exists. It shows the arrow end icon only when, in addition, an option is selected.
 */
package unnamed

import android.view.View
import androidx.annotation.DrawableRes
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.util.epoxy.BindingEpoxyModel

data class FormListUiModel(
    val label: String?,
    val selectedOption: String?,
    val optionsCount: Int,
    val error: String? = null,
    val enabled: Boolean = true,
    @DrawableRes val iconResId: Int? = null,
    val selectionCallback: () -> Unit
) : BindingEpoxyModel<FormListBinding>(com.zalveria.android.R.layout.form_list) {

    override fun bind(view: View) {
        super.bind(view)
        // A null selection shows the no_values string instead.
        binding?.listTextView?.setText(
            selectedOption ?: view.context.getString(com.zalveria.android.R.string.no_values)
        )
        // With zero or one option, the listener is cleared, so selectionCallback never fires.
        if (optionsCount <= 1) {
            binding?.listTextView?.setOnClickListener(null)
        } else {
            binding?.listTextView?.setOnClickListener { selectionCallback() }
        }
        binding?.listTextView?.isEnabled = enabled && optionsCount > 1
        binding?.listTextInputLayout?.hint = label
        // A null icon passes 0, which clears the start icon.
        binding?.listTextInputLayout?.setStartIconDrawable(iconResId ?: 0)
        (binding?.listTextInputLayout?.takeIf { selectedOption != null && optionsCount > 1 })?.let {
            it.endIconMode = TextInputLayout.END_ICON_CUSTOM
            it.setEndIconDrawable(com.zalveria.android.R.drawable.ic_arrow_down)
        } ?: kotlin.run {
            binding?.listTextInputLayout?.endIconMode = TextInputLayout.END_ICON_NONE
        }
        binding?.listTextInputLayout?.run {
            // The qualified this is needed because a bare error here would mean the layout's own
            // error property.
            isErrorEnabled = this@FormListUiModel.error != null
            this.error = this@FormListUiModel.error
        }
    }
}
