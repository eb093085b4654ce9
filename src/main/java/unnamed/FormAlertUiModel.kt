package unnamed

import android.view.View
import com.zalveria.android.R
import com.zalveria.android.util.epoxy.BindingEpoxyModel

/**
 * The order form's "create an alert" checkbox. Without notifications allowed ([needUpdateSetting])
 * checking it asks for them ([callbackAttention]) and stays unchecked; a check otherwise shows the
 * alert's disclaimer ([callbackDisclaimer]) and goes to the form.
 */
data class FormAlertUiModel(
    val id: String,
    val label: String,
    val checked: Boolean,
    val enabled: Boolean,
    val needUpdateSetting: Boolean,
    val callback: (id: String, value: Boolean) -> Unit,
    val callbackDisclaimer: () -> Unit,
    val callbackAttention: () -> Unit,
) : BindingEpoxyModel<FormSwitchBinding>(R.layout.form_switch) {
    override fun bind(view: View) {
        super.bind(view)
        binding?.checkbox?.apply {
            setOnCheckedChangeListener(null)
            isChecked = checked && !needUpdateSetting
            text = label
            isEnabled = enabled
            setOnCheckedChangeListener { button, value ->
                if (value && needUpdateSetting) {
                    button.isChecked = false
                    callbackAttention()
                } else {
                    if (value) callbackDisclaimer()
                    callback(this@FormAlertUiModel.id, value)
                }
            }
        }
    }
}
