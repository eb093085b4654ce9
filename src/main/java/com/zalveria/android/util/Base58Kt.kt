@file:JvmName("Base58Kt")

package com.zalveria.android.util

import okio.ByteString
import org.bitcoinj.core.Base58

/**
 * Decodes a base58 string to a byte array.
 */
fun String.fromBase58(): ByteArray = Base58.decode(this)

/**
 * Encodes a byte array to a base58 string.
 */
fun ByteArray.toBase58(): String = Base58.encode(this)

/**
 * Encodes the bytes to a base58 string.
 */
fun ByteString.toBase58(): String = toByteArray().toBase58()
