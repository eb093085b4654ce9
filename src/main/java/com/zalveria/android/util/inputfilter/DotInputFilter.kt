package com.zalveria.android.util.inputfilter

import android.text.InputFilter
import android.text.Spanned

/** A decimal field's filter: a typed comma becomes the dot the value is parsed with. */
object DotInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end)
        return if (typed.contains(',')) typed.toString().replace(',', '.') else null
    }
}
