/*
 * Holds a list of authentication entries, and derives equality, hash and string form only from
 * that list, so two instances with equal lists compare equal and hash alike.
 */
package unnamed

public class ProposalRequests(
    public val authentication: List<Any?>,
) : PolyDefaults() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProposalRequests) return false

        if (this.authentication != other.authentication) return false

        return true
    }

    public override fun hashCode(): Int {
        return this.authentication.hashCode()
    }

    public override fun toString(): String {
        return "ProposalRequests(authentication=${this.authentication})"
    }
}
