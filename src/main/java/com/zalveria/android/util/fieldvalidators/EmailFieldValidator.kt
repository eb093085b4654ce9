/*
 * Adds email rules to the base validator. Blank text shows the missing-address message, and text
 * that fails Android's email pattern shows the invalid message. A valid address equal to
 * previousEmail shows the in-use message and fails.
 */
package com.zalveria.android.util.fieldvalidators

import android.util.Patterns
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R

class EmailFieldValidator(errorContainer: TextInputLayout, private val previousEmail: String? = null) : BaseValidator(errorContainer) {

    override var errorMessage = ""
    override var emptyMessage: String?
    private val sameMessage: String

    init {
        errorMessage = textInputLayout.resources.getString(R.string.invalid_email_address)
        emptyMessage = textInputLayout.resources.getString(R.string.missing_email_address)
        sameMessage = textInputLayout.resources.getString(R.string.error_email_in_use)
    }

    override fun isValid(text: CharSequence?): Boolean {
        if (text == null) return false
        return Patterns.EMAIL_ADDRESS.matcher(text).matches()
    }

    override fun validate(text: CharSequence?): Boolean {
        return super.validate(text).also { validResult ->
            if (validResult && text.toString() == previousEmail) {
                textInputLayout.error = sameMessage
                return false
            }
        }
    }
}
