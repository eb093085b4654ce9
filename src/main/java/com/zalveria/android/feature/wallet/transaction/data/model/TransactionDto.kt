/*
 * Describes a transaction as received over JSON, with every field nullable and its nested
 * transfers, and maps it to the domain TransactionModel. A transaction without id or timestamp, or
 * a transfer without asset or amount, maps to null. Type, status and transfer type strings are
 * matched to enum names ignoring case, giving null when none match.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import unnamed.TransactionModel
import unnamed.TransactionStatus
import unnamed.TransactionType
import unnamed.TransferItemModel
import unnamed.TransferType
import unnamed.format
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

@Keep
@JsonClass(generateAdapter = true)
data class TransactionDto(
    val id: String?,
    val title: String?,
    val description: String?,
    val type: String?,
    val timestamp: Long?,
    val status: String?,
    val transfers: List<TransferDto>?
) {
  @Keep
  @JsonClass(generateAdapter = true)
  data class TransferDto(
      val asset: String?,
      val amount: BigDecimal?,
      val from: String?,
      val to: String?,
      val type: String?
  ) {
    /**
     * The elvis returns exit before any model is built. Only the absolute amount is formatted, so
     * -2.5 and 2.5 give the same text.
     */
    fun toModel(decimalFormatter: DecimalFormatter): TransferItemModel? {
        return TransferItemModel(
            asset = asset ?: return null,
            amount = amount ?: return null,
            amountFormatted = decimalFormatter.format(amount.abs()),
            from = from,
            to = to,
            type = TransferType.values().firstOrNull { it.name.equals(this.type, true) }
        )
    }
  }

  /**
   * Transfers that map to null are dropped, and a missing list becomes empty.
   */
  fun toModel(
      xid: UUID,
      decimalFormatter: DecimalFormatter,
      dateFormatter: DateFormatter
  ): TransactionModel? {
      return TransactionModel(
          xid = xid,
          id = id ?: return null,
          title = title,
          description = description,
          type = TransactionType.values().firstOrNull { it.name.equals(type, true) },
          timestampMs = timestamp?.let { Date(it) } ?: return null,
          time = dateFormatter.formatHoursMinutes(timestamp ?: return null),
          status = TransactionStatus.values().firstOrNull { it.name.equals(status, true) },
          transfers = transfers?.mapNotNull { it.toModel(decimalFormatter) } ?: emptyList()
      )
  }
}
