/*
 * Checks a password against four rules and returns one flag per rule, in this order: length,
 * letter, digit, special character.
 */
package com.zalveria.android.util.fieldvalidators

import java.util.regex.Pattern

class PasswordFieldValidator(private val mMinLength: Int) {

    companion object {
        private const val PUNCTUATION_SYMBOLS = "!\"#\$%&\'()*+,-./:;<=>?@\\[\\]^_`{|}~\\\\"
    }

    private val digitPattern = Pattern.compile(".*\\d.*")
    private val specialCharPattern = Pattern.compile(".*[$PUNCTUATION_SYMBOLS]+.*")
    /**
     * Any character that is neither a digit nor a listed symbol counts as a letter.
     */
    private val letterPattern = Pattern.compile(".*[^\\d$PUNCTUATION_SYMBOLS].*")

    fun validate(password: CharSequence): List<Boolean> = mutableListOf(true, true, true, true).apply {
        this[0] = password.length >= mMinLength
        this[1] = letterPattern.matcher(password).matches()
        this[2] = digitPattern.matcher(password).matches()
        this[3] = specialCharPattern.matcher(password).matches()
    }
}
