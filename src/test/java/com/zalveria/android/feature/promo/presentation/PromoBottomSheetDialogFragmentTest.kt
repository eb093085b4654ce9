package com.zalveria.android.feature.promo.presentation

import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.promo.data.entity.PromoConfig
import com.zalveria.android.feature.promo.data.entity.PromoContent
import com.zalveria.android.feature.promo.data.entity.PromoModel
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.stub.StubServer
import com.zalveria.test.startForApp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.PromoStatus

/** A due promo that the start's gate hands to the main screen shows in its sheet and counts as shown. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class PromoBottomSheetDialogFragmentTest {

    companion object {
        private val server = StubServer()

        // The application reads the socket address when it starts, before the test's own set-up.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.startForApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("zalveria.socket.url")
        }
    }

    // the application started Koin and WorkManager, one of each per JVM here; the next test class starts its own
    @After
    fun tearDown() {
        stopKoin()
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun aDuePromoShowsItsTextsAndItsActionClosesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val content = PromoContent(
            "spring", null, "Spring sale",
            PromoContent.PromoBody.PromoSummary(listOf("All indicators", "No adverts"), "Pro gives you", "Cancel at any time"),
            "Subscribe", "https://app.example/pro",
        )
        val config = PromoConfig("spring", null, null, 3, emptyList(), emptyMap(), PromoStatus.Summary)
        activity.applyPromoModel(PromoModel(content, config, true))
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag("PROMO_DIALOG") as PromoBottomSheetDialogFragment
        val view = sheet.requireView()
        assertEquals("Spring sale", view.requireViewById<TextView>(R.id.text_title).text.toString())
        assertEquals("Pro gives you", view.requireViewById<TextView>(R.id.header).text.toString())
        val rows = view.requireViewById<LinearLayout>(R.id.layout_promo)
        assertEquals(listOf("All indicators", "No adverts"), (0 until rows.childCount).map { rows.getChildAt(it).requireViewById<TextView>(R.id.text).text.toString() })
        assertEquals("Cancel at any time", view.requireViewById<TextView>(R.id.footer).text.toString())
        // shown: the main screen counts it, and the promo is not due again within its interval
        assertEquals(1, activity.promoDialogCount)
        assertTrue(activity.getSharedPreferences("promo_shown", Context.MODE_PRIVATE).getLong("promo_shown_timestamp_spring", 0L) > 0L)

        val action = view.requireViewById<Button>(R.id.btn_action)
        assertEquals("Subscribe", action.text.toString())
        action.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("PROMO_DIALOG"))
    }
}
