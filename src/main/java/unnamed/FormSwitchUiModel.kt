/*
 * Binds a labelled form checkbox whose null value shows as unchecked, and reports user toggles to
 * checkBoxCallback tagged as TextField input.
 */
package unnamed

import android.view.View
import com.zalveria.android.R
import com.zalveria.android.util.epoxy.BindingEpoxyModel

data class FormSwitchUiModel(
    val fieldId: String,
    val label: String,
    val value: Boolean?,
    val enabled: Boolean,
    val checkBoxCallback: Function2<Boolean, InputSource, Unit>
): BindingEpoxyModel<FormSwitchBinding>(R.layout.form_switch) {

    override fun bind(view: View) {
        super.bind(view)

        binding?.checkbox?.apply {
            // Detached while isChecked is set so that binding does not fire the callback.
            setOnCheckedChangeListener(null)
            isChecked = value ?: false
            setOnCheckedChangeListener { _, checked -> checkBoxCallback(checked, InputSource.TextField) }
            text = label
            isEnabled = enabled
        }
    }
}
