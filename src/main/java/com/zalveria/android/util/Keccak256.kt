package com.zalveria.android.util

import unnamed.Digest

object Keccak256 {
    /**
     * A new Digest is made on each call, so no hashing state is shared between calls.
     */
    fun hash(input: ByteArray): ByteArray {
        val digest = Digest()
        return digest.digest(input)
    }
}
