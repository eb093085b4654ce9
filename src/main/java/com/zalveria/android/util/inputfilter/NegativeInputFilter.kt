package com.zalveria.android.util.inputfilter

import android.text.InputFilter
import android.text.Spanned

/** A decimal field's filter for amounts that can't be negative: a typed minus sign is dropped. */
object NegativeInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end)
        return if (typed.contains('-')) typed.toString().replace("-", "") else null
    }
}
