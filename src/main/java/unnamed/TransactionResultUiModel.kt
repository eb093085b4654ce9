package unnamed

import java.io.Serializable

/**
 * Both lists must hold Serializable elements for this model to serialize.
 */
data class TransactionResultUiModel(
    val transactionIds: List<ParcelableAmount>,
    val attributes: List<EmailData>
) : Serializable
