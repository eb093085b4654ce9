/*
 * A BalanceQuery value pairing a changed OrderFormDecimal with a version; equality and hashing use
 * both fields together.
 */
package unnamed

class DebounceInput(
    val changedField: OrderFormDecimal,
    val version: Int
) : BalanceQuery() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DebounceInput) return false

        return changedField == other.changedField && version == other.version
    }

    override fun hashCode(): Int {
        // For example, a field hash of 10 and version 2 give 10 × 31 + 2 = 312.
        return changedField.hashCode() * 31 + version
    }

    override fun toString(): String = "DebounceInput(changedField=$changedField, version=$version)"
}
