/*
 * Carries the xid and asset of a failed transaction operation with a message that overrides
 * Throwable.message; no cause is attached.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.util.UUID

@StabilityInferred(parameters = 0)
data class TransactionException(
    val xid: UUID,
    val asset: String?,
    override val message: String?
) : Exception()
