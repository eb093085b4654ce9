package unnamed

import android.text.InputFilter
import android.text.Spanned

class CharacterRejectFilter : InputFilter {

    // Rejects the whole input if it contains any whitespace
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // The whole inserted text is scanned, not only the start..end range.
        for (i in source.indices) {
            // An empty string discards the insertion, while null keeps it unchanged.
            if (source[i].isWhitespace()) return ""
        }
        return null
    }
}
