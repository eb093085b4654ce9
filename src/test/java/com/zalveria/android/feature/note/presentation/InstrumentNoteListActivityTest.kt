package com.zalveria.android.feature.note.presentation

import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.test.ScreenOnStandIns
import com.zalveria.test.await
import com.zalveria.test.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.InstrumentDataRepository
import unnamed.InstrumentNoteBinding
import unnamed.NoteListBinding

/** An instrument's notes screen on the app's modules: notes added, edited, deleted and restored are saved at the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InstrumentNoteListActivityTest : ScreenOnStandIns<InstrumentNoteListActivity>() {

    private val auth = FirebaseAuth.getInstance()

    private fun findUndo(view: View): View? = when {
        view is Button && view.text.toString() == view.context.getString(R.string.undo) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findUndo(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun noteIsAddedEditedAndDeletedThroughTheScreen() {
        auth.signInAnonymously().await()
        val id = InstrumentId("BINANCE", "ETHUSDT")
        val intent = Intent(RuntimeEnvironment.getApplication(), InstrumentNoteListActivity::class.java)
            .putExtra("key_instrument_id", id)
            .putExtra("key_exchange_name", "Binance")
            .putExtra("key_symbol_title", "ETH/USDT")
        screen = Robolectric.buildActivity(InstrumentNoteListActivity::class.java, intent).setup()
        val fragment = screen!!.get().supportFragmentManager.findFragmentById(R.id.container) as InstrumentNoteListFragment
        val binding = fragment.requireBinding() as NoteListBinding
        // what the server keeps (the token's answer comes on the main looper: no blocking here)
        val saved = { texts: List<String> ->
            val load = koin.get<InstrumentDataRepository>().getNotes(id).test()
            awaitMain(20) { load.values().isNotEmpty() } && load.values()[0].map { it.text } == texts
        }
        val rows = { binding.recyclerView.adapter!!.itemCount }
        // input opens once the notes are loaded (none yet)
        assertTrue(awaitMain(20) { binding.textInput.isEnabled })

        // add: the text is trimmed, listed and saved
        binding.textInput.setText("  buy the dip on example.com  ")
        binding.addNote.performClick()
        assertTrue(awaitMain(20) { rows() == 1 })
        assertTrue(awaitMain(20) { saved(listOf("buy the dip on example.com")) })

        // edit: tapping the row opens the editor, the add button submits the new text
        val row = { binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView }
        binding.recyclerView.measure(0, 0); binding.recyclerView.layout(0, 0, 1000, 2000)
        // the row shows the note's link and its card's outline
        val note = InstrumentNoteBinding.bind(row())
        assertEquals("http://example.com", (note.text.text as Spanned).getSpans(0, note.text.length(), URLSpan::class.java).single().url)
        assertEquals(fragment.resources.getDimensionPixelSize(R.dimen.divider_height), note.cardView.strokeWidth)
        // taps and long presses on the text are the row's
        assertFalse(note.text.isClickable || note.text.isLongClickable)
        row().performClick()
        assertEquals("buy the dip on example.com", binding.editNoteText.text.toString())
        binding.textInput.setText("sell the rip")
        binding.addNote.performClick()
        assertTrue(awaitMain(20) { saved(listOf("sell the rip")) })

        // delete: a long press selects the note, the action mode's delete removes it
        assertTrue(awaitMain(20) { binding.recyclerView.findViewHolderForAdapterPosition(0) != null })
        row().performLongClick()
        assertTrue(awaitMain(20) { fragment.actionMode != null })
        val mode = fragment.actionMode!!
        fragment.observer.onActionItemClicked(mode, mode.menu.findItem(R.id.menu_delete))
        assertTrue(awaitMain(20) { rows() == 0 })
        assertTrue(awaitMain(20) { saved(emptyList()) })

        // the snackbar's undo puts it back, at the stand-in too
        assertTrue(awaitMain(20) { fragment.snackbar != null })
        findUndo(fragment.snackbar!!.view)!!.performClick()
        assertTrue(awaitMain(20) { rows() == 1 })
        assertTrue(awaitMain(20) { saved(listOf("sell the rip")) })
    }
}
