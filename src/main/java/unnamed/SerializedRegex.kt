package unnamed

import java.io.Serializable
import java.util.regex.Pattern

class SerializedRegex(val pattern: String, val flags: Int) : Serializable {
    /**
     * Deserialization yields a compiled Regex with the stored flags instead of this holder.
     */
    private fun readResolve(): Any {
        val pattern = Pattern.compile(this.pattern, flags)
        return pattern.toRegex()
    }

    companion object {
        private const val serialVersionUID = 0L
    }
}
