/*
 * Opens PreferencesActivity under the app's Koin wiring, with a fixed AppInstanceId, and checks
 * that each setting changes the object the rest of the app reads. The number rows affect
 * DecimalSettings and DecimalFormatter, the confirmation switch affects OrderConstructorStorage's
 * preferences, and the Solana row affects WalletStorage. Rows are driven with performClick, and
 * the dialogs they open are found through ShadowDialog. The main looper is idled after each step
 * because dialogs and their results are posted. Remote values are served into FirebaseRemoteConfig
 * before the activity starts, and serveDataFile is called after every test.
 */
package com.zalveria.android.preferences

import android.content.Intent
import android.os.Looper
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.zalveria.android.feature.language.presentation.LanguagePreferenceActivity
import com.zalveria.android.feature.order.constructor.v3.data.OrderConstructorStorage
import com.zalveria.android.util.AppInstanceId
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.test.KoinApp
import io.reactivex.Single
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalveria.android.feature.wallet.data.WalletStorage
import android.content.DialogInterface
import org.junit.After
import unnamed.DecimalSettings

/**
 * The settings screen as the settings items open it (the class name that GeneralSettingsScreen and BottomNavFragment name), through the app's Koin
 * wiring: the number settings reach the formatter, the order confirmation switch its storage, and the language row
 * opens the language settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PreferencesActivityTest : KoinApp() {

    // Firebase isn't initialised under Robolectric, so the instance id is a fixed one.
    override val extraModules = arrayOf(module { single<AppInstanceId> { object : AppInstanceId { override fun getId() = Single.just("device-1") } } })

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().serveDataFile()
    }

    @Test
    fun settingsChangedThereAreAppliedWhereTheAppReadsThem() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, PreferencesActivity::class.java)
        val activity = Robolectric.buildActivity(PreferencesActivity::class.java, intent).setup().get()
        // setup does not run work that was posted, so idling is needed to attach the fragment
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PreferencesFragment>().single()
        val koin = GlobalContext.get()
        val formatter = koin.get<DecimalFormatter>()
        val settings = koin.get<DecimalSettings>()
        // This value has many zeros after the point, so shrinking visibly changes its text.
        val small = BigDecimal("0.00000001234")

        // Shrink numbers: the switch turns the formatter's shrinking on and off.
        val shrink = fragment.findPreference<SwitchPreference>("preference_shrink_numbers")!!
        // The switch's starting state is not assumed: it is forced on, so shrunk is always the
        // shrunk form, and the clicks that follow turn it off and then on again.
        if (!shrink.isChecked) shrink.performClick()
        val shrunk = formatter.formatShrinkZeros(small, null).toString()
        shrink.performClick()
        assertFalse(settings.shrinkZeros)
        val full = formatter.formatShrinkZeros(small, null).toString()
        // The strings differ only if the formatter reads the setting on each call instead of
        // keeping the value it had when created.
        assertNotEquals(shrunk, full)
        shrink.performClick()
        assertEquals(shrunk, formatter.formatShrinkZeros(small, null).toString())

        // Shrink numbers after: the picker's count is stored, shown, and the formatter stops shrinking 7 zeros at 12.
        val after = fragment.findPreference<Preference>("preference_shrink_numbers_after")!!
        after.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The picker is found by walking the dialog's content view tree, so the test does not
        // depend on the picker's id.
        val picker = dialog.findViewById<android.view.View>(android.R.id.content)!!.let { findPicker(it) }!!
        assertEquals(2, picker.minValue)
        assertEquals(12, picker.maxValue)
        // The top of the 2 to 12 range is chosen, and confirming it stores 12 and sets the row's
        // summary.
        picker.value = 12
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(12, settings.shrinkZerosAfter)
        assertEquals("12", after.summary.toString())
        assertEquals(full, formatter.formatShrinkZeros(small, null).toString())

        // Order confirmation: the switch writes the key the order form reads.
        val confirmation = fragment.findPreference<SwitchPreference>("preference_order_confirmation")!!
        confirmation.performClick()
        // Whatever state the click leaves, the stored key must match the switch; the getBoolean
        // default matters only if the key was never written.
        assertEquals(confirmation.isChecked,
                koin.get<OrderConstructorStorage>().preferences.getBoolean("preference_order_confirmation", true))

        // Language: the row opens the language settings.
        fragment.findPreference<Preference>("preference_language")!!.performClick()
        assertEquals(LanguagePreferenceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSolanaExplorerRowKeepsTheExplorerChosenOrAsksEveryTime() {
        // the remote wallet data names the chain's explorers
        fun explorer(name: String) = """{"name":"$name","txUrl":"https://$name/tx/{tx}","tokenUrl":"","accountUrl":""}"""
        // The served walletData lists two SOLANA explorers, and the row offers them when the
        // screen opens.
        FirebaseRemoteConfig.getInstance().serve(mapOf("walletData" to
            """{"wallet":true,"trading":true,"payments":true,"explorers":{"SOLANA":[${explorer("Solscan")},${explorer("Explorer")}]}}"""))
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(PreferencesActivity::class.java, Intent(context, PreferencesActivity::class.java)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PreferencesFragment>().single()
        val row = fragment.findPreference<Preference>("preference_solana_explorer")!!
        val notSpecified = context.getString(com.zalveria.android.R.string.preferences_title_solana_explorer_not_specified)
        val deadline = System.currentTimeMillis() + 20_000
        // The row's summary is filled asynchronously, so the loop idles until it shows the
        // not-specified text or 20 seconds pass.
        while (row.summary != notSpecified && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(notSpecified, row.summary)

        fun open(): AlertDialog {
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowDialog.getLatestDialog() as AlertDialog
        }
        fun AlertDialog.choose(index: Int) {
            // Clicking an item only marks it in the single-choice list, and the positive button
            // commits the choice.
            listView.performItemClick(null, index, index.toLong())
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // the explorers, then "ask every time", which is checked while none is kept
        val first = open()
        assertEquals(listOf("Solscan", "Explorer", "Ask every time"), (0 until first.listView.adapter.count).map { first.listView.adapter.getItem(it).toString() })
        // Index 2 follows the two served explorers, so it is "Ask every time", checked because no
        // explorer is kept yet.
        assertEquals(2, first.listView.checkedItemPosition)
        first.choose(1)
        assertEquals("Explorer", row.summary)
        assertEquals("Explorer", GlobalContext.get().get<WalletStorage>().selectedExplorer)
        // the kept one is checked; "ask every time" forgets it
        val second = open()
        assertEquals(1, second.listView.checkedItemPosition)
        // Choosing index 2 again, "Ask every time", drops the kept explorer, and the summary
        // returns to the not-specified text.
        second.choose(2)
        assertEquals(notSpecified, row.summary)
        assertEquals("", GlobalContext.get().get<WalletStorage>().selectedExplorer)
    }

    /**
     * Depth-first search of the view tree that returns the first NumberPicker found, or null when
     * there is none.
     */
    private fun findPicker(view: android.view.View): NumberPicker? = when (view) {
        is NumberPicker -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPicker(view.getChildAt(it)) }
        else -> null
    }
}
