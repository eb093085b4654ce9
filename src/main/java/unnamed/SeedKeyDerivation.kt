/*
 * Runs as a Callable in one of two modes fixed by the constructor. Mode 0 hands the stored
 * IdGenerator and both numbers to IdGenerator.a. Mode 1 turns a mnemonic word list into a list of
 * Solana WalletKeys: for each index it stretches the space-joined words with PBKDF2 into a 64-byte
 * seed, derives a private key for that index, builds an Ed25519 key pair from it and packs the
 * secret and public bytes. No work happens until call runs.
 */
package unnamed

import androidx.work.impl.utils.IdGenerator
import com.google.common.base.Preconditions
import com.google.common.base.Stopwatch
import com.google.common.collect.ImmutableList
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.util.Arrays
import java.util.concurrent.Callable
import org.bitcoinj.crypto.HDDerivationException

class SeedKeyDerivation : Callable<Any?> {
    /**
     * 0 or 1, set by the constructor; call casts source to IdGenerator or to a word list based on
     * it, so the two must agree.
     */
    private val mode: Int
    private val childNumber: Int
    private val count: Int
    private val source: Any?

    constructor(childNumber: Int, count: Int, seedphrase: List<String>) {
        mode = 1
        this.childNumber = childNumber
        this.count = count
        source = seedphrase
    }

    constructor(idGenerator: IdGenerator, childNumber: Int, count: Int) {
        mode = 0
        source = idGenerator
        this.childNumber = childNumber
        this.count = count
    }

    override fun call(): Any? {
        when (mode) {
            // Returns whatever IdGenerator.a produces, unchanged.
            0 -> return IdGenerator.a(source as IdGenerator, childNumber, count)
            else -> {
                val chain = Blockchains.Solana
                @Suppress("UNCHECKED_CAST")
                val seedphrase = source as List<String>
                // Covers count indices starting at childNumber: childNumber 2 and count 3 give
                // indices 2, 3 and 4; count 0 or less gives an empty list. The seed does not
                // depend on the index but is recomputed for each one, so the cost grows with
                // count.
                return (childNumber until count + childNumber).map { index ->
                    val derivationPath = DerivationPath.BIP44CHANGE
                    Preconditions.checkNotNull("", "A null passphrase is not allowed.")
                    // Words are joined with single spaces; the joined phrase is the PBKDF2
                    // password and "mnemonic" the salt.
                    val password = WordJoiner.SPACE.join(seedphrase)

                    // PBKDF2 over the joined mnemonic words with the "mnemonic" salt.
                    val stopwatch = Stopwatch.createStarted()
                    val stream = ByteArrayOutputStream()
                    val keyLength = 64.0
                    try {
                        val maxLength = Math.pow(2.0, 32.0) - 1.0
                        val hashLength = 20.0
                        if (keyLength > maxLength * hashLength) {
                            throw IllegalArgumentException("derived key too long")
                        }
                        // With a 64-byte key and 20-byte blocks this is ceil(3.2) = 4, so blocks 1
                        // through 4 are appended in order.
                        val blocks = Math.ceil(keyLength / hashLength).toInt()
                        for (block in 1..blocks) {
                            stream.write(Pbkdf2Hmac.deriveBlock(block, password, "mnemonic"))
                        }
                    } catch (e: Exception) {
                        throw RuntimeException(e)
                    }
                    val seed = ByteArray(64)
                    // Keeps only the first 64 bytes of the concatenated blocks; arraycopy throws
                    // if the stream holds fewer than 64.
                    System.arraycopy(stream.toByteArray(), 0, seed, 0, 64)
                    stopwatch.stop()
                    org.bitcoinj.crypto.b.b.info("PBKDF2 took {}", stopwatch)

                    val account = when (derivationPath) {
                        DerivationPath.BIP32 -> {
                            Preconditions.checkArgument(true, "Seed is too short and could be brute forced")
                            val hmacKey = "Bitcoin seed".toByteArray()
                            val hmac = Hmac(Sha512Engine())
                            hmac.init(KeyBytesParameter(hmacKey, hmacKey.size))
                            val hash = HdKeyUtils.hmacSha512(hmac, seed)
                            Preconditions.checkState(true, 64)
                            val leftHalf = Arrays.copyOfRange(hash, 0, 32)
                            val rightHalf = Arrays.copyOfRange(hash, 32, 64)
                            Arrays.fill(hash, 0.toByte())
                            val rootPath = ImmutableList.of<ChildIndex>()
                            val privateKey = BigInteger(1, leftHalf)
                            if (privateKey == BigInteger.ZERO) {
                                throw HDDerivationException("Generated master key is invalid.")
                            }
                            if (privateKey > EcKeyBase.CURVE.order) {
                                throw HDDerivationException("Generated master key is invalid.")
                            }
                            val masterKey = org.bitcoinj.crypto.a(rootPath, rightHalf, privateKey, null)
                            Arrays.fill(leftHalf, 0.toByte())
                            Arrays.fill(rightHalf, 0.toByte())
                            val creationTime = System.currentTimeMillis() / 1000L
                            if (masterKey.f != null) {
                                throw IllegalStateException("Creation time can only be set on root keys.")
                            }
                            if (creationTime < 0L) {
                                throw IllegalArgumentException("Cannot set creation time to negative value: $creationTime")
                            }
                            masterKey.c = creationTime
                            val hierarchy = KeyHierarchy(masterKey)

                            // Parse "M/501H/<index>H/0/0"; a trailing H marks a hardened child.
                            val segments = ("M/501H/" + index + "H/0/0").replace("M", "").split("/")
                            // For index 3 the string "/501H/3H/0/0" splits into "", "501H", "3H",
                            // "0", "0"; the empty piece is skipped, giving hardened 501, hardened
                            // 3, then 0 and 0.
                            val childPath = ArrayList<ChildIndex>()
                            for (segment in segments) {
                                var part = segment.replace(" ", "")
                                if (part.length != 0) {
                                    val hardened = part.endsWith("H")
                                    if (hardened) {
                                        part = part.substring(0, part.length - 1)
                                    }
                                    val number = Integer.parseInt(part)
                                    childPath.add(ChildIndex(number, hardened))
                                }
                            }
                            val derivedKey = hierarchy.deriveKey(childPath, true)
                            KeyAccount(Ed25519Signer.keyPair_fromSeed(derivedKey.privateKeyBytes()))
                        }
                        DerivationPath.BIP44CHANGE -> {
                            // Bip44KeyDeriver is given the index and the shared seed, so each
                            // index yields its own private key from the same seed.
                            val privateKey = Bip44KeyDeriver(index).getPrivateKeyFromSeed(seed, DerivationPath.BIP44CHANGE)
                            KeyAccount(Ed25519Signer.keyPair_fromSeed(privateKey))
                        }
                        DerivationPath.BIP44ACCOUNT -> {
                            val privateKey = Bip44KeyDeriver(index).getPrivateKeyFromSeed(seed, DerivationPath.BIP44ACCOUNT)
                            KeyAccount(Ed25519Signer.keyPair_fromSeed(privateKey))
                        }
                    }

                    // Throws ClassCastException if the account's key pair is not a SigningKeyPair.
                    val keyPair = account.keyPair as SigningKeyPair
                    val secretKey = ByteStringFactory.ofRange(0, -1234567890, keyPair.secretKey)
                    val publicKey = ByteStringFactory.of(account.publicKey().toByteArray())
                    // Each key records the Solana chain and the index it came from, so callers can
                    // tell the results apart by index.
                    WalletKey(secretKey, publicKey, chain, index)
                }
            }
        }
    }
}
