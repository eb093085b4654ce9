/*
 * Holds optional namespaces. Equality and hash depend only on that map, with null equal to null,
 * and toString always reports properties and scopedProperties as null.
 */
package unnamed

class SessionParams(val optionalNamespaces: Map<String, Map<String, String>>?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SessionParams && optionalNamespaces == other.optionalNamespaces
    }

    // The always-null properties and scopedProperties each contribute 0
    override fun hashCode(): Int = (optionalNamespaces?.hashCode() ?: 0) * 961

    override fun toString(): String =
        "SessionParams(optionalNamespaces=$optionalNamespaces, properties=null, scopedProperties=null)"
}
