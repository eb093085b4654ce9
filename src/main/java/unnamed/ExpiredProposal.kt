/*
 * A MessageBase holding the pairing topic and proposer public key of an expired proposal.
 */
package unnamed

data class ExpiredProposal(
    val pairingTopic: String,
    val proposerPublicKey: String
) : MessageBase()
