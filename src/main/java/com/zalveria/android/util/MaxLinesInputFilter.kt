package com.zalveria.android.util

import android.text.InputFilter
import android.text.Spanned

class MaxLinesInputFilter(private val maxLines: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var sourceNewlines = 0
        for (i in source.indices) {
            if (source[i] == '\n') sourceNewlines++
        }

        var destNewlines = 0
        for (i in dest.indices) {
            if (dest[i] == '\n') destNewlines++
        }

        return when {
            // Any newline in the input is refused once the text already has maxLines minus one
            // newlines. With maxLines 3, an input holding a newline is dropped when dest already
            // has 2.
            destNewlines >= maxLines - 1 && sourceNewlines > 0 -> ""
            else -> null
        }
    }
}
