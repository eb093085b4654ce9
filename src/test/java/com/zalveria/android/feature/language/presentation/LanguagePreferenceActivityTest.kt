/*
 * Opens the language settings screen under Robolectric with the app's Koin modules, replacing only
 * the instance id binding. The test clears the app's locales and starts the activity. It then lays
 * out the list by hand so its row is bound, checks the one offered row, and taps it. Application
 * locales are kept process-wide by AppCompatDelegate, so tearDown empties them again after each
 * test.
 */
package com.zalveria.android.feature.language.presentation

import android.widget.CheckedTextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.util.AppInstanceId
import com.zalveria.test.KoinApp
import io.reactivex.Single
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The language settings through the app's Koin wiring: the offered languages, and a tap sets the app's language. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LanguagePreferenceActivityTest : KoinApp() {

    // Firebase isn't initialised under Robolectric, so the instance id is a fixed one.
    override val extraModules = arrayOf(module { single<AppInstanceId> { object : AppInstanceId { override fun getId() = Single.just("device-1") } } })

    @After
    fun tearDown() {
        // Without this, the locale set by the tap would carry into the next test in the same JVM.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun theCurrentLanguageIsCheckedAndATapSetsItAsTheAppsLanguage() {
        // With no app-specific locale set, the checked row has to come from the default language
        // and not from an earlier choice.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        val activity = Robolectric.buildActivity(LanguagePreferenceActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // A RecyclerView binds no view holders until it is measured and laid out, so the test
        // sizes it to 1080 by 1920 itself.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Runs any work the adapter posted to the main looper before the rows are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // English is the only language offered, so there is exactly one row.
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val text = row.findViewById<CheckedTextView>(R.id.title)!!
        assertEquals("English", text.text.toString())
        assertTrue(text.isChecked)

        row.performClick()
        // The tap stores the full en-US locale as the first application locale, not just the
        // language.
        assertEquals(Locale.US, AppCompatDelegate.getApplicationLocales()[0])
    }
}
