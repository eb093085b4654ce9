/*
 * Purchase sources with display labels; Manual is labelled "Promo".
 */
package com.zalveria.android.model.enums

enum class PurchaseProvider(val label: String) {
    Google("Google"),
    Apple("Apple"),
    Web("Web"),
    Manual("Promo"),
    Rewarded("Rewarded")
}
