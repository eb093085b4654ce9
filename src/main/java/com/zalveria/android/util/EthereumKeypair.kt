/*
 * Holds a key's raw bytes and its address. Equality and hashing compare the bytes by content, not
 * by array identity, so two copies of the same key are equal.
 */
package com.zalveria.android.util

data class EthereumKeypair(
    val privateKey: ByteArray,   // 32 bytes
    val address: String          // EIP-55 checksum address
) {
    override fun equals(other: Any?) = other is EthereumKeypair &&
            privateKey.contentEquals(other.privateKey) && address == other.address

    override fun hashCode() = 31 * privateKey.contentHashCode() + address.hashCode()


    override fun toString() = "EthereumKeypair(privateKey=${privateKey.contentToString()}, address=$address)"
}
