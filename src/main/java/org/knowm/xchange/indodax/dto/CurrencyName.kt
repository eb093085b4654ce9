/*
 * Pairs a currency's display name with its raw name.
 */
package org.knowm.xchange.indodax.dto

data class CurrencyName(val displayName: String, val rawName: String)
