/*
 * Binds one labelled text field, held as immutable values in a BindingEpoxyModel, to a text input
 * layout. bind resets the length limit, swaps the text watcher, writes the value only when the
 * field is not being edited, and sets hint, error, enabled state and end icon. Typed text and icon
 * clicks go back out through the two callbacks, each called with fieldId.
 */
package unnamed

import android.text.InputFilter
import android.text.TextWatcher
import androidx.core.widget.doAfterTextChanged
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.util.epoxy.BindingEpoxyModel

data class FilterState(
    val fieldId: String,
    val label: String,
    val value: String?,
    val enabled: Boolean,
    val error: String?,
    val max: Int?,
    val hasClipboardValue: Boolean,
    val textCallback: (fieldId: String, text: String) -> Unit,
    val clipboardCallback: (fieldId: String) -> Unit
) : BindingEpoxyModel<OrderConstructorTextInputBinding>(R.layout.layout_order_constructor_text_input) {
    override fun toString(): String =
        "OrderFormTextInputUiModel(fieldId=$fieldId, label=$label, value=$value, enabled=$enabled, error=$error, max=$max, hasClipboardValue=$hasClipboardValue, textCallback=$textCallback, clipboardCallback=$clipboardCallback)"

    override fun bind(view: View) {
        super.bind(view)
        binding?.text?.also { text ->
            text.filters = text.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray()
            // When max is set, the whole filter array is replaced by one LengthFilter, so any
            // other filter on the field is dropped too.
            max?.let { maxLength ->
                text.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }
            (text.tag as? TextWatcher)?.let { text.removeTextChangedListener(it) }
            // Skipped while focused, so a rebind does not overwrite text being typed; the old
            // watcher is already removed, so setText here never calls textCallback.
            if (!text.hasFocus() && text.text.toString() != value) {
                text.setText(value)
            }
            // The new watcher is kept in the view's tag so the next bind can find and remove it,
            // which keeps watchers from stacking on a recycled view.
            text.tag = text.doAfterTextChanged { textCallback.invoke(fieldId, it?.toString().orEmpty()) }
            text.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Focusing puts the cursor at the end of the existing text.
                    text.setSelection(text.length())
                }
            }
            text.isEnabled = enabled
        }
        binding?.textInputLayout?.also { textInputLayout ->
            textInputLayout.hint = label
            if (error == null) {
                textInputLayout.isErrorEnabled = false
            } else {
                textInputLayout.error = error
                textInputLayout.isErrorEnabled = true
            }
            textInputLayout.isEnabled = enabled
            // The paste icon shows only when the field is empty and a clipboard value exists; in
            // any other case the clear icon is shown.
            if (value.isNullOrEmpty() && hasClipboardValue) {
                textInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
                textInputLayout.endIconDrawable = ContextCompat.getDrawable(textInputLayout.context, R.drawable.ic_paste)
            } else {
                textInputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                textInputLayout.endIconDrawable = ContextCompat.getDrawable(textInputLayout.context, R.drawable.ic_cancel)
            }
            // The listener is set in both icon modes, so either icon calls clipboardCallback with
            // fieldId.
            textInputLayout.setEndIconOnClickListener {
                clipboardCallback(fieldId)
            }
        }
    }
}
