package unnamed

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.airbnb.epoxy.EpoxyModel
import com.zalveria.android.R

/**
 * A text field of a form: its label, the typed value (reported through inputCallback), the error
 * under it, and a paste button while the field is empty and the clipboard holds a value.
 */
data class InputController(
    val inputId: String,
    val enabled: Boolean,
    val label: String,
    val maxLength: Int,
    val singleLine: Boolean,
    val error: String?,
    val value: String?,
    val inputCallback: (String, String, InputSource) -> Unit,
    val clipboardCallback: (String) -> Unit,
    val hasClipboardValue: Boolean,
    val lastEventSource: InputSource?,
) : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.layout_form_text_input

    override fun bind(view: View) {
        view.requireViewById<TextView>(R.id.label).text = label
        val editText = view.requireViewById<EditText>(R.id.edit_text)
        // The old watcher goes first, so that setting the value is not reported as typing.
        (editText.getTag(R.id.edit_text) as? android.text.TextWatcher)?.let(editText::removeTextChangedListener)
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        editText.isSingleLine = singleLine
        editText.isEnabled = enabled
        if (editText.text.toString() != value.orEmpty()) {
            editText.setText(value.orEmpty())
            editText.setSelection(editText.text.length)
        }
        val watcher = editText.doAfterTextChanged { inputCallback(inputId, it?.toString().orEmpty(), InputSource.Keyboard) }
        editText.setTag(R.id.edit_text, watcher)
        val errorView = view.requireViewById<TextView>(R.id.error)
        errorView.text = error
        errorView.visibility = if (error == null) View.GONE else View.VISIBLE
        view.requireViewById<View>(R.id.button).apply {
            visibility = if (enabled && hasClipboardValue && value.isNullOrEmpty()) View.VISIBLE else View.GONE
            setOnClickListener { clipboardCallback(inputId) }
        }
    }
}
