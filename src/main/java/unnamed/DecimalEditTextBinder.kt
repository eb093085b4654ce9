package unnamed

import android.text.InputType
import android.widget.EditText
import androidx.preference.EditTextPreference
import java.math.BigDecimal

/**
 * The decimal preference's edit field: a number with a fraction (a sign when the range goes below
 * zero, or has no lower bound), the cursor after the value.
 */
class DecimalEditTextBinder(
    private val minValue: BigDecimal?,
    private val maxValue: BigDecimal?,
    private val value: BigDecimal,
) : EditTextPreference.OnBindEditTextListener {

    override fun onBindEditText(editText: EditText) {
        val signed = minValue == null || minValue.signum() < 0
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or
            if (signed) InputType.TYPE_NUMBER_FLAG_SIGNED else 0
        editText.setSelection(editText.text.length)
    }
}
