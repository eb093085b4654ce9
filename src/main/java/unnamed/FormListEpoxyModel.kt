package unnamed

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyModel
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R

/**
 * A form's list field: its label and the selected option; a click opens the options (when there is
 * more than one to pick from).
 */
data class FormListEpoxyModel(
    val label: String,
    val selectedOption: String?,
    val optionsCount: Int,
    val error: String?,
    val enabled: Boolean,
    @DrawableRes val iconResId: Int?,
    val callback: () -> Unit,
) : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.form_list

    override fun bind(view: View) {
        val layout = view.requireViewById<TextInputLayout>(R.id.list_text_input_layout)
        layout.hint = label
        layout.error = error
        layout.isEnabled = enabled
        if (iconResId != null) layout.setStartIconDrawable(iconResId) else layout.startIconDrawable = null
        val text = view.requireViewById<TextView>(R.id.list_text_view)
        text.text = selectedOption
        text.setOnClickListener { if (enabled && optionsCount > 1) callback() }
    }
}
