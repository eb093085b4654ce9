/*
 * Private helpers map enum constants to strings and names back; null yields null.
 */
package org.knowm.xchange.kucoin.dto.trading

import unnamed.ezr

private fun <T : Enum<T>> T.serializeEnum(): String = ezr.e(name)


private inline fun <reified T : Enum<T>> deserializeEnum(name: String?): T? =
        name?.let { enumValueOf<T>(it) }
