/*
 * Computes the 32-byte Keccak-256 digest of a byte array through Bouncy Castle.
 */
package com.zalveria.android.util

import org.bouncycastle.jcajce.provider.digest.Keccak

object Keccak256 {
    fun hash(input: ByteArray): ByteArray {
        return Keccak.Digest256().digest(input)
    }
}
