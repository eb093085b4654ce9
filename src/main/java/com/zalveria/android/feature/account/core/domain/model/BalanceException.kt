/*
 * Exception carrying a UUID alongside an optional message.
 */
package com.zalveria.android.feature.account.core.domain.model

import java.util.UUID

data class BalanceException(
    val xid: UUID,
    override val message: String?
) : Exception()
