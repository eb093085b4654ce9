/*
 * Response parameters holding a nullable list of GroupAuthentication entries.
 */
package unnamed

data class ProposalRequestsResponses(
    val authentication: List<GroupAuthentication>?
) : ResponseParams()
