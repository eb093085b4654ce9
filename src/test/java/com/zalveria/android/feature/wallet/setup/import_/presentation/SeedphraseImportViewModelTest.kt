package com.zalveria.android.feature.wallet.setup.import_.presentation

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.zalveria.android.model.Error
import com.zalveria.android.model.Success
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import unnamed.SeedphraseHelper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class SeedphraseImportViewModelTest {

    private val phrase = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"

    @Before
    fun runLiveDataInline() {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
    }

    @After
    fun reset() = ArchTaskExecutor.getInstance().setDelegate(null)

    private fun validate(seedphrase: String): Any? {
        // The view model gets the helper that the wallet module hands it.
        val viewModel = SeedphraseImportViewModel(SeedphraseHelper())
        val results = LinkedBlockingQueue<Any>()
        viewModel.validationState.observeForever { if (it is Error<*> || it is Success<*>) results.add(it) }
        viewModel.validateSeedphrase(seedphrase)
        return results.poll(10, TimeUnit.SECONDS)
    }

    @Test
    fun importRefusesWrongOrderUnknownWordAndAcceptsValidPhrase() {
        val reordered = phrase.split(' ').let { listOf(it.last()) + it.dropLast(1) }.joinToString(" ")
        val wrongOrder = validate(reordered)
        assertTrue("$wrongOrder", (wrongOrder as Error<*>).throwable is SeedphraseValidationException.SeedphraseChecksumNotMatchException)
        val unknownWord = validate(phrase.replace("about", "abcdef"))
        assertTrue("$unknownWord", (unknownWord as Error<*>).throwable is SeedphraseValidationException.SeedphraseWordNotFoundException)
        assertTrue(validate(phrase) is Success<*>)
    }
}
