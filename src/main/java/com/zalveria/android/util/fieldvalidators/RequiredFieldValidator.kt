/*
 * Fails a field whose text is null, empty or only whitespace and shows the required-field message;
 * other text passes.
 */
package com.zalveria.android.util.fieldvalidators

import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R

class RequiredFieldValidator(errorContainer: TextInputLayout) : BaseValidator(errorContainer) {
    override var errorMessage = ""

    init {
        errorMessage = textInputLayout.resources.getString(R.string.required_field)
    }

    override fun isValid(text: CharSequence?): Boolean = text.isNullOrBlank().not()
}
