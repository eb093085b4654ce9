/*
 * Header entry whose equality and hash depend only on its text, so two headers with the same text
 * compare equal.
 */
package unnamed

class TextHeader(val text: String) : BaseEntry() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextHeader) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "Header(t=$text)"
    }
}
