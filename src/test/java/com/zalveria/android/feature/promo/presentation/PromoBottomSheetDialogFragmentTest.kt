/*
 * Hands a promo straight to the main activity through applyPromoModel and checks the bottom sheet
 * shown under the PROMO_DIALOG tag. The sheet's title, header, one row per summary line and footer
 * come from PromoContent. Showing the sheet raises the activity's promo count and stores a
 * timestamp keyed by the promo id in the promo_shown preferences. Clicking the action is expected
 * to dismiss the sheet and start a view intent on the content's link.
 */
package com.zalveria.android.feature.promo.presentation

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.promo.data.entity.PromoConfig
import com.zalveria.android.feature.promo.data.entity.PromoContent
import com.zalveria.android.feature.promo.data.entity.PromoModel
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.test.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.PromoStatus

/** A due promo that the start's gate hands to the main screen shows in its sheet and counts as shown; its action opens its link. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class PromoBottomSheetDialogFragmentTest : StartedApp() {

    @Test
    fun aDuePromoShowsItsTextsAndItsActionOpensItsLinkAndClosesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Positional arguments: the id spring, a null, the title, a summary body with two lines
        // plus its header and footer, then the action text and its link.
        val content = PromoContent(
            "spring", null, "Spring sale",
            PromoContent.PromoBody.PromoSummary(listOf("All indicators", "No adverts"), "Pro gives you", "Cancel at any time"),
            "Subscribe", "https://app.example/pro",
        )
        // The first argument matches the content id, which the timestamp key checked below ends
        // with.
        val config = PromoConfig("spring", null, null, 3, emptyList(), emptyMap(), PromoStatus.Summary)
        activity.applyPromoModel(PromoModel(content, config, true))
        // Idles so the transaction that adds the sheet runs before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag("PROMO_DIALOG") as PromoBottomSheetDialogFragment
        val view = sheet.requireView()
        assertEquals("Spring sale", view.requireViewById<TextView>(R.id.text_title).text.toString())
        assertEquals("Pro gives you", view.requireViewById<TextView>(R.id.header).text.toString())
        val rows = view.requireViewById<LinearLayout>(R.id.layout_promo)
        // Each child of layout_promo holds a text view with id text, and the rows are expected in
        // the summary's order.
        assertEquals(listOf("All indicators", "No adverts"), (0 until rows.childCount).map { rows.getChildAt(it).requireViewById<TextView>(R.id.text).text.toString() })
        assertEquals("Cancel at any time", view.requireViewById<TextView>(R.id.footer).text.toString())
        // shown: the main screen counts it, and the promo is not due again within its interval
        assertEquals(1, activity.promoDialogCount)
        // The default 0 stands for no timestamp, so a positive value proves one was written for
        // this promo id.
        assertTrue(activity.getSharedPreferences("promo_shown", Context.MODE_PRIVATE).getLong("promo_shown_timestamp_spring", 0L) > 0L)

        val action = view.requireViewById<Button>(R.id.btn_action)
        assertEquals("Subscribe", action.text.toString())
        // Drains activities started earlier, so the one read after the click is the action's.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        action.performClick()
        // Idles so the dismissal completes before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("PROMO_DIALOG"))
        // the action opens the promo's link
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://app.example/pro", link.action to link.dataString)
    }
}
