/*
 * Maps order types to display labels, parses labels back with a limit fallback, and lists labels
 * filtered by whether each type is allowed for options.
 */
package org.knowm.xchange.deribit.dto.trade

enum class DeribitOrderType(private val displayName: String, val option: Boolean) {
    limit("Limit", true),
    market("Market", true),
    stop_limit("Stop limit", false),
    stop_market("Stop market", false);

    override fun toString(): String {
        return displayName
    }

    companion object {
        /**
         * Matching uses the label, so null or "stop_limit" returns limit.
         */
        fun getOrderType(name: String?): DeribitOrderType {
            for (type in values()) if (type.toString() == name) return type
            return limit
        }

        fun getOrderTypes(isOption: Boolean): List<String> {
            val list: MutableList<String> = ArrayList()
            // With isOption true only limit and market qualify, giving [Limit, Market]; false
            // returns all four labels in declaration order.
            for (type in values()) if (isOption) {
                if (type.option) list.add(type.toString())
            } else list.add(type.toString())
            return list
        }
    }
}
