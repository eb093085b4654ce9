/*
 * Writes a string as a quoted JSON literal, escaping quotes, backslashes and control characters
 * through a lookup table indexed by character code.
 */
package unnamed

object JsonStringEscaper {
    @JvmField
    val replacements = Array<String?>(93) { char ->
        if (char < 32) "\\u" + hexDigit(char shr 12) + hexDigit(char shr 8) + hexDigit(char shr 4) + hexDigit(char) else null
    }.apply {
        this['"'.code] = "\\\""
        this['\\'.code] = "\\\\"
        this['\t'.code] = "\\t"
        this['\b'.code] = "\\b"
        this['\n'.code] = "\\n"
        this['\r'.code] = "\\r"
        this[0x0c] = "\\f"
    }

    // 1 marks characters written as unicode escapes; otherwise the letter that follows the backslash
    @JvmField
    val escapeChars = ByteArray(93).apply {
        for (code in 0 until 32) {
            this[code] = 1
        }
        this['"'.code] = '"'.code.toByte()
        this['\\'.code] = '\\'.code.toByte()
        this['\t'.code] = 't'.code.toByte()
        this['\b'.code] = 'b'.code.toByte()
        this['\n'.code] = 'n'.code.toByte()
        this['\r'.code] = 'r'.code.toByte()
        this[0x0c] = 'f'.code.toByte()
    }

    @JvmStatic
    fun appendQuoted(value: String, builder: StringBuilder) {
        builder.append('"')
        var start = 0
        var index = 0
        while (index < value.length) {
            val char = value[index]
            // Codes 93 and above never need escaping and stay in the pending run.
            if (char.code >= replacements.size) {
                index++
                continue
            }
            val replacement = replacements[char.code]
            if (replacement != null) {
                // Flushes the unescaped run, then the replacement; a"b yields a\"b.
                builder.append(value, start, index)
                builder.append(replacement)
                start = index + 1
            }
            index++
        }
        // start is still 0 only when nothing was replaced, so the whole value is appended at once.
        if (start != 0) {
            builder.append(value, start, value.length)
        } else {
            builder.append(value)
        }
        builder.append('"')
    }

    @JvmStatic
    fun hexDigit(value: Int): Char {
        // Keeps the low four bits: 11 gives 'b'.
        val digit = value and 0x0f
        return (digit + if (digit < 10) '0'.code else 'a'.code - 10).toChar()
    }
}
