/*
 * Value entry for a pairing topic and a proposer public key; its text form is labelled
 * ExpiredProposal.
 */
package unnamed

data class ExpiredProposal2(val pairingTopic: String, val proposerPublicKey: String) : BaseEntry() {
    override fun toString(): String {
        return "ExpiredProposal(pairingTopic=$pairingTopic, proposerPublicKey=$proposerPublicKey)"
    }
}
