/*
 * Holds transaction ids and attributes, and toString uses the SettleResultModel label.
 */
package unnamed

data class SettleResult(val transactionIds: List<*>, val attributes: List<*>) {

    override fun toString(): String =
        "SettleResultModel(transactionIds=$transactionIds, attributes=$attributes)"
}
