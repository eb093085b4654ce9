/*
 * Binds one decimal input row of the form. Filters limit what can be typed, and the model's value
 * is written into the field only when needed. Typed text goes to decimalCallback, and the layout
 * shows the label, unit, helper text or error, and a paste or clear end icon. The previous text
 * watcher is kept in the view's tag so that each bind can remove it before changing the text. A
 * color indicator is tinted from color, or transparent when there is none.
 */
package unnamed

import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.epoxy.BindingEpoxyModel
import com.zalveria.android.util.inputfilter.DotInputFilter
import com.zalveria.android.util.inputfilter.NegativeInputFilter
import com.zalveria.android.util.inputfilter.PrecisionInputFilter

data class FormDecimalUiModel(
    val fieldId: String,
    val label: String,
    val unit: String? = null,
    val value: String,
    val precision: Int,
    val enabled: Boolean = true,
    val error: String?,
    val footerText: String?,
    val lastEventSource: InputSource?,
    val hasClipboardValue: Boolean,
    val decimalCallback: (fieldId: String, value: String) -> Unit,
    val decimalClearedCallback: (fieldId: String) -> Unit,
    val clipboardCallback: (fieldId: String) -> Unit,
    val color: Color? = null
): BindingEpoxyModel<DecimalBinding>(R.layout.form_decimal) {

    /**
     * Set once when the model is built; an error hides the footer text and turns on the layout's
     * error state.
     */
    private val hasError = error != null

    override fun bind(view: View) {
        super.bind(view)
        binding?.decimal?.apply {
            // Set filters
            filters = arrayOf(
                NegativeInputFilter,
                DotInputFilter,
                InputFilter.LengthFilter(25),
                PrecisionInputFilter(precision)
            )
            // Update on new source values
            (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
            // Null for empty or incomplete text such as a lone minus or a lone dot, which skips
            // the scale check.
            val current = text.toString().toBigDecimalOrNull()

            // && binds tighter than ||, so the value replaces the text when the typed number has
            // more decimals than precision allows (e.g. 1.234 with precision 2 has scale 3), or
            // when the last change came from a button or a paste.
            if (
                current != null &&
                current.scale() > precision ||
                lastEventSource == InputSource.Button ||
                lastEventSource == InputSource.Paste
            ) {
                setText(value)
                // The cursor goes to the end so further typing appends.
                setSelection(length())
            } else if (!hasFocus() && text.toString() != value) {
                // Otherwise only an unfocused field is synced, so text the user is typing is not
                // replaced mid-edit.
                setText(value)
            }
            // Typed text goes to the form; text set above is not reported back.
            tag = doAfterTextChanged { decimalCallback(fieldId, it?.toString().orEmpty()) }
            // Enable/disable component
            isEnabled = enabled
        }

        binding?.decimalTextInputLayout?.apply {
            // Set label (hint)
            hint = this@FormDecimalUiModel.label

            // Set unit (suffix)
            suffixText = unit

            // Set hint (footer)
            helperText = if (hasError) null else footerText

            // Set error
            isErrorEnabled = hasError
            setError(this@FormDecimalUiModel.error)

            // Enable/disable component
            isEnabled = enabled

            // Set paste or clear end icon
            if (this@FormDecimalUiModel.value.isEmpty() && hasClipboardValue) {
                endIconMode = TextInputLayout.END_ICON_CUSTOM
                endIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_paste)
            } else if (this@FormDecimalUiModel.value.isNotEmpty()) {
                endIconMode = TextInputLayout.END_ICON_CUSTOM
                endIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_cancel)
            } else {
                endIconMode = TextInputLayout.END_ICON_NONE
                endIconDrawable = null
            }
            // Paste into an empty field, clear a filled one.
            setEndIconOnClickListener {
                if (this@FormDecimalUiModel.value.isEmpty()) clipboardCallback(fieldId) else decimalClearedCallback(fieldId)
            }
        }

        binding?.colorIndicator?.apply {
            val colors = intArrayOf((color ?: Color.Transparent).value)
            // A single empty state set matches every view state, so the one color always applies.
            val states = arrayOf(intArrayOf())

            imageTintList = ColorStateList(states, colors)
        }
    }
}
