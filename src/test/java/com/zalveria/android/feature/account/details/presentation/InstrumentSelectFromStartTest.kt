/*
 * Signs in, opens an account's details from the accounts tab and clicks the USDT row of the
 * balance list to open the instrument picker, then checks the picker's visibility rules in order.
 * Once loading ends, the list shows and the empty layout is gone. A query shows the clear button
 * and clearing it hides the button again. A list laid out shorter than its rows shows the divider
 * only while scrolled away from the top. Each step polls with await, since the data arrives
 * asynchronously.
 */
package com.zalveria.android.feature.account.details.presentation

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.test.StartedApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AssetFragment

/** An account's asset row, reached from the accounts tab, opens its instrument picker: its list without the empty layout, the search's clear button, the top divider while scrolled. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class InstrumentSelectFromStartTest : StartedApp() {

    @Test
    fun theAssetsPickerHidesTheEmptyLayoutShowsTheClearButtonForAQueryAndTheDividerWhileScrolled() {
        signInWithAccount()

        val details = accountDetailsFromTheAccountsTab()
        val fragment = details.supportFragmentManager.fragments.filterIsInstance<AccountDetailsFragment>().single()
        await("the balance tab") { fragment.childFragmentManager.fragments.any { it is AssetFragment } }
        // single() fails if the details fragment holds no AssetFragment or more than one, so the
        // test stops on an unexpected tab set-up.
        val balances = fragment.childFragmentManager.fragments.filterIsInstance<AssetFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // A RecyclerView binds no rows until it is measured and laid out, so each call forces a
        // 1000x5000 layout and searches the bound children by their currency text. It returns null
        // until the USDT row exists.
        fun usdt() = balances.run { measure(0, 0); layout(0, 0, 1000, 5000); (0 until childCount).map { getChildAt(it) } }
            .firstOrNull { it.findViewById<android.widget.TextView>(R.id.currency)?.text?.toString() == "USDT" }
        await("the USDT row") { usdt() != null }
        usdt()!!.performClick()
        // Runs the click's pending fragment work, so the picker is attached before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()

        val picker = fragment.childFragmentManager.fragments.filterIsInstance<InstrumentSelectFragment>().single().binding
        // Waits for both conditions together: the progress view hidden and exactly three pairs in
        // the adapter.
        await("the pairs") { !picker.progressInit.isShown && (picker.dialogList.adapter?.itemCount ?: 0) == 3 }
        assertEquals(View.GONE, picker.layoutEmptyList.root.visibility)
        assertEquals(View.VISIBLE, picker.dialogList.visibility)

        // The clear button is asserted right after setText with no looper idle, so its visibility
        // must change inside the text change itself.
        picker.searchEdit.setText("eth")
        assertEquals(View.VISIBLE, picker.searchClear.visibility)
        picker.searchClear.performClick()
        assertEquals(View.GONE, picker.searchClear.visibility)

        // a list shorter than its rows: scrolled down, the divider shows; back at the top, it hides
        await("all pairs again") { picker.dialogList.adapter?.itemCount == 3 }
        // measure(0, 0) yields the full content height, and laying out at half of it leaves room
        // to scroll: a measured 600 gives a 300-tall list that can move by 10.
        picker.dialogList.run { measure(0, 0); layout(0, 0, 1000, measuredHeight / 2) }
        // The divider is asserted with no looper idle, so it must follow the scroll callback
        // directly, showing away from the top and hiding back at it.
        picker.dialogList.scrollBy(0, 10)
        assertEquals(View.VISIBLE, picker.divider.visibility)
        picker.dialogList.scrollBy(0, -10)
        assertEquals(View.GONE, picker.divider.visibility)
    }
}
