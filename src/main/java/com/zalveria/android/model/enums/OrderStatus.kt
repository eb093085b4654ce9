/*
 * Lists order states, and some of them carry a single-character legacy key that can be used for a
 * reverse lookup.
 */
package com.zalveria.android.model.enums

enum class OrderStatus(val legacyKey: Char?) {

    New('0'),
    PendingNew(null),
    PartiallyFilled('1'),
    Filled('2'),
    PendingCancelled(null),
    Cancelled('4'),
    PendingReplaced('5'),
    Replaced(null),
    Stopped('7'),
    Rejected('8'),
    Calculated('B'),
    Expired('C'),
    Undefined(null),

    Active(null),
    Inactive(null),
    Invalid(null);

    companion object {
        @JvmStatic
        fun getByLegacyKey(key: Char): OrderStatus? {
            // Entries with a null key can never match a non-null Char, so only the nine keyed
            // entries are reachable; an unknown key returns null.
            return values().find { it.legacyKey == key }
        }
    }

}
