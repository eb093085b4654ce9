/*
 * Lists two option types, each with a display text that toString returns; the companion finds a
 * type by that text and lists all the texts.
 */
package org.knowm.xchange.deribit.dto.trade

enum class DeribitAdvType(
        private val displayName: String) {

    implv("Implied Volatility"), usd("USD");

    override fun toString(): String {
        return displayName
    }

    companion object {

        /**
         * Matches on the display text, not the constant name: "Implied Volatility" returns implv,
         * while "implv" or null returns null.
         */
        fun getOptionAdv(name: String?): DeribitAdvType? {
            for (advType in values()) {
                if (advType.toString() == name) {
                    return advType
                }
            }
            return null
        }

        /**
         * The names come in declaration order, so "Implied Volatility" comes before "USD".
         */
        fun getOptionAdvs(): List<String> {
            val names = ArrayList<String>()
            for (advType in values()) {
                names.add(advType.toString())
            }
            return names
        }
    }

}
