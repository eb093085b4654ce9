/*
 * Serializable transaction ids and their attribute items for the UI.
 */
package unnamed

import java.io.Serializable

data class TransactionResultUiModel(
    val transactionIds: List<String>,
    val attributes: List<TransactionAttributesUiItem>
) : Serializable
