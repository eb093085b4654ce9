package unnamed

import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/** A wallet transaction of the credential [xid], as the transaction list shows it. */
data class TransactionModel(
    val xid: UUID,
    val id: String,
    val title: String?,
    val description: String?,
    val type: TransactionType?,
    val timestampMs: Date,
    val time: String,
    val status: TransactionStatus?,
    val transfers: List<TransferItemModel>
)

data class TransferItemModel(
    val asset: String,
    val amount: BigDecimal,
    val amountFormatted: String,
    val from: String?,
    val to: String?,
    val type: TransferType?
)

/** Kinds of transaction the server sends (matched by name, ignoring case); one string each. */
enum class TransactionType { APP, RECEIVE, SEND, SWAP, UNKNOWN }

enum class TransactionStatus { PENDING, SUCCESS, FAILED }

enum class TransferType { GET, SEND }

/** An amount with as many decimals as it needs, up to eight. */
fun com.zalveria.android.util.formatter.DecimalFormatter.format(value: BigDecimal): String =
    format(value, 0, calcValuePrecision(value, 8))
