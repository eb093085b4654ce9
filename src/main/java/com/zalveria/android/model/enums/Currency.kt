/*
 * Models the currencies the app can display as a sealed set of singleton objects. Each object
 * fixes five display properties: a code, a symbol, which side of the amount the symbol sits on,
 * whether a space separates them, and how many fraction digits to show. The companion's valueOf
 * turns a code string into the matching object, case-insensitively. Any code it does not list
 * becomes an Other instance with fixed defaults. Because Other and every singleton implement the
 * same five properties, callers can format an amount without checking which concrete currency they
 * hold.
 */
package com.zalveria.android.model.enums

/**
 * Supported currencies with display formatting information.
 */
sealed interface Currency {
    
    /**
     * For each singleton this is the uppercase string that valueOf matches on. For Other it is the
     * caller's input exactly as passed, so it may be lowercase.
     */
    val code: String
    /**
     * Several currencies here reuse their code as the symbol (ARS, BYN, CHF, INR, PLN, SOL). All
     * of these use END placement with a space.
     */
    val symbol: String
    /**
     * There are only two positions, START and END, so a symbol is never placed inside the number.
     */
    val placement: Placement
    /**
     * Read together with placement. USD pairs START with false, while ARS pairs END with true.
     */
    val space: Boolean
    /**
     * Counts fraction digits and ranges from 0 to 8 in this file. BTC uses 8, ETH and SOL use 5,
     * and many fiat currencies use 0 or 1.
     */
    val precision: Int
    
    /**
     * Nested here so that every implementation, including Other, refers to the same two values.
     */
    enum class Placement { START, END }
    
    /**
     * Holds the fallback currency and the string-to-currency lookup; neither needs an instance.
     */
    companion object {
        /** Default currency. */
        val DEFAULT: USD = USD
        
        /**
         * Uppercases the input before matching, so "eur", "Eur" and "EUR" all return EUR. Kotlin's
         * uppercase() ignores the device locale, so a lowercase "try" still maps to TRY under a
         * Turkish locale. An unmatched code such as "usdt" returns Other("usdt", "usdt"), keeping
         * the original casing. Because Other is a data class compared on code and symbol,
         * valueOf("usdt") and valueOf("USDT") give unequal results. This method never throws and
         * never returns null.
         */
        fun valueOf(targetAsset: String): Currency = when (targetAsset.uppercase()) {
            "ARS" -> Currency.ARS
            "AUD" -> Currency.AUD
            "BRL" -> Currency.BRL
            "BTC" -> Currency.BTC
            "BYN" -> Currency.BYN
            "CAD" -> Currency.CAD
            "CHF" -> Currency.CHF
            "CNY" -> Currency.CNY
            "COP" -> Currency.COP
            "EGP" -> Currency.EGP
            "ETH" -> Currency.ETH
            "EUR" -> Currency.EUR
            "GBP" -> Currency.GBP
            "HKD" -> Currency.HKD
            "IDR" -> Currency.IDR
            "INR" -> Currency.INR
            "JPY" -> Currency.JPY
            "KRW" -> Currency.KRW
            "KZT" -> Currency.KZT
            "NGN" -> Currency.NGN
            "PHP" -> Currency.PHP
            "PLN" -> Currency.PLN
            "RUB" -> Currency.RUB
            "SGD" -> Currency.SGD
            "SOL" -> Currency.SOL
            "TRY" -> Currency.TRY
            "UAH" -> Currency.UAH
            "USD" -> Currency.USD
            "VND" -> Currency.VND
            else -> Currency.Other(targetAsset, targetAsset)
        }
    }
    
    /** Other currencies */
    data class Other(override val code: String, override val symbol: String) : Currency {
        /**
         * These values are fixed for every unknown code, so a currency returned by valueOf's
         * fallback shows its raw code after the amount with a space and two fraction digits.
         */
        override val placement: Placement get() = Placement.END
        override val space: Boolean get() = true
        override val precision: Int get() = 2
    }

    

    /**
     * Precision 0, so amounts are shown as whole units, with the code after them.
     */
    data object ARS : Currency {
        override val code: String get() = "ARS"
        override val symbol: String get() = "ARS"
        override val placement: Placement get() = Placement.END
        override val space: Boolean get() = true
        override val precision: Int get() = 0
    }

    /**
     * The symbol includes a letter prefix, which keeps it distinct from the bare "$" used by USD.
     */
    data object AUD : Currency {
        override val code: String get() = "AUD"
        override val symbol: String get() = "A$"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = true
        override val precision: Int get() = 2
    }

    data object BRL : Currency {
        override val code: String get() = "BRL"
        override val symbol: String get() = "R$"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = true
        override val precision: Int get() = 2
    }

    /**
     * The highest precision in the set is 8, with no space after the symbol.
     */
    data object BTC : Currency {
        override val code: String get() = "BTC"
        override val symbol: String get() = "₿"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = false
        override val precision: Int get() = 8
    }

    data object BYN : Currency {
        override val code: String get() = "BYN"
        override val symbol: String get() = "BYN"
        override val placement: Placement get() = Placement.END
        override val space: Boolean get() = true
        override val precision: Int get() = 2
    }

    /**
     * Precision is 1, unlike AUD and SGD, which use the same START placement with a space but show
     * 2 digits.
     */
    data object CAD : Currency {
        override val code: String get() = "CAD"
        override val symbol: String get() = "C$"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = true
        override val precision: Int get() = 1
    }

