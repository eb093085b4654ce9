/*
 * Wraps an optional list with value equality. Two instances are equal when their lists are equal,
 * two nulls included, and the hash is the list's hash, or 0 for null.
 */
package unnamed

class ProposalRequests3(

    proposal: ArrayList<*>?,

): PolyDefaults()
{

    @JvmField
    val proposal: List<*>? = proposal

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is ProposalRequests3) return false

        if (proposal != other.proposal) return false

        return true
    }

    override fun hashCode(): Int
    {
        return proposal?.hashCode() ?: 0
    }

    override fun toString(): String
    {
        return com.appsflyer.internal.e.c("ProposalRequestsResponses(authentication=", ")", proposal)
    }
}
