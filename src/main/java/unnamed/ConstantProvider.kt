/*
 * Resolves every request to the shared ResolvedValue.DEFAULT, treats any two ConstantProvider
 * instances as equal, and hashes to that shared value's hash code.
 */
package unnamed

class ConstantProvider : ValueResolver {
    override fun resolve(request: ResolveRequest): Any {
        return ResolvedValue.DEFAULT
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConstantProvider) return false
        // Every instance resolves to the same shared value
        return ResolvedValue.DEFAULT == ResolvedValue.DEFAULT
    }

    override fun hashCode(): Int {
        return ResolvedValue.DEFAULT.hashCode()
    }
}
