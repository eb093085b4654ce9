/*
 * Checks the decimal shrink intro sheet against the real decimal storage from
 * MarketModules.decimal and a formatter resolved from the same Koin graph. The test turns
 * shrinking off and the intro flag on, then shows the sheet on a bare AppCompatActivity. It
 * asserts that showing the sheet clears the flag but leaves formatting alone, and that the apply
 * button turns shrinking on for the formatter and dismisses the sheet. Koin is stopped after each
 * test so the next test can start its own graph.
 */
package com.zalveria.android.feature.decimal.presentation

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.zalveria.android.R
import com.zalveria.android.feature.decimal.data.DecimalStorageImpl
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.formatter.DecimalFormatterImpl
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DecimalSettings
import unnamed.MarketModules

/** The decimal shrink intro as the main screen shows it after an update from the release with the decimal bug. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DecimalShrinkIntroBottomSheetDialogFragmentTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun introShowsBothFormsOnceAndApplyTurnsShrinkingOn() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The formatter's dependency comes from this graph, which is what lets the final
            // assertion see the shrinking that the sheet switched on.
            modules(MarketModules.decimal, module { single<DecimalFormatter> { DecimalFormatterImpl(get()) } })
        }.koin
        val storage = koin.get<DecimalSettings>() as DecimalStorageImpl
        // This is the state after the update: shrinking off and the intro still pending.
        storage.shrinkZeros = false
        storage.shouldShowDecimalDialog = true
        val formatter = koin.get<DecimalFormatter>()
        // Eight zeros follow the point before the digits, and the value has 12 fraction digits in
        // all, matching the 12 passed to formatShrinkZeros.
        val value = BigDecimal("0.000000001234")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppThemeDark_NoActionBar) }.setup().get()
        val sheet = DecimalShrinkIntroBottomSheetDialogFragment()
        sheet.show(activity.supportFragmentManager, "DECIMAL_INTRO_DIALOG")
        // Running the main looper commits the show transaction, so the sheet's binding exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Shrinking is still off: the numbers elsewhere keep their zeros until the user applies it.
        assertEquals("0.000000001234", sheet.binding.textBefore.text.toString())
        assertNotEquals("0.000000001234", sheet.binding.textAfter.text.toString())
        assertEquals("0.000000001234", formatter.formatShrinkZeros(value, 12).toString())
        // Just showing the sheet clears the flag, so the intro is not offered again.
        assertFalse(storage.shouldShowDecimalDialog)

        sheet.binding.buttonApply.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(storage.shrinkZeros)
        // Once apply is clicked, the sheet is no longer added to the fragment manager, which means
        // it was dismissed.
        assertFalse(sheet.isAdded)
        assertNotEquals("0.000000001234", formatter.formatShrinkZeros(value, 12).toString())
    }
}
