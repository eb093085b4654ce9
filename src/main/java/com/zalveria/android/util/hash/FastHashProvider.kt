/*
 * Hashes strings as uppercase hex SHA-256 of their UTF-8 bytes, with no salt, so equal inputs
 * always give equal hashes. Check rehashes the value and compares the strings exactly.
 */
package com.zalveria.android.util.hash

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class FastHashProvider : HashProvider {

    private fun ByteArray.toHex(): String {
        val hexString = StringBuilder()
        for (i in indices) {
            hexString.append(String.format("%02X", this[i]))
        }
        return hexString.toString()
    }

    override fun check(value: String, hash: String): Boolean {
        // The comparison is case-sensitive, so a lowercase hex hash never matches.
        return hash(value) == hash
    }

    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    override fun hash(value: String): String {
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(value.toByteArray(Charset.forName("UTF-8")))
        return digest.toHex()
    }
}