    data object CHF : Currency {
        override val code: String get() = "CHF"
        override val symbol: String get() = "CHF"
        override val placement: Placement get() = Placement.END
        override val space: Boolean get() = true
        override val precision: Int get() = 2
    }

    /**
     * Shares the "¥" symbol with JPY, so the symbol alone cannot tell the two apart; code and
     * precision still differ (1 here, 0 for JPY).
     */
    data object CNY : Currency {
        override val code: String get() = "CNY"
        override val symbol: String get() = "¥"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = true
        override val precision: Int get() = 1
    }

    data object COP : Currency {
        override val code: String get() = "COP"
        override val symbol: String get() = "COL$"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = true
        override val precision: Int get() = 0
    }

    data object EGP : Currency {
        override val code: String get() = "EGP"
        override val symbol: String get() = "E£"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = true
        override val precision: Int get() = 0
    }

    /**
     * Precision 5, matching SOL, with a single-character symbol placed before the amount and no
     * space.
     */
    data object ETH : Currency {
        override val code: String get() = "ETH"
        override val symbol: String get() = "Ξ"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = false
        override val precision: Int get() = 5
    }

    /**
     * Placement is START with no space, the same layout as USD and GBP, so only the symbol differs
     * among the three.
     */
    data object EUR : Currency {
        override val code: String get() = "EUR"
        override val symbol: String get() = "€"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = false
        override val precision: Int get() = 2
    }

    data object GBP : Currency {
        override val code: String get() = "GBP"
        override val symbol: String get() = "£"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = false
        override val precision: Int get() = 2
    }

    data object HKD : Currency {
        override val code: String get() = "HKD"
        override val symbol: String get() = "HK$"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = true
        override val precision: Int get() = 1
    }

    /**
     * The symbol is two letters yet uses no space, unlike ARS or CHF, whose letter symbols are set
     * apart.
     */
    data object IDR : Currency {
        override val code: String get() = "IDR"
        override val symbol: String get() = "Rp"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = false
        override val precision: Int get() = 0
    }

    /**
     * Uses the code as its symbol, placed after the amount with a space and no fraction digits.
     */
    data object INR : Currency {
        override val code: String get() = "INR"
        override val symbol: String get() = "INR"
        override val placement: Placement get() = Placement.END
        override val space: Boolean get() = true
        override val precision: Int get() = 0
    }

    data object JPY : Currency {
        override val code: String get() = "JPY"
        override val symbol: String get() = "¥"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = true
        override val precision: Int get() = 0
    }

    data object KRW : Currency {
        override val code: String get() = "KRW"
        override val symbol: String get() = "₩"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = false
        override val precision: Int get() = 0
    }

    data object KZT : Currency {
        override val code: String get() = "KZT"
        override val symbol: String get() = "₸"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = false
        override val precision: Int get() = 0
    }

    data object NGN : Currency {
        override val code: String get() = "NGN"
        override val symbol: String get() = "₦"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = false
        override val precision: Int get() = 0
    }

    data object PHP : Currency {
        override val code: String get() = "PHP"
        override val symbol: String get() = "₱"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = false
        override val precision: Int get() = 0
    }

    /**
     * Precision is 1, with the code used as the symbol after the amount.
     */
    data object PLN : Currency {
        override val code: String get() = "PLN"
        override val symbol: String get() = "PLN"
        override val placement: Placement get() = Placement.END
        override val space: Boolean get() = true
        override val precision: Int get() = 1
    }

    /**
     * One of only two non-letter symbols in this file placed at END; VND is the other.
     */
    data object RUB : Currency {
        override val code: String get() = "RUB"
        override val symbol: String get() = "₽"
        override val placement: Placement get() = Placement.END
        override val space: Boolean get() = true
        override val precision: Int get() = 0
    }

    data object SGD : Currency {
        override val code: String get() = "SGD"
        override val symbol: String get() = "S$"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = true
        override val precision: Int get() = 2
    }

    /**
     * Precision 5 like ETH, but the symbol is the code and sits after the amount with a space.
     */
    data object SOL : Currency {
        override val code: String get() = "SOL"
        override val symbol: String get() = "SOL"
        override val placement: Placement get() = Placement.END
        override val space: Boolean get() = true
        override val precision: Int get() = 5
    }

    /**
     * The name TRY is a valid Kotlin identifier, so valueOf can refer to it as Currency.TRY.
     */
    data object TRY : Currency {
        override val code: String get() = "TRY"
        override val symbol: String get() = "₺"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = false
        override val precision: Int get() = 1
    }

    data object UAH : Currency {
        override val code: String get() = "UAH"
        override val symbol: String get() = "₴"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = false
        override val precision: Int get() = 1
    }

    /**
     * This is the object that DEFAULT refers to, so any code falling back to DEFAULT shows amounts
     * with "$" first, no space and 2 fraction digits.
     */
    data object USD : Currency {
        override val code: String get() = "USD"
        override val symbol: String get() = "$"
        override val placement: Placement get() = Placement.START
        override val space: Boolean get() = false
        override val precision: Int get() = 2
    }

    /**
     * Placement is END with a space and no fraction digits, the same layout as RUB.
     */
    data object VND : Currency {
        override val code: String get() = "VND"
        override val symbol: String get() = "₫"
        override val placement: Placement get() = Placement.END
        override val space: Boolean get() = true
        override val precision: Int get() = 0
    }
}
