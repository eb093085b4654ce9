/*
 * Pairs a class with an adapter function, with value equality over both.
 */
package unnamed

import kotlin.reflect.KFunction1

class JsonAdapterEntry(val type: Class<*>, val adapter: KFunction1<*, *>) {

    /**
     * Two entries are equal only when both the type and the adapter are equal.
     */
    override fun equals(other: Any?): Boolean {
        val o = other as? JsonAdapterEntry ?: return false
        return this.type == o.type && this.adapter == o.adapter
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + adapter.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints only the type name and leaves the adapter out.
        return "JsonAdapterEntry(type=${type.name})"
    }
}
