/*
 * Checks that the DecimalFormatter from the app's modules follows a system locale change delivered
 * as a broadcast. setUp pins the default locale to US and starts Koin with every app module.
 * tearDown stops Koin and restores the JVM's earlier locale, since both are global for the whole
 * test run.
 */
package com.zalveria.android.feature.language.presentation

import android.content.Intent
import android.os.Looper
import com.zalveria.android.util.formatter.DecimalFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppModules

/** The manifest's locale receiver: a new system language reaches the app's number formatting. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LocaleChangeReceiverTest {

    /**
     * Captured when the test instance is built, before setUp changes the default, so tearDown can
     * put it back.
     */
    private val initial = Locale.getDefault()

    @Before
    fun setUp() {
        Locale.setDefault(Locale.US)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        Locale.setDefault(initial)
    }

    @Test
    fun aLocaleChangeSwitchesTheDecimalSeparator() {
        val formatter = GlobalContext.get().get<DecimalFormatter>()
        // Under Locale.US, 2.5 with one decimal place formats with a dot.
        assertEquals("2.5", formatter.format(2.5, 1))

        Locale.setDefault(Locale.GERMANY)
        // The formatter was fetched before the change, so the comma below has to come from the
        // broadcast's handling and not from a fresh lookup.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        // Runs the queued broadcast delivery on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("2,5", formatter.format(2.5, 1))
    }
}
