/*
 * Shows a preference as an Epoxy row with a title and a checkbox, and reports the new checked
 * state through checkBoxCallback. Its equals, hashCode and toString all cover the same five
 * fields, plus a constant summary slot. bind fills in the binding on each bind.
 */
package unnamed

import android.view.View

import com.zalveria.android.R
import com.zalveria.android.util.epoxy.BindingEpoxyModel

public class PreferenceSwitchEpoxyModel(
    fieldId: String,
    titleRes: Int,
    value: Boolean,
    enabled: Boolean,
    checkBoxCallback: (Boolean) -> Unit
) : BindingEpoxyModel<PreferenceEpoxySwitchBinding>(layoutRes = R.layout.preference_epoxy_switch) {

    public val fieldId: String

    public val titleRes: Int

    public val value: Boolean

    public val enabled: Boolean

    public val checkBoxCallback: (Boolean) -> Unit

    init {
        this.fieldId = fieldId
        this.titleRes = titleRes
        this.value = value
        this.enabled = enabled
        this.checkBoxCallback = checkBoxCallback
        // Using fieldId as the Epoxy id lets diffing match rows by preference field.
        id(fieldId)
    }

    /**
     * Kotlin lambdas compare by identity, so a newly created callback makes otherwise equal models
     * unequal and causes a rebind.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreferenceSwitchEpoxyModel) return false
        return fieldId == other.fieldId && titleRes == other.titleRes && value == other.value && enabled == other.enabled && this.checkBoxCallback == other.checkBoxCallback
    }

    override fun hashCode(): Int {
        var result = this.fieldId.hashCode()
        result = 31 * result + this.titleRes.hashCode()
        // summaryRes is always 0
        result = 31 * result
        result = 31 * result + value.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + this.checkBoxCallback.hashCode()
        return result
    }

    override fun toString(): String {
        return "PreferenceSwitchEpoxyUiModel(" +
                "fieldId=" + this.fieldId +
                ", titleRes=" + this.titleRes +
                ", summaryRes=0" +
                ", value=" + value +
                ", enabled=" + enabled +
                ", checkBoxCallback=" + this.checkBoxCallback +
                ")"
    }

    override fun bind(view: View) {
        super.bind(view)

        binding?.title?.text = view.context.getString(titleRes)

        // The summary is cleared and hidden because this model never carries one.
        binding?.summary?.text = null
        binding?.summary?.visibility = View.GONE

        val checkboxEnabled = enabled

        binding?.root?.run {
            this.isEnabled = checkboxEnabled
            // A row tap sends the inverse of the bound value, not the checkbox's current state.
            setOnClickListener { checkBoxCallback(!value) }
        }
        binding?.checkbox?.run {
            // Removing the listener first keeps the programmatic isChecked change from firing
            // checkBoxCallback.
            setOnCheckedChangeListener(null)
            isChecked = value
            setOnCheckedChangeListener { _, isChecked -> checkBoxCallback(isChecked) }
            isEnabled = checkboxEnabled
        }
    }
}
