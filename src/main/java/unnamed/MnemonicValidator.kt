package unnamed

import org.bitcoinj.crypto.MnemonicCode
import org.bitcoinj.crypto.MnemonicException
import okio.ByteString.Companion.toByteString
import org.bouncycastle.crypto.digests.SHA512Digest
import org.bouncycastle.crypto.macs.HMac
import org.bouncycastle.crypto.params.KeyParameter
import java.nio.ByteBuffer
import java.security.SecureRandom

/** Checks a BIP-39 seed phrase given as the bytes of its space-separated words. */
interface MnemonicValidator {
    fun validate(mnemonic: ByteArray)
}

class MnemonicChecksumException : Exception("Seed phrase checksum does not match")

class MnemonicExceedWordCount : Exception("Seed phrase has a wrong number of words")

/** Number of words of a new seed phrase; 12 words carry 128 bits of entropy, 24 words 256. */
enum class SeedphraseLength(val words: Int) {
    Twelve(12),
    TwentyFour(24);

    val entropyBytes: Int
        get() = words * 4 / 3
}

/** BIP-39 phrases: generation from the wallet's random source, validation, and the seed. */
class SeedphraseHelper : MnemonicValidator {

    override fun validate(mnemonic: ByteArray) {
        val words = String(mnemonic, Charsets.UTF_8).split(' ')
        if (words.size != 12 && words.size != 24) {
            throw MnemonicExceedWordCount()
        }
        try {
            MnemonicCode.INSTANCE.check(words)
        } catch (e: MnemonicException.MnemonicChecksumException) {
            throw MnemonicChecksumException()
        } catch (e: MnemonicException.MnemonicLengthException) {
            throw MnemonicExceedWordCount()
        }
    }

    fun generate(length: SeedphraseLength, random: SecureRandom): List<String> {
        val entropy = ByteArray(length.entropyBytes)
        random.nextBytes(entropy)
        return MnemonicCode.INSTANCE.toMnemonic(entropy)
    }

    /** The 64-byte BIP-39 seed of the phrase, with no passphrase. */
    fun toSeed(words: List<String>): ByteArray = MnemonicCode.toSeed(words, "")

    /**
     * The account [index] of the phrase: the ed25519 key at m/44'/501'/index'/0' (SLIP-0010,
     * every level hardened).
     */
    fun deriveAccount(words: List<String>, index: Int): SolanaWallet {
        var node = hmacSha512("ed25519 seed".toByteArray(), toSeed(words))
        for (child in intArrayOf(44, 501, index, 0)) {
            val data = ByteBuffer.allocate(37)
                .put(0)
                .put(node, 0, 32)
                .putInt(child or HARDENED)
                .array()
            node = hmacSha512(node.copyOfRange(32, 64), data)
        }
        val privateKey = node.copyOfRange(0, 32)
        val keyPair = KeyPairDeriver(privateKey).derive()
        return SolanaWallet(privateKey.toByteString(), keyPair.publicKey.toByteString(), Chain.Solana, index)
    }

    private fun hmacSha512(key: ByteArray, data: ByteArray): ByteArray {
        val mac = HMac(SHA512Digest())
        mac.init(KeyParameter(key))
        mac.update(data, 0, data.size)
        return ByteArray(mac.macSize).also { mac.doFinal(it, 0) }
    }

    private companion object {
        const val HARDENED = 0x80000000.toInt()
    }
}
