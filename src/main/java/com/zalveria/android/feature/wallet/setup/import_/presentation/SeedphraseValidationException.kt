/*
 * Sealed set of seed phrase validation failures, one subclass per rule, thrown by the import view
 * model and mapped to messages by the import fragment; only the word-not-found case carries data,
 * the offending word.
 */
package com.zalveria.android.feature.wallet.setup.import_.presentation

sealed class SeedphraseValidationException : Exception() {

    class SeedphraseUnexpectedWhitespaceException : SeedphraseValidationException()

    class SeedphraseContainsIllegalCharactersException : SeedphraseValidationException()

    class SeedphraseWordCountNotMatchException : SeedphraseValidationException()

    class SeedphraseIsEmptyException : SeedphraseValidationException()

    class SeedphraseChecksumNotMatchException : SeedphraseValidationException()

    class SeedphraseWordNotFoundException(val word: String) : SeedphraseValidationException()

}
