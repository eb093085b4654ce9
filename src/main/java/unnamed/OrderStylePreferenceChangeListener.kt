package unnamed

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.zalveria.android.R

class OrderStylePreferenceChangeListener(
    private val preference: EditTextPreference,
    private val presenter: OrderStyleHolder
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        // Casts without a check, so a value that is not a String throws ClassCastException.
        val value = newValue as String
        val orderFontSize = value.toIntOrNull()
        // Non-numeric input leaves the summary and the model unchanged and is rejected, so the
        // preference keeps its stored value.
        if (orderFontSize != null) {
            this.preference.summary = this.preference.context
                .getString(R.string.current_value, value)
            presenter.onChange(
                presenter.model.copy(
                    orderParams = presenter.model.orderParams.copy(fontSize = orderFontSize)
                )
            )
        }
        return orderFontSize != null
    }
}
