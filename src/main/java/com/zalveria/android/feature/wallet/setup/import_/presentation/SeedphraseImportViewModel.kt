/*
 * Validates a typed seed phrase and offers completions from the BIP39 word list.
 * validateSeedphrase sets Loading at once, runs the checks on an io thread and posts Success, or a
 * Failure with the thrown exception; the subscription goes into compositeDisposable.
 * updateSuggestions publishes at most eight matching words.
 */
package com.zalveria.android.feature.wallet.setup.import_.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.wallet.setup.import_.presentation.SeedphraseValidationException.SeedphraseChecksumNotMatchException
import com.zalveria.android.feature.wallet.setup.import_.presentation.SeedphraseValidationException.SeedphraseContainsIllegalCharactersException
import com.zalveria.android.feature.wallet.setup.import_.presentation.SeedphraseValidationException.SeedphraseIsEmptyException
import com.zalveria.android.feature.wallet.setup.import_.presentation.SeedphraseValidationException.SeedphraseUnexpectedWhitespaceException
import com.zalveria.android.feature.wallet.setup.import_.presentation.SeedphraseValidationException.SeedphraseWordCountNotMatchException
import com.zalveria.android.feature.wallet.setup.import_.presentation.SeedphraseValidationException.SeedphraseWordNotFoundException
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.util.livedata.PublishLiveData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.BaseViewModel
import unnamed.Bip39WordList
import unnamed.MnemonicChecksumException
import unnamed.MnemonicExceedWordCount
import unnamed.MnemonicValidator

class SeedphraseImportViewModel(
    private val mnemonicValidator: MnemonicValidator
) : BaseViewModel() {

    /**
     * Publish-style LiveData carrying Loading, Failure or Success.
     */
    private val mutableValidationState = PublishLiveData<Any>()

    val validationState: PublishLiveData<Any> = mutableValidationState

    private val mutableSuggestions = MutableLiveData<List<String>>()

    val suggestions: LiveData<List<String>> = mutableSuggestions

    fun updateSuggestions(prefix: String?) {
        // Under two characters the list is cleared; for "ab" the first eight words starting with
        // "ab", in list order, are published. setValue is used, so calls belong on the main
        // thread.
        if (prefix == null || prefix.length < 2) {
            mutableSuggestions.value = emptyList()
            return
        }

        mutableSuggestions.value = Bip39WordList.words.filter { it.startsWith(prefix, ignoreCase = true) }.take(8)
    }

    /**
     * The whole string must match, so only lowercase ASCII letters and spaces pass; the input is
     * lowercased before the test.
     */
    private val allowedCharsRegex = "[a-z ]+".toRegex()

    fun validateSeedphrase(rawSeedphrase: String) {
        // Loading is set on the caller's thread before the work is subscribed, so it precedes any
        // posted result.
        mutableValidationState.value = Loading<Unit>()

        compositeDisposable += Single.fromCallable { validateOrThrow(rawSeedphrase) }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    mutableValidationState.postValue(Failure<Unit>(it))
                },
                onSuccess = {
                    mutableValidationState.postValue(Success(it))
                }
            )
    }

    /**
     * Checks run in a fixed order and the first one that fails throws, so an input breaking
     * several rules reports only the earliest; for "abandon\tx" the tab fails the whitespace check
     * before any word lookup.
     */
    private fun validateOrThrow(rawSeedphrase: String) {
        // is empty?
        if (rawSeedphrase.isEmpty()) {
            throw SeedphraseIsEmptyException()
        }

        // has unexpected whitespace (i.e. between words it is not ' ')
        if (rawSeedphrase.any { it.isWhitespace() && it != ' ' }) {
            throw SeedphraseUnexpectedWhitespaceException()
        }

        if (rawSeedphrase.lowercase().matches(allowedCharsRegex).not()) {
            throw SeedphraseContainsIllegalCharactersException()
        }

        // contains not BIP39 words
        val words = rawSeedphrase.lowercase().split(' ').filter { it.isNotEmpty() }

        // binarySearch relies on the word list being sorted; the search is case-sensitive, so the
        // words are lowercased first.
        val invalidWord = words.find { Bip39WordList.words.binarySearch(it) < 0 }
        if (invalidWord != null) {
            throw SeedphraseWordNotFoundException(invalidWord)
        }

        try {
            // The words are rejoined with single spaces before validation; exceptions other than
            // the two caught reach onError unchanged.
            mnemonicValidator.validate(words.joinToString(" ").toByteArray())
        } catch (e: MnemonicChecksumException) {
            throw SeedphraseChecksumNotMatchException()
        } catch (e: MnemonicExceedWordCount) {
            throw SeedphraseWordCountNotMatchException()
        }
    }
}
