/*
 * Maps trigger constants to display labels and back, and lists those labels; lookups compare
 * against toString, so the labels, not the constant names, act as keys.
 */
package org.knowm.xchange.deribit.dto.trade

enum class DeribitOrderTrigger constructor(private val displayName: String) {
    mark_price("Mark price"),
    index_price("Index price");

    override fun toString(): String {
        return displayName
    }

    companion object {
        /**
         * A null or unknown label falls back to index_price, so "mark_price" also returns
         * index_price because only "Mark price" matches.
         */
        fun getOrderTrigger(name: String?): DeribitOrderTrigger {
            for (trigger in values()) if (trigger.toString() == name) return trigger
            return index_price
        }

        val orderTriggers: List<String>
            get() {
                val list: MutableList<String> = ArrayList()
                for (trigger in values()) list.add(trigger.toString())
                return list
            }
    }
}
