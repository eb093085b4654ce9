package com.zalveria.android.util

import android.text.InputFilter
import android.text.Spanned

class MaxLinesInputFilter(private val maxLines: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var sourceNewlines = 0
        for (i in start until end) {
            if (source[i] == '\n') sourceNewlines++
        }

        var destNewlines = 0
        for (i in dest.indices) {
            if (dest[i] == '\n' && (i < dstart || i >= dend)) destNewlines++
        }

        return when {
            // An input with newlines is refused when the kept text plus the input would hold more
            // than maxLines minus one newlines. With maxLines 3, an input holding a newline is dropped when dest already
            // has 2.
            destNewlines + sourceNewlines > maxLines - 1 && sourceNewlines > 0 -> ""
            else -> null
        }
    }
}
