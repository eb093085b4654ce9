/*
 * Runs InstrumentTabActivity for BTCUSDT on ScreenOnStandIns, with an extra Koin module binding
 * UserAuthProvider to Firebase's auth. The test signs in, creates price alerts through
 * AlertRepository for two instruments, and reads the alerts tab's rows as (price text, status
 * text) pairs. A long press puts the list's fragment in action mode, and the disable and remove
 * actions are run through that mode's menu, with each effect checked in the rows.
 */
package com.zalveria.android.feature.alert.list.presentation

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal
import java.util.UUID
import com.zalveria.test.awaitMain
import com.zalveria.test.ScreenOnStandIns
import com.zalveria.test.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AlertItemViewHolder
import unnamed.AlertRepository
import unnamed.AuthResultMapper
import unnamed.UserAuthProvider

/** The instrument screen's alerts tab: the user's alerts of the instrument from the stand-in, disabled and removed through the list's action mode. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AlertListFragmentTest : ScreenOnStandIns<InstrumentTabActivity>() {
    /**
     * A getter, so each read builds a new array holding the one module.
     */
    override val extraModules get() = arrayOf(module {
        single<UserAuthProvider> { AuthResultMapper(RuntimeEnvironment.getApplication(), FirebaseAuth.getInstance()) }
    })

    /** The alert rows the list shows: each row's price and status. */
    private fun RecyclerView.rows(): List<Pair<String, String>> {
        // Measured and laid out at a fixed 1080 by 2400 so the list binds its rows. Only
        // AlertItemViewHolder rows are kept, so any other row type is skipped.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
        return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it) as? AlertItemViewHolder }
            .map { it.binding.price.text.toString() to it.binding.status.text.toString() }
    }

    @Test
    fun theAlertsTabListsTheInstrumentsAlertsAndItsActionModeDisablesAndRemovesThem() {
        val context = RuntimeEnvironment.getApplication()
        // Signing in comes first, because the alerts are created for this user.
        FirebaseAuth.getInstance().signInAnonymously().await()
        val alerts = koin.get<AlertRepository>()
        val btc = InstrumentId("BINANCE", "BTCUSDT")
        // Two BTCUSDT alerts and one ETHUSDT alert. The screen is opened on BTCUSDT, so the
        // ETHUSDT one must not show.
        listOf(btc to "70000", btc to "60000", InstrumentId("BINANCE", "ETHUSDT") to "4000").forEach { (instrument, price) ->
            var created = false
            alerts.createPriceAlert(UUID.randomUUID(), instrument, BigDecimal(price), null, null, false, AlertStatus.Enabled,
                Analytics.Screen.AlertList).subscribe { _ -> created = true }
            // Each creation must be acknowledged before the next one starts.
            assertTrue(awaitMain(20) { created })
        }

        val intent = InstrumentTabActivity.createIntent(context, btc)
        // The controller is also handed to the base class through screen before setup.
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java, intent).also { screen = it }.setup().get()
        // Idling lets the activity's fragments attach before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AlertListFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val enabled = activity.getString(AlertStatus.Enabled.stringResId)
        // the instrument's two alerts, not the other instrument's
        assertTrue(awaitMain(20) { list.rows().size == 2 })
        // Prices appear with grouping and two decimals, so 70000 shows as 70,000.00.
        assertEquals(setOf("70,000.00" to enabled, "60,000.00" to enabled), list.rows().toSet())

        // a long press picks a row; the action mode's disable turns its alert off at the server
        fun pick(price: String) {
            // The row is found by its displayed price among the bound alert rows.
            val row = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as? AlertItemViewHolder }
                .first { it.binding.price.text.toString() == price }
            row.itemView.performLongClick()
            // A long press must start the fragment's action mode before its menu can be used.
            assertTrue(awaitMain(10) { fragment.actionMode != null })
        }
        pick("70,000.00")
        // The action mode's menu runs the disable action on the row just picked.
        fragment.actionMode!!.menu.performIdentifierAction(R.id.action_alert_disable, 0)
        val disabled = activity.getString(AlertStatus.Disabled.stringResId)
        // The row stays in the list with its status switched to the disabled text.
        assertTrue(awaitMain(20) { ("70,000.00" to disabled) in list.rows() })

        // the action mode's remove deletes the picked alert
        pick("60,000.00")
        // Remove runs through a fresh action mode started on the other row.
        fragment.actionMode!!.menu.performIdentifierAction(R.id.action_alert_remove, 0)
        // Only the disabled 70,000.00 row remains.
        assertTrue(awaitMain(20) { list.rows() == listOf("70,000.00" to disabled) })
    }
}
