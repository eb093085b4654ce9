/*
 * Tests the seed phrase helper with plain JUnit. It generates a twelve-word phrase, validates it
 * as bytes, and derives accounts by index. A derived account's signatures must verify with the
 * BouncyCastle Ed25519 verifier under its public key, and a fixed phrase at index 0 must give a
 * known address. Validation must throw distinct exception types for a phrase in the wrong order
 * and for one with too few words.
 */
package unnamed

import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.security.SecureRandom

class SeedphraseHelperTest {

    private val helper = SeedphraseHelper()
    /**
     * This fixed phrase validates in its given order. The checksum test below reorders it.
     */
    private val phrase = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"

    @Test
    fun createdPhraseIsValidAndDerivesSignableAccount() {
        val words = helper.generate(SeedphraseLength.Twelve, SecureRandom())
        assertEquals(12, words.size)
        helper.validate(words.joinToString(" ").toByteArray())

        val wallet = helper.deriveAccount(words, 0)
        val message = "transaction".toByteArray()
        val verifier = Ed25519Signer()
        // false puts the signer in verify mode. The account's public key bytes are read from
        // offset 0.
        verifier.init(false, Ed25519PublicKeyParameters(wallet.publicKey.toByteArray(), 0))
        verifier.update(message, 0, message.size)
        assertTrue(verifier.verifySignature(wallet.sign(message)))
    }

    @Test
    fun derivesTheStandardSolanaAccounts() {
        val words = phrase.split(' ')
        assertEquals("HAgk14JpMQLgt6rVgv7cBQFJWFto5Dqxi472uT3DKpqk", helper.deriveAccount(words, 0).address)
    }

    @Test
    fun refusesWrongOrderAndWrongLength() {
        // Moving the last word to the front keeps the same words, so only the order and thus the
        // checksum is wrong.
        val reordered = phrase.split(' ').let { listOf(it.last()) + it.dropLast(1) }
        assertThrowsType<MnemonicChecksumException> { helper.validate(reordered.joinToString(" ").toByteArray()) }
        // Three words is too short a phrase, and it is reported as MnemonicExceedWordCount.
        assertThrowsType<MnemonicExceedWordCount> { helper.validate("abandon abandon about".toByteArray()) }
    }

    /**
     * Any throwable passes only if it is of type T. The early return skips the failure at the end,
     * which is reached only when the block returns normally.
     */
    private inline fun <reified T : Throwable> assertThrowsType(block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            assertTrue("expected ${T::class.simpleName}, got $e", e is T)
            return
        }
        throw AssertionError("expected ${T::class.simpleName}")
    }
}
