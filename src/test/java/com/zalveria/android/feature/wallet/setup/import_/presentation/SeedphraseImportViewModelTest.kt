/*
 * Tests SeedphraseImportViewModel's validation as a plain unit test. LiveData runs on the calling
 * thread through a replaced ArchTaskExecutor, and each validation's first Failure or Success is
 * taken from an observer into a queue. One test feeds five malformed phrases and checks the
 * exception class each one is refused with.
 */
package com.zalveria.android.feature.wallet.setup.import_.presentation

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Success
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import unnamed.SeedphraseHelper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class SeedphraseImportViewModelTest {

    private val phrase = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"

    @Before
    fun runLiveDataInline() {
        // The delegate reports every thread as main and runs posted work inline, so values reach
        // the observer immediately, whatever thread sets them.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    /**
     * Passing null restores the default executor, so later tests see normal LiveData behaviour.
     */
    @After
    fun reset() = ArchTaskExecutor.getInstance().setDelegate(null)

    private fun validate(seedphrase: String): Any? {
        // The view model gets the helper that the wallet module hands it.
        val viewModel = SeedphraseImportViewModel(SeedphraseHelper())
        val results = LinkedBlockingQueue<Any>()
        // Any state other than Failure or Success is ignored, so only the outcome is queued.
        viewModel.validationState.observeForever { if (it is Failure<*> || it is Success<*>) results.add(it) }
        viewModel.validateSeedphrase(seedphrase)
        // poll waits up to 10 seconds and returns null on timeout, which then fails the cast in
        // refusal.
        return results.poll(10, TimeUnit.SECONDS)
    }

    /**
     * A Success or a missing result fails the cast here, so each case must really be refused.
     */
    private fun refusal(seedphrase: String) = ((validate(seedphrase) as Failure<*>).throwable)::class

    /** The screen test takes a wrong order and a valid phrase; these are the other refusals, in the order they are checked. */
    @Test
    fun importRefusesEachMalformedPhrase() {
        // An empty string must be refused as empty before any other check.
        assertEquals(SeedphraseValidationException.SeedphraseIsEmptyException::class, refusal(""))
        // A newline replacing the first space must be refused for its whitespace, not as a missing
        // word.
        assertEquals(SeedphraseValidationException.SeedphraseUnexpectedWhitespaceException::class, refusal(phrase.replaceFirst(' ', '\n')))
        // A digit inside an otherwise valid phrase is refused for its characters.
        assertEquals(SeedphraseValidationException.SeedphraseContainsIllegalCharactersException::class, refusal(phrase.replace("about", "ab0ut")))
        // An all-letter word missing from the word list is refused as not found.
        assertEquals(SeedphraseValidationException.SeedphraseWordNotFoundException::class, refusal(phrase.replace("about", "abcdef")))
        // Three valid words are refused only for their count, which is checked last.
        assertEquals(SeedphraseValidationException.SeedphraseWordCountNotMatchException::class, refusal("abandon abandon about"))
    }
}
