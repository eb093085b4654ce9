/*
 * Holds the header names shared by the authenticated endpoint annotations.
 */
package org.knowm.xchange.kucoin

const val HEADER_APIKEY = "KC-API-KEY"
const val HEADER_PASSPHRASE = "KC-API-PASSPHRASE"
const val HEADER_SIGN = "KC-API-SIGN"
const val HEADER_TIMESTAMP = "KC-API-TIMESTAMP"
