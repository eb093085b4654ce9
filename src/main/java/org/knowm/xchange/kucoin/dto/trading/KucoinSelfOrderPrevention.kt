/*
 * Maps self-order-prevention codes to readable labels; both lookup and listing work on the label,
 * not the code.
 */
package org.knowm.xchange.kucoin.dto.trading

enum class KucoinSelfOrderPrevention(private val displayName: String) {
    DC("Decrease and cancel"),
    CO("Cancel oldest"),
    CN("Cancel newest"),
    CB("Cancel both");

    override fun toString(): String = displayName


    companion object {

        /**
         * Matches on the label, so "Cancel oldest" gives CO, while the code "CO" itself, any other
         * text or null gives null.
         */
        fun getSelfOrderPrevention(name: String?): KucoinSelfOrderPrevention? {
            for (preventions in values()) {
                if (preventions.displayName == name) {
                    return preventions
                }
            }
            return null
        }
        fun getSelfOrderPreventions(): List<String> = values().map { it.toString() }
    }
}
