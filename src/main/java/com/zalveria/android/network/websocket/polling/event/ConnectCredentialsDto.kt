/*
 * Holds the exchange, name, wallet provider and key map sent when connecting credentials; every
 * field is nullable, and the JSON keys "ex" and "n" map to exchange and name.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.WalletProvider

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class ConnectCredentialsDto(
    @Json(name = "ex") val exchange: String?,
    @Json(name = "n") val name: String?,
    @Json(name = "source") val walletProvider: WalletProvider?,
    @Json(name = "keys") val keys: Map<String, String>?
)
