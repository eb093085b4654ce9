/*
 * Creates secp256k1 private keys from a SecureRandom and derives an EIP-55 Ethereum address from a
 * private key. generate keeps drawing 32 random bytes until their unsigned value is at least 1 and
 * below the group order. It then runs the key through the same private deriveAddress that the
 * public ByteArray overload uses: public point, Keccak-256 of the 64 coordinate bytes, the last 20
 * bytes, then checksummed hex. No state is kept between calls.
 */
package com.zalveria.android.util

import java.math.BigInteger
import java.security.SecureRandom
import kotlin.text.Charsets
import org.bitcoinj.core.ECKey

object EthereumKeyGenerator {
    private const val PRIVATE_KEY_SIZE = 32
    private const val ADDRESS_BYTE_LENGTH = 20

    // secp256k1 group order (n)
    private val SECP256K1_ORDER = BigInteger(
        "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEBAAEDCE6AF48A03BBFD25E8CD0364141",
        16
    )

    fun generate(secureRandom: SecureRandom = SecureRandom()): EthereumKeypair {
        var privateKeyBytes: ByteArray
        var privateKeyBigInt: BigInteger

        // Draw until the key lies in [1, n - 1]
        do {
            privateKeyBytes = ByteArray(PRIVATE_KEY_SIZE)
            secureRandom.nextBytes(privateKeyBytes)
            privateKeyBigInt = BigInteger(1, privateKeyBytes) // positive signum
        } while (privateKeyBigInt == BigInteger.ZERO || privateKeyBigInt >= SECP256K1_ORDER)

        val address = deriveAddress(privateKeyBigInt)

        return EthereumKeypair(
            privateKey = privateKeyBytes,
            address = address
        )
    }

    /**
     * The bytes are read as an unsigned big-endian integer, so leading zero bytes leave the
     * address unchanged.
     */
    fun deriveAddress(privateKey: ByteArray): String {
        val privateKeyBigInt = BigInteger(1, privateKey)
        return deriveAddress(privateKeyBigInt)
    }

    private fun deriveAddress(privateKeyBigInt: BigInteger): String {
        // Secp256k1: compute G * privateKey
        val Q = ECKey.CURVE.g.multiply(privateKeyBigInt)

        // Get uncompressed public key (65 bytes: prefix 0x04 + 64 bytes X||Y)
        val publicKeyBytes = Q.getEncoded(false) // false = uncompressed

        // Strip the 0x04 prefix byte (first byte)
        val keccakInput = publicKeyBytes.copyOfRange(1, publicKeyBytes.size) // 64 bytes

        // Keccak256 of the public key
        val hash = Keccak256.hash(keccakInput)

        // Take last 20 bytes as address bytes
        val addressBytes = hash.copyOfRange(hash.size - ADDRESS_BYTE_LENGTH, hash.size)

        // EIP-55 checksum encoding
        return checksumAddress(addressBytes)
    }

    private fun checksumAddress(addressBytes: ByteArray): String {
        val hexAddress = toHexString(addressBytes)
        val addressHash = toHexString(Keccak256.hash(hexAddress.toByteArray(Charsets.UTF_8)))

        val checksummed = StringBuilder("0x")
        for (i in hexAddress.indices) {
            val addressChar = hexAddress[i]
            // Only the letters a to f can change case. A letter is uppercased when the hash's hex
            // digit at the same index is 8 or higher: 'a' over 'c' becomes 'A', while 'a' over '3'
            // stays 'a'.
            if (addressChar !in '0'..'9' && Character.digit(addressHash[i], 16) >= 8) {
                checksummed.append(addressChar.uppercaseChar())
            } else {
                checksummed.append(addressChar)
            }
        }
        return checksummed.toString()
    }

    /**
     * Each byte, negative ones included, becomes two lowercase hex digits, so 20 bytes give 40
     * characters with no prefix.
     */
    private fun toHexString(bytes: ByteArray): String =
        bytes.joinToString(separator = "", prefix = "", postfix = "") { b -> "%02x".format(b) }
}
