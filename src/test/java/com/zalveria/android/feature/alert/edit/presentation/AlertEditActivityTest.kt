package com.zalveria.android.feature.alert.edit.presentation

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.zalveria.android.R
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit
import com.zalveria.test.signInAnonymously
import com.zalveria.test.startApp
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.AlertDataModules
import unnamed.AlertRepository
import unnamed.AuthResultMapper
import unnamed.DataModules
import unnamed.UserAuthProvider

/** The alert form creates an instrument's alert at the typed price, refuses an empty one and shows the paywall at the limit. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AlertEditActivityTest {
    private val server = StubServer()
    private val authServer = StubAuthServer()
    private val btc = InstrumentId("BINANCE", "BTCUSDT")

    @After
    fun tearDown() { stopApp(server, authServer) }

    private fun await(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun createRefuseAndLimit() {
        server.startForApp()
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val auth = authServer.signInAnonymously()
        val koin = startApp(DataModules.data, AlertDataModules.alerts, module {
            single<UserAuthProvider> { AuthResultMapper(context, auth) }
        })
        val alerts = koin.get<AlertRepository>()
        fun listed(n: Int): List<unnamed.AlertEntity> {
            val observer = alerts.observeAlerts().filter { it.size >= n }.timeout(10, TimeUnit.SECONDS).test()
            await("listed") { observer.valueCount() > 0 || observer.errorCount() > 0 }
            return observer.values().first()
        }

        fun open(): AlertEditActivity {
            val intent = Intent(context, AlertEditActivity::class.java)
                .putExtra("key_instrument_id", btc)
                .putExtra("screen", Analytics.Screen.AddAlert)
            val activity = Robolectric.buildActivity(AlertEditActivity::class.java, intent).setup().get()
            val form = activity.supportFragmentManager.fragments.single() as AlertEditFragment
            await("instrument") { form.viewModel.state.value?.currentPrice != null }
            assertEquals("BTC/USDT", activity.findViewById<TextView>(R.id.edit_text_ticker)!!.text.toString())
            return activity
        }

        // an empty price is refused: the form sends nothing
        var activity = open()
        shadowOf(activity).clickMenuItem(R.id.menu_alert_create)
        // the form's loop takes the save on its own thread, from the model that the typed price is then written into
        Thread.sleep(1000)
        activity.findViewById<TextView>(R.id.edit_text_alert_value)!!.setText("70000")
        shadowOf(activity).clickMenuItem(R.id.menu_alert_create)
        assertEquals(BigDecimal("70000"), listed(1).single().conditionValue)

        // past the free limit of 3 the paywall shows
        repeat(2) {
            alerts.createPriceAlert(UUID.randomUUID(), btc, BigDecimal(71000 + it), null, null, false, AlertStatus.Enabled,
                Analytics.Screen.AddAlert).test().let { t -> await("created") { t.valueCount() > 0 } }
        }
        activity = open()
        activity.findViewById<TextView>(R.id.edit_text_alert_value)!!.setText("80000")
        shadowOf(activity).clickMenuItem(R.id.menu_alert_create)
        await("paywall") { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true }
        assertEquals(3, listed(3).size)
    }
}
