/*
 * Purchase kinds: single item, subscription or promo.
 */
package com.zalveria.android.model.enums

enum class ProductType {
    Single,
    Subs,
    Promo
}
