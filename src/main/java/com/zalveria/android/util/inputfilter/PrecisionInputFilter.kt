package com.zalveria.android.util.inputfilter

import android.text.InputFilter
import android.text.Spanned
import com.zalveria.android.util.extensions.insert

/**
 * [android.text.InputFilter] Implementation that allows to limit
 * numbers precision (digits after coma, for example).
 */
class PrecisionInputFilter(var precision: Int?) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val p = precision ?: return null
        // Deletions have an empty source and are always kept.
        if (source.isEmpty()) return null
        val dotPos = dest.indexOf('.')
        // Only edits whose result can hold a point are checked, either one already in the text or
        // one inserted into it; text set whole, as setText does, is kept.
        if (dotPos == -1 && (dest.isEmpty() || !source.subSequence(start, end).contains('.'))) return null
        val oldText = dest.toString()
        val newText = source.toString().substring(start, end)
        val result = oldText.insert(newText, dstart, dend).toBigDecimalOrNull()
        val isResultVal = result?.scale()?.let { it > p }
        // Returning "" rejects the edit, while null keeps it; results that do not parse are kept.
        return Unit.takeIf { isResultVal == true }?.let { "" }
    }
}
