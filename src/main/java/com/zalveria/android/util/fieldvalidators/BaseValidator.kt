/*
 * Checks a Material TextInputLayout's text and reports the result through its error. Subclasses
 * override isValid and the messages, validate picks which message to show, and any edit clears it.
 */
package com.zalveria.android.util.fieldvalidators

import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.util.extensions.afterTextChanged

open class BaseValidator(var textInputLayout: TextInputLayout) {

    open var errorMessage = ""
    open var emptyMessage: String? = null

    init {
        // Any edit clears the error shown on the field
        textInputLayout.editText?.afterTextChanged({ e -> clearError() })
    }

    private fun clearError() {
        textInputLayout.error = null
    }

    open fun validate(text: CharSequence?): Boolean {
        // Null text counts as blank here, because isBlank() on null yields null, and null !=
        // false.
        if (emptyMessage != null && text?.isBlank() != false) {
            textInputLayout.error = emptyMessage
            return false
        }
        return if (isValid(text)) {
            textInputLayout.error = ""
            true
        } else {
            textInputLayout.error = errorMessage
            false
        }
    }

    open fun isValid(text: CharSequence?): Boolean = true
}
