package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The new-watchlist name field of the watchlist dialogs: the keyboard's done action hands the
 * trimmed name on, unless it is empty or one of [existingNames] (the field then shows an error).
 */
class PromoColumnAdapters(
    private val editText: EditText,
    private val container: TextInputLayout,
    private val onSubmit: (String) -> Unit,
) {
    var existingNames: List<String> = emptyList()

    init {
        editText.setOnEditorActionListener { _, actionId, event ->
            val done = actionId == EditorInfo.IME_ACTION_DONE ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (done) submit()
            done
        }
    }

    private fun submit() {
        val name = editText.text.toString().trim()
        when {
            name.isEmpty() -> container.error = " "
            existingNames.any { it.equals(name, ignoreCase = true) } -> container.error = name
            else -> {
                container.error = null
                onSubmit(name)
            }
        }
    }

    /** Clears the field after a watchlist was made from it. */
    fun reset() {
        editText.text.clear()
        container.error = null
    }
}
