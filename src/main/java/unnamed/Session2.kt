/*
 * Holds session chains, accounts, methods and events, with value equality and hashing over all
 * four lists.
 */
package unnamed

internal class Session2(
    val chains: List<Any>?,
    val accounts: List<Any>,
    val methods: List<Any>,
    val events: List<Any>
) : SessionBase1() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Session2) return false
        if (chains != other.chains) return false
        if (accounts != other.accounts) return false
        if (methods != other.methods) return false
        if (events != other.events) return false
        return true
    }

    /**
     * A null chains list contributes 0. For example, hashes of 0, 2, 3 and 4 combine to ((0 * 31 +
     * 2) * 31 + 3) * 31 + 4 = 1989.
     */
    override fun hashCode(): Int {
        var result = chains?.hashCode() ?: 0
        result = result * 31 + accounts.hashCode()
        result = result * 31 + methods.hashCode()
        return result * 31 + events.hashCode()
    }

    /**
     * The text is labelled "Session", not with the class name.
     */
    override fun toString(): String = "Session(chains=$chains, accounts=$accounts, methods=$methods, events=$events)"
}
