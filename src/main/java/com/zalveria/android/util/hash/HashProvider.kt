/*
 * Contract for hashing a string and checking a string against a hash.
 */
package com.zalveria.android.util.hash

interface HashProvider {
    fun check(value: String, hash: String): Boolean
    fun hash(value: String): String
}
