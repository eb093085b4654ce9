/*
 * Binds a form text field, its suggestion chips and its end icon to one immutable state, and
 * reports user edits back through callbacks tagged with an InputSource. bind configures the
 * EditText first, with its text watcher detached so that programmatic text is not echoed back as
 * typing. It then rebuilds the suggestion adapter only when the list changes, and finally sets the
 * hint, error, enabled state and end icon on the TextInputLayout. unbind detaches the watcher and
 * the adapter so a recycled view stops calling this model's callbacks.
 */
package unnamed

import android.text.InputFilter
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.util.LocalizedMessageResource
import com.zalveria.android.util.epoxy.BindingEpoxyModel

data class FormAutoCompleteTextInputModel(
        val label: String,
        val error: LocalizedMessageResource?,
        val value: String?,
        val suggestions: List<Pair<String, String>>?,
        val inputCallback: (String, String, InputSource) -> Unit,
        val clipboardCallback: (String) -> Unit,
        val hasClipboardValue: Boolean,
        val lastEventSource: InputSource?,
) : BindingEpoxyModel<FormAutoCompleteTextInputBinding>(
        R.layout.layout_form_autocomplete_text_input
) {

    /**
     * These body properties are constants and, unlike the constructor properties, are left out of
     * the generated equals; hashCode still mixes them in.
     */
    val modelId: String = "address"
    val enabled: Boolean = true
    val maxLength: Int = 44

    /**
     * Combines the fields with the usual 31 multiplier and counts nulls as 0; equals stays the
     * data-class one, built from constructor properties only.
     */
    override fun hashCode(): Int {
        var result = modelId.hashCode()
        result = result * 31 + enabled.hashCode()
        result = result * 31 + label.hashCode()
        result = result * 31 + maxLength
        // singleLine is always false
        result = result * 31 + false.hashCode()
        result = result * 31 + (error?.hashCode() ?: 0)
        result = result * 31 + (value?.hashCode() ?: 0)
        result = result * 31 + (suggestions?.hashCode() ?: 0)
        result = result * 31 + inputCallback.hashCode()
        result = result * 31 + clipboardCallback.hashCode()
        result = result * 31 + hasClipboardValue.hashCode()
        result = result * 31 + (lastEventSource?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
            "FormAutoCompleteTextInputUiModel(id=$modelId, enabled=$enabled, label=$label, " +
                    "maxLength=$maxLength, singleLine=false, error=$error, value=$value, " +
                    "suggestions=$suggestions, inputCallback=$inputCallback, " +
                    "clipboardCallback=$clipboardCallback, hasClipboardValue=$hasClipboardValue, " +
                    "lastEventSource=$lastEventSource)"

    override fun bind(view: View) {
        super.bind(view)

        val input = binding ?: return
        val editText = input.editText
        val suggestions = suggestions

        editText?.apply {
            // Caps both typed and set text at maxLength characters, which the caret clamp below
            // relies on.
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
            // setSingleLine keeps input to one logical line, and the next two calls undo its
            // horizontal scrolling and one-line cap so that long text wraps.
            setSingleLine()
            setHorizontallyScrolling(false)
            setMaxLines(Integer.MAX_VALUE)
            // Detached so the setText calls below don't reach onValueChanged and report
            // programmatic text as Keyboard input.
            setAfterTextChangedListener(null)

            // Text from a chip tap or a paste replaces the field even while it has focus, with the
            // caret at its end; otherwise text is replaced only when the field is unfocused, so
            // typing isn't overwritten.
            if (lastEventSource == InputSource.Button || lastEventSource == InputSource.Paste) {
                setText(value ?: "")
                // Caret clamp: null gives 0, "abc" gives 3, and a 50-character value gives 44,
                // which is the length the filter left the text at.
                var selection = maxLength
                if (value == null) {
                    selection = 0
                } else if (value.length < selection) {
                    selection = value.length
                }
                setSelection(selection)
            } else if (!hasFocus() && text.toString() != value) {
                setText(value)
            }
            if (!hasFocus() && text.toString() != value) {
                setText(value)
            }
            // Reattached only once the text is settled for this bind.
            setAfterTextChangedListener(::onValueChanged)
        }

        if (editText != null && suggestions != null) {
            this.binding?.let {
                // The list is kept as the view's tag and compared with equals, so an equal list
                // keeps the current adapter; swapAdapter with true drops the old views.
                if (it.recyclerSuggestions?.adapter == null || it.recyclerSuggestions?.tag != suggestions) {
                    it.recyclerSuggestions?.tag = suggestions
                    it.recyclerSuggestions?.layoutManager = FlexboxLayoutManager(editText.context)
                    it.recyclerSuggestions?.swapAdapter(
                            MultiTypeAdapter(suggestions).map<Pair<String, String>, SuggestionBinding> {
                                // A chip shows the short form (second); a tap enters the whole value (first).
                                bind { chip, (suggestion, shown) ->
                                    chip.chip.text = shown
                                    chip.root.setOnClickListener {
                                        // A chip tap is reported with Button source, so the next
                                        // bind replaces the text and puts the caret at the end.
                                        this@FormAutoCompleteTextInputModel.inputCallback(modelId, suggestion, InputSource.Button)
                                    }
                                }
                            },
                            true
                    )
                }
            }
        }

        this.binding?.let { input ->
            input.textInputLayout?.run {
                hint = label
                val error = this@FormAutoCompleteTextInputModel.error
                if (error == null) {
                    isErrorEnabled = false
                } else {
                    setError(error.getString(context))
                    isErrorEnabled = true
                }

                isEnabled = enabled

                // An empty field with clipboard content shows the paste icon, a non-empty field
                // shows the cancel icon, and otherwise no icon is shown.
                if (value.isNullOrEmpty() && hasClipboardValue) {
                    endIconMode = TextInputLayout.END_ICON_CUSTOM
                    endIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_paste)
                } else if (!value.isNullOrEmpty()) {
                    endIconMode = TextInputLayout.END_ICON_CUSTOM
                    endIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_cancel)
                } else {
                    endIconMode = TextInputLayout.END_ICON_NONE
                    endIconDrawable = null
                }

                // Whichever icon is shown, a tap runs the same clipboardCallback with this field's
                // modelId.
                setEndIconOnClickListener {
                    clipboardCallback(modelId)
                }
            }
        }
    }

    override fun unbind(view: View) {
        // Detached before super.unbind so a reused view no longer feeds this model's
        // inputCallback.
        binding?.editText?.setAfterTextChangedListener(null)
        binding?.recyclerSuggestions?.setAdapter(null)
        super.unbind(view)
    }

    /** One listener of typed text at a time; null removes it. */
    private fun android.widget.EditText.setAfterTextChangedListener(listener: ((String) -> Unit)?) {
        (getTag(R.id.edit_text) as? android.text.TextWatcher)?.let { removeTextChangedListener(it) }
        // The watcher returned by doAfterTextChanged is kept as a tag under R.id.edit_text so the
        // next call can remove it; null text arrives as an empty string.
        setTag(R.id.edit_text, listener?.let { doAfterTextChanged { text -> it(text?.toString().orEmpty()) } })
    }

    private fun onValueChanged(value: String) {
        // Every change the watcher reports is passed on as Keyboard input with this field's
        // modelId.
        inputCallback(modelId, value, InputSource.Keyboard)
    }
}
