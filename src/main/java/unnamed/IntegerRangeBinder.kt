package unnamed

import android.text.InputType
import android.widget.EditText
import androidx.preference.EditTextPreference

/**
 * The integer preference's edit field: digits only (a sign when the range goes below zero), the
 * cursor after the value.
 */
class IntegerRangeBinder(
    private val value: Int,
    private val minValue: Int?,
    private val maxValue: Int?,
) : EditTextPreference.OnBindEditTextListener {

    override fun onBindEditText(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_NUMBER or
            if ((minValue ?: 0) < 0) InputType.TYPE_NUMBER_FLAG_SIGNED else 0
        editText.setSelection(editText.text.length)
    }
}
