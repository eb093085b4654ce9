/*
 * Gives each order type a display label, which both toString and the label-based lookup in the
 * companion use.
 */
package org.knowm.xchange.timex.dto.trade

enum class TimexOrderType constructor(private val displayName: String) {

    LIMIT("Limit"), MARKET("Market");

    override fun toString(): String {
        return displayName
    }

    companion object {

        /**
         * An unknown or null label falls back to LIMIT instead of null, and matching is
         * case-sensitive, so "Market" gives MARKET but "market" gives LIMIT.
         */
        fun getOrderType(name: String?): TimexOrderType {
            for (type in TimexOrderType.values())
                if (type.toString() == name)
                    return type
            return TimexOrderType.LIMIT
        }

        val orderTypes: List<String>
            get() {
                val types = ArrayList<String>()
                for (type in TimexOrderType.values()) {
                    types.add(type.toString())
                }
                return types
            }
    }
}
