/*
 * Opens the instrument screen for ETH/USDT after saving one empty watchlist, then drives the
 * add-to-watchlist dialog started from its menu item. rows() turns each row into its check mark,
 * name and count text, so a single string comparison checks all three, and each check polls rows()
 * with awaitMain. Taps on a row toggle whether the instrument is in that watchlist, and the
 * repository is read back to check the saved ticker. The name field adds a watchlist, then is
 * disabled once the user's two watchlists are reached.
 */
package com.zalveria.android.feature.watchlist.select.presentation

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.test.SignedInApp
import com.zalveria.test.awaitMain
import com.zalveria.test.setAnonymousUser
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.ListBinding
import unnamed.WatchlistSyncRepository

/** Adding the instrument to a watchlist from the instrument screen, on the app's modules and the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WatchlistSelectDialogFragmentTest : SignedInApp() {

    private val auth = FirebaseAuth.getInstance()
    /**
     * Held for tearDown, which destroys the screen only if it was built.
     */
    private var screen: ActivityController<InstrumentTabActivity>? = null
    private val eth = InstrumentId("BINANCE", "ETHUSDT")

    @Before
    fun setUp() {
        koin.setAnonymousUser()
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
    }

    @Test
    fun theStarAddsTheInstrumentToAWatchlistAndTheNameFieldMakesANewOne() {
        val repository = koin.get<WatchlistSyncRepository>()
        val session = repository.watchlistsObservable.blockingFirst()
        val majors = UUID.randomUUID()
        // The single watchlist is empty and current, so the dialog starts with one unchecked row.
        repository.saveWatchlists(session.copy(current = majors, watchlists = listOf(WatchlistData(majors, "Majors", tickers = emptyList()))), true)

        val intent = InstrumentTabActivity.createIntent(RuntimeEnvironment.getApplication(), eth)
        val activity = Robolectric.buildActivity(InstrumentTabActivity::class.java, intent).also { screen = it }.setup().get()
        // the instrument's names are known once its snapshot came
        assertTrue(awaitMain(20) { activity.binding.appBarData.symbol.text.toString() == "ETH/USDT" })
        shadowOf(activity).clickMenuItem(R.id.btn_add_to_watchlist)
        // Idling the main looper runs the dialog's fragment transaction; single() throws if none
        // or more than one dialog was added.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<WatchlistSelectDialogFragment>().single()
        val binding = ListBinding.bind(dialog.requireView())
        val list = binding.dialogList

        fun rows(): List<String> {
            // measure(0, 0) passes unspecified specs; the layout pass is what creates the row
            // children read below.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 2000)
            return (0 until list.childCount).map { i ->
                val row = list.getChildAt(i)
                // A checked row starts with "x" and an unchecked one with a space, for example "
                // Majors 0/10" for the empty watchlist.
                val checked = if (row.findViewById<CheckBox>(R.id.checkbox)!!.isChecked) "x" else " "
                "$checked ${row.findViewById<TextView>(R.id.name)!!.text} ${row.findViewById<TextView>(R.id.count)!!.text}"
            }
        }
        assertTrue(rows().toString(), awaitMain(10) { rows() == listOf("  Majors 0/10") })

        // a tap adds the instrument to the watchlist, saved with its names
        list.getChildAt(0).performClick()
        assertTrue(rows().toString(), awaitMain(10) { rows() == listOf("x Majors 1/10") })
        // The first emission of the repository's stream is read to check what was saved, including
        // the symbol title taken from the snapshot.
        val saved = repository.watchlistsObservable.blockingFirst().watchlists.single()
        assertEquals(listOf(eth), saved.tickers.map { it.instrumentId })
        assertEquals("ETH/USDT", saved.tickers.single().symbolTitle)

        // a name typed in the field makes a new empty watchlist, and the field clears
        binding.editNewList.setText("Alts")
        binding.editNewList.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The new watchlist is listed after Majors and does not hold the instrument.
        assertTrue(rows().toString(), awaitMain(10) { rows() == listOf("x Majors 1/10", "  Alts 0/10") })
        assertEquals("", binding.editNewList.text.toString())
        // the user's two watchlists are the plan's limit: the field makes no more
        assertFalse(binding.editNewListContainer.isEnabled)

        // a second tap takes the instrument out again
        list.getChildAt(0).performClick()
        // Only the first row is checked, since the Alts row stays as it was.
        assertTrue(rows().toString(), awaitMain(10) { rows().first() == "  Majors 0/10" })
    }
}
