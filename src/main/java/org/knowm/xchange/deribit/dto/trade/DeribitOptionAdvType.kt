/*
 * Enumerates option display types that print as their labels, with a companion that maps labels
 * back to constants.
 */
package org.knowm.xchange.deribit.dto.trade

enum class DeribitOptionAdvType constructor(private val displayName: String) {
    implv("IMPL.V"),
    usd("USD");

    override fun toString(): String {
        return displayName
    }

    companion object {

        fun getOptionAdv(name: String?): DeribitOptionAdvType {
            for (type in DeribitOptionAdvType.values()) {
                // Matches on the label, so "USD" finds usd but "usd" does not.
                if (type.toString() == name) {
                    return type
                }
            }
            // Null or unmatched names fall back to implv.
            return implv
        }

        val optionAdvs: List<String>
            get() {
                // Each read builds a fresh list of labels.
                val list = mutableListOf<String>()
                for (type in values()) {
                    list.add(type.toString())
                }
                return list
            }
    }
}
