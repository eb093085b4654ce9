/*
 * Inflates the note list menu into the action mode and turns its clicks into view model work. Edit
 * looks up the first selected id among the loaded notes and passes that note on. Delete sends
 * RemoveNotes with every selected id.
 */
package unnamed

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import com.zalveria.android.R
import com.zalveria.android.feature.note.presentation.InstrumentNoteListFragment

/**
 * The note list's action mode while notes are selected: edit (one note) and delete. Closing it
 * clears the selection (NoteListFragmentHandler 0).
 */
class NoteSelectionObserver(val fragment: InstrumentNoteListFragment) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_note_list, menu)
        return true
    }

    /**
     * Returning false tells the action mode that the menu was not changed, so it is not redrawn
     * after creation.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val viewModel = fragment.viewModel
        // With no selection value, edit finds no note and delete sends an empty set.
        val selected = viewModel.selectedIds.value.orEmpty()
        when (item.itemId) {
            // Only the first selected id counts; if no loaded note has it, nothing is passed on
            // but the mode still finishes.
            R.id.menu_note_edit -> viewModel.state.value?.data.orEmpty()
                .firstOrNull { it.noteId == selected.firstOrNull() }
                ?.let { NoteListFragmentHandler(fragment, 3).invoke(it) }
            R.id.menu_delete -> viewModel.subject.accept(RemoveNotes(selected))
            else -> return false
        }
        mode.finish()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // The fragment drops its reference so it knows no action mode is open.
        fragment.actionMode = null
        NoteListFragmentHandler(fragment, 0).invoke(null)
    }
}
