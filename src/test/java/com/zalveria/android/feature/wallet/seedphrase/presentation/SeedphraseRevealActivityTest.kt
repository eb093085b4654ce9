/*
 * Checks that the reveal screen, after its warning step, lists the stored seed phrase with numbers
 * 1 to 12 in order, and finishes on the second next click. The phrase is written straight into
 * WalletPreferences. Each row is built by creating and binding a view holder directly, so the list
 * needs no layout.
 */
package com.zalveria.android.feature.wallet.seedphrase.presentation

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.test.KoinApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.WalletModules
import unnamed.WalletPreferences

/** The reveal screen shows the seed phrase kept in the wallet's secure storage, after its warning. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SeedphraseRevealActivityTest : KoinApp() {

    /**
     * The wallet module provides the WalletPreferences both the test and the screen use.
     */
    override val extraModules = arrayOf(WalletModules.wallet)

    @Test
    fun revealShowsStoredWordsInTheirOrder() {
        val words = "legal winner thank year wave sausage worth useful legal winner thank yellow".split(' ')
        GlobalContext.get().get<WalletPreferences>().getPreferences().edit()
            .putString("SeedPhrase", words.joinToString(" ")).commit()

        val activity = Robolectric.buildActivity(SeedphraseRevealActivity::class.java).setup().get()
        // The first next click passes the warning to the word list.
        activity.findViewById<View>(R.id.button_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Each row maps its shown number to its word; if two rows showed the same number, the map
        // would lose an entry and the comparison would fail.
        val shown = (0 until list.adapter!!.itemCount).associate { position ->
            val holder = list.adapter!!.createViewHolder(list, 0)
            list.adapter!!.bindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.number)!!.text.toString().toInt() to
                holder.itemView.findViewById<TextView>(R.id.word)!!.text.toString()
        }
        // The expected map is 1-based: index 0 becomes number 1, index 11 becomes number 12.
        assertEquals(words.withIndex().associate { (i, w) -> i + 1 to w }, shown)

        activity.findViewById<View>(R.id.button_next)!!.performClick()
        // The second next finishes the screen at once, with no looper idle needed.
        assertTrue(activity.isFinishing)
    }
}
