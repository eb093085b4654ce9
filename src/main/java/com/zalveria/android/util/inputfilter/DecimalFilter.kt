package com.zalveria.android.util.inputfilter

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Reuses one builder across calls, so each call must leave it empty.
 */
class DecimalFilter : InputFilter {

    private val stringBuilder = StringBuilder()

    companion object {

        private val pattern = Pattern.compile("[0-9]*((\\.[0-9]*)?)||(\\.)?")
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        stringBuilder.append(dest)
        if (source.isNotEmpty()) {
            // The candidate text is the current field with the typed text replacing the selection.
            stringBuilder.replace(dstart, dend, source.toString())
        }
        // Accepts digits with an optional dot and fraction (e.g. "12.", "12.5"), an empty field or
        // a lone "."; "1.2.3" fails.
        val matches = pattern.matcher(stringBuilder).matches()
        // Cleared before returning so the next call starts from an empty builder.
        stringBuilder.setLength(0)
        return if (matches){
            null //Allow the original modification
        }else{
            ""   //Reject the original modification
        }
    }
}
