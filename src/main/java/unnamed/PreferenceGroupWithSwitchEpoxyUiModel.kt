/*
 * Epoxy list row that shows a titled preference with an optional summary and a checkbox, and
 * reports each requested checked state through one callback.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.util.epoxy.BindingEpoxyModel

internal data class PreferenceGroupWithSwitchEpoxyUiModel(
    private val fieldId: String,
    private val title: String,
    private val summary: String?,
    private val value: Boolean,
    private val enabled: Boolean,
    private val checkBoxCallback: (Boolean) -> Unit
) : BindingEpoxyModel<CheckboxBinding>(R.layout.preference_epoxy_group_with_switch) {

    init {
        // The Epoxy id comes from fieldId, so rows with the same field id count as the same item
        // across model rebuilds.
        id(fieldId)
    }

    override fun bind(view: View) {
        super.bind(view)
        binding?.title?.text = title
        binding?.summary?.text = summary
        // A null summary hides its view instead of leaving an empty line.
        binding?.summary?.isVisible = summary != null
        binding?.root?.isEnabled = enabled
        // Tapping the row asks for the opposite of the bound value; the visible state changes only
        // when a new model is bound.
        binding?.root?.setOnClickListener {
            checkBoxCallback.invoke(!value)
        }
        binding?.checkbox?.run {
            // Clearing the listener before setting isChecked keeps a recycled view from firing the
            // callback with the bound value.
            setOnCheckedChangeListener(null)
            isChecked = value
            setOnCheckedChangeListener { _, isChecked -> checkBoxCallback.invoke(isChecked) }
            isEnabled = enabled
        }
    }
}
