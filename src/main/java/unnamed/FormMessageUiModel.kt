package unnamed

import android.view.View
import com.zalveria.android.R
import com.zalveria.android.util.epoxy.BindingEpoxyModel

/** A note of the order form (a message field): its label and text, hidden when there is no text. */
data class FormMessageUiModel(
    val fieldId: String,
    val label: String,
    val message: String?,
) : BindingEpoxyModel<OrderConstructorMessageBinding>(R.layout.layout_order_constructor_message) {
    override fun bind(view: View) {
        super.bind(view)
        binding?.label?.text = label
        binding?.text?.text = message
        view.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
