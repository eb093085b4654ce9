/*
 * Pairs a wallet address with its key bytes and gives them value semantics, so two instances built
 * from separate but equal arrays compare equal and hash alike.
 */
package unnamed

class AgentWallet(
    val address: String,
    val privateKey: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AgentWallet

        if (address != other.address) return false
        // The key is compared element by element, because == on a ByteArray would compare array
        // references.
        return privateKey.contentEquals(other.privateKey)
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + privateKey.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "AgentWallet(address=$address, privateKey=${privateKey.contentToString()})"
    }
}
