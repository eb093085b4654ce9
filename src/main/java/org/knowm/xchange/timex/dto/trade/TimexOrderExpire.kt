/*
 * Gives each order-expiry constant a display label that toString returns. Lookup in the companion
 * matches on that label, not on the enum name.
 */
package org.knowm.xchange.timex.dto.trade

enum class TimexOrderExpire constructor(private val displayName: String) {

    GTMN("Good till month"), GTW("Good till week"), GTD("Good till day"), GTH("Good till hour"), GTM("Good till minute");

    override fun toString(): String {
        return displayName
    }

    companion object {

        /**
         * Compares against the display label, so "Good till day" finds GTD, while "GTD", an
         * unknown label or a null name returns null.
         */
        fun getOrderExpire(name: String?): TimexOrderExpire? {
            for (expire in TimexOrderExpire.values())
                if (expire.toString() == name)
                    return expire
            return null
        }

        /**
         * Builds a new list of labels, in declaration order, each time it is read.
         */
        val orderExpires: List<String>
            get() {
                val expires = ArrayList<String>()
                for (expire in TimexOrderExpire.values()) {
                    expires.add(expire.toString())
                }
                return expires
            }
    }
}
