/*
 * Proposal payload holding an optional list of authentication proposal requests.
 */
package unnamed

data class ProposalRequests(
    val authentication: List<ProposalRequest4>?
) : ProposalPayload()
