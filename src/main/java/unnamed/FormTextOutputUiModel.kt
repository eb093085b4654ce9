/*
 * Epoxy model for a form text-output row. bind puts value into the text view and label into the
 * layout's hint, and skips both when binding is null.
 */
package unnamed

import android.view.View
import com.zalveria.android.R
import com.zalveria.android.util.epoxy.BindingEpoxyModel

data class FormTextOutputUiModel(
    val fieldId: String,
    val label: String,
    val value: CharSequence?
) : BindingEpoxyModel<LayoutOrderConstructorTextOutputBinding>(R.layout.layout_order_constructor_text_output) {
    override fun bind(view: View) {
        super.bind(view)
        binding?.text?.setText(value)
        binding?.textInputLayout?.hint = label
    }
}
