/*
 * Value type for a method name and a params string; toString also prints chainId and expiry as
 * fixed nulls, while equality and hashing use only method and params.
 */
package unnamed

class ApiRequest(
    val method: String,
    val params: String,
) {
    override fun toString(): String {
        return "Request(method=$method, params=$params, chainId=null, expiry=null)"
    }

    override fun hashCode(): Int {
        var result = method.hashCode()
        result = 31 * result + params.hashCode()
        // chainId and expiry are always null and contribute 0
        result = 31 * result
        result = 31 * result
        return result
    }

    /**
     * Compares only method and params, the same fields hashCode mixes in, so equal requests always
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiRequest) return false
        if (method != other.method) return false
        if (params != other.params) return false
        return true
    }
}
