/*
 * Opens the main screen with the app's own application class, picks the drawer's Pro item, and
 * builds the Pro activity from the intent the main screen started. It then checks the monthly
 * offers, each row's price text and selected look, and the switch to yearly offers. Finally it
 * expects a purchase to end with the cancel message and nothing owned. Each wait goes through
 * StartedApp's labelled await.
 */
package com.zalveria.android.feature.pro.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.test.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.MultiTypeAdapter
import unnamed.OfferItemBinding
import unnamed.OfferUiModel

/** The drawer's Pro row from the start: the store stand-in's offers of the server's products by period, each row with its price; a purchase ends cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class ProFromDrawerTest : StartedApp() {

    /**
     * Gathers the text of every TextView below view, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theProRowListsTheMonthlyAndYearlyOffersAndAPurchaseEndsCancelled() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = main.findViewById<NavigationView>(R.id.navigation_view)!!
        val drawer = navigation.parent as DrawerLayout
        // Drains the activities started during setup, so the next one taken is the Pro screen's.
        while (shadowOf(main).nextStartedActivity != null) Unit
        // Passing false opens and closes the drawer without animation, so its state changes at
        // once around the menu action.
        drawer.openDrawer(GravityCompat.START, false)
        navigation.menu.performIdentifierAction(R.id.navigation_pro, 0)
        drawer.closeDrawer(GravityCompat.START, false)
        await("the Pro screen") { shadowOf(main).peekNextStartedActivity() != null }
        // The started intent is handed to Robolectric, so the Pro activity receives exactly what
        // the drawer sent.
        val pro = Robolectric.buildActivity(PaidSubscriptionActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val fragment = pro.supportFragmentManager.fragments.filterIsInstance<PaidSubscriptionFragment>().single()
        val binding = fragment.requireBinding()
        // Declared as a function, so each call reads the adapter's current items.
        fun offers() = (binding.recycler.adapter as MultiTypeAdapter).items.map { it as OfferUiModel }

        await("the monthly offers") { offers().isNotEmpty() }
        assertEquals(listOf("lite", "pro", "ultra").map { "com.zalveria.subs.$it.month" }, offers().map { it.productId })
        // each row shows its plan's price per period, the first (selected) one checked
        fun rows() = (0 until binding.recycler.childCount).map { OfferItemBinding.bind(binding.recycler.getChildAt(it)) }
        await("the offers' rows") { rows().size == 3 }
        // Each phase text is the formatted price, the word per, and the raw billing period.
        assertEquals(listOf("$2.99 per P1M", "$9.99 per P1M", "$19.99 per P1M"), rows().map { it.phase1.text.toString() })
        // A row counts as selected when its check icon has a drawable and its card stroke is the
        // accent colour.
        assertEquals(listOf(true, false, false), rows().map { it.checkIcon.drawable != null && it.card.strokeColor == pro.getColor(R.color.accent) })
        binding.yearly.performClick()
        // all { } is true for an empty list, so it is the size check that follows which proves the
        // yearly offers arrived.
        await("the yearly offers") { offers().all { it.productId.endsWith(".year") } }
        assertEquals(3, offers().size)

        binding.buttonUpgrade.performClick()
        val cancelled = pro.getString(R.string.subscription_pro_user_cancelled)
        await("the cancelled purchase") { cancelled in texts(binding.root) }
        assertEquals(listOf(false, false, false), offers().map { it.isPurchased })
    }
}
