/*
 * Exception carrying a UUID xid, an optional symbol, and an overridden optional message.
 */
package com.zalveria.android.feature.position.data.model

import java.util.UUID

data class PositionsException(
    val xid: UUID,
    val symbol: String?,
    override val message: String?,
) : Exception()
