/*
 * Unwraps a reply, returning data only when code equals SUCCESS and data is present. Otherwise it
 * throws KucoinExceptionV2 with the code and msg, so a reply with code 200000 but null data also
 * throws.
 */
@file:JvmName("KucoinResponseV2Kt")

package org.knowm.xchange.kucoin.dto

private const val SUCCESS = 200000

internal fun <T> KucoinResponseV2<T>.takeIfSuccess(): T =
    when {
        this.code == null || this.code != SUCCESS || this.data == null -> throw KucoinExceptionV2(this.code, this.msg)
        else                                                           -> this.data!!
    }
