package unnamed

import okio.ByteString
import org.bitcoinj.core.Base58
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer

/**
 * A wallet account: its ed25519 private key (the 32-byte seed), public key, chain and the
 * derivation index it came from. The address is the base58 public key.
 */
data class SolanaWallet(
    val privateKey: ByteString,
    val publicKey: ByteString,
    val chain: Chain,
    val index: Int
) {
    val address: String
        get() = Base58.encode(publicKey.toByteArray())

    /** Signs [message] with the private key; the signature is 64 bytes. */
    fun sign(message: ByteArray): ByteArray = KeyPairDeriver(privateKey.toByteArray()).sign(message)
}

/** Builds the ed25519 key pair of a 32-byte private key (a 64-byte secret key keeps its first 32). */
class KeyPairDeriver(privateKey: ByteArray) {

    private val key = Ed25519PrivateKeyParameters(privateKey, 0)

    class KeyPair(val privateKey: ByteArray, val publicKey: ByteArray)

    fun derive(): KeyPair = KeyPair(key.encoded, key.generatePublicKey().encoded)

    fun sign(message: ByteArray): ByteArray {
        val signer = Ed25519Signer()
        signer.init(true, key)
        signer.update(message, 0, message.size)
        return signer.generateSignature()
    }
}
