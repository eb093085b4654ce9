@file:JvmName("Base64Kt")

package com.zalveria.android.util

import android.util.Base64
import okio.ByteString

/**
 * Decodes a base64 string to a byte array.
 */
fun String.fromBase64(): ByteArray = Base64.decode(this, Base64.DEFAULT)

/**
 * Encodes a byte array to a base64 string.
 */
fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.DEFAULT)

/**
 * Uses Base64.DEFAULT, so long output has line breaks inserted.
 */
fun ByteString.toBase64(): String = toByteArray().toBase64()
