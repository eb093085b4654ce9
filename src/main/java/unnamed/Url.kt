/*
 * Wraps a URL string as a value whose equality, hash and text form depend only on that string.
 */
package unnamed

class Url(val url: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Url) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "Url(url=$url)"
    }
}
