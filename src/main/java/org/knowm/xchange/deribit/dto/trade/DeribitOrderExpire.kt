/*
 * Enumerates order expiry modes that print as readable labels, with a companion that maps labels
 * back to constants and lists them.
 */
package org.knowm.xchange.deribit.dto.trade

enum class DeribitOrderExpire constructor(private val displayName: String) {
    good_till_cancel("Good till canceled"),
    immediate_or_cancel("Immediate or cancel"),
    fill_or_kill("Fill or kill");

    override fun toString(): String {
        return displayName
    }

    companion object {

        fun getOrderExpire(name: String?): DeribitOrderExpire {
            for (expire in DeribitOrderExpire.values()) {
                // Compares against the label, not the constant name, so "fill_or_kill" matches
                // nothing.
                if (expire.toString() == name) {
                    return expire
                }
            }
            // Null or unrecognised names default to good_till_cancel.
            return good_till_cancel
        }

        val orderExpires: List<String>
            get() {
                // Each read builds a fresh list in declaration order.
                val list = mutableListOf<String>()
                for (expire in values()) {
                    list.add(expire.toString())
                }
                return list
            }
    }
}
