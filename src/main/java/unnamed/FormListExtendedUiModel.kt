package unnamed

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.util.epoxy.BindingEpoxyModel

internal data class FormListExtendedUiModel(
    val label: String?,
    val title: String?,
    val subtitle: CharSequence? = null,
    val error: String? = null,
    val enabled: Boolean = true,
    @DrawableRes val actionDrawableRes: Int? = null,
    val actionCallback: () -> Unit = {},
    val selectionCallback: () -> Unit
): BindingEpoxyModel<FormListBinding>(
    R.layout.form_list_extended
) {
    // Rebinding must reset every view state, since recycled views keep listeners and visibility
    // from the previous model.
    override fun bind(view: View) {
        super.bind(view)
        binding?.title?.apply {
            // A null title shows the "select parameter" prompt instead of an empty field.
            text = title ?: view.context.getString(R.string.select_parameter)
        }
        binding?.subtitle?.text = subtitle
        binding?.subtitle?.isVisible = subtitle != null
        binding?.label?.text = label
        binding?.label?.isVisible = label != null
        binding?.errorText?.text = error
        binding?.errorText?.isVisible = error != null
        binding?.selectionAction?.setImageResource(R.drawable.ic_arrow_down)
        if (enabled) {
            // Ids 0, 1 and 2 tell FormClickListener which view was tapped: container, selection
            // arrow or additional action.
            binding?.container?.setOnClickListener(
                FormClickListener(this, 0)
            )
            binding?.selectionAction?.setOnClickListener(FormClickListener(this, 1))
        } else {
            // Listeners are cleared when disabled so a recycled view cannot fire a stale callback.
            binding?.container?.setOnClickListener(null)
            binding?.selectionAction?.setOnClickListener(null)
        }
        if (actionDrawableRes != null) {
            binding?.additionalAction?.setImageResource(actionDrawableRes)
            binding?.additionalAction?.isVisible = true
            if (enabled) {
                binding?.additionalAction?.setOnClickListener(FormClickListener(this, 2))
            } else {
                binding?.additionalAction?.setOnClickListener(null)
            }
        } else {
            // The listener is also cleared while hidden, so a recycled view keeps no stale action.
            binding?.additionalAction?.isVisible = false
            binding?.additionalAction?.setOnClickListener(null)
        }
    }
}
