/*
 * Holds one exchange key: a required name and exchange, plus optional credential fields that all
 * default to null. Equality and hashing look at the name alone.
 */
package com.zalveria.android.model

import unnamed.HiddenFromJava
import java.util.UUID

@HiddenFromJava
data class ExchangeKeyModel(
    val name: String,
    val exchange: String,
    val credentialId: UUID? = null,
    val clientId: String? = null,
    val apiKey: String? = null,
    val secretKey: String? = null,
    val walletId: String? = null,
    val passphrase: String? = null
) {

    // Two keys are considered the same when their names match
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ExchangeKeyModel -> false
        // Keys that share a name but differ in exchange or secrets still compare equal, so a set
        // keeps only one of them.
        this.name != other.name -> false
        else -> true
    }

    /**
     * Hashes only the name, which keeps it consistent with equals.
     */
    override fun hashCode() = name.hashCode()

}
