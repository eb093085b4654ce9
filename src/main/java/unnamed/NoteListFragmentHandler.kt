/*
 * Routes fragment events by kind: 0 clears the selection, 1 renders a resource holding a note
 * list, 2 shows or hides the undo snackbar, 3 starts editing a note, and any other kind enables
 * adding a note when the input text is not blank. Kind 1 keeps the fragment's noteItems and the
 * adapter in step. It then chooses between the empty layout, the plain list and the selection
 * action mode.
 */
package unnamed

import androidx.core.view.isGone

import com.zalveria.android.R
import com.zalveria.android.feature.note.presentation.InstrumentNoteListFragment
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.snack
import com.zalveria.android.util.extensions.requireAppCompatActivity

class NoteListFragmentHandler(val fragment: InstrumentNoteListFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val fragment = fragment

        when (kind) {
            0 -> {
                // clear the current selection
                fragment.viewModel.selectedIds.onNext(emptyList())
            }
            2 -> {
                // show or hide the undo snackbar
                val callback = fragment.snackbarCallback
                val visible = value as Boolean
                when {
                    // A new snackbar is built only when none is shown or queued, so repeated true
                    // values do not stack snackbars.
                    visible && fragment.snackbar?.isShownOrQueued != true -> {
                        fragment.snackbar = fragment.requireBinding().coordinator.snack(R.string.deleted).apply {
                            setAction(R.string.undo, NoteListClickListener(fragment, 0))
                            addCallback(callback)
                            show()
                        }
                    }

                    // The callback is removed before dismissing, so this dismissal is not reported
                    // to it.
                    !visible -> fragment.snackbar?.run {
                        removeCallback(callback)
                        dismiss()
                    }
                }
            }
            3 -> {
                fragment.startEditing(value as NoteHolder)
            }
            1 -> {
                value as Resource<List<NoteHolder>?>
                val notes = value.data
                val isLoading = value is Loading<*>
                // The spinner shows only while loading with no notes yet: a Loading resource with
                // three cached notes hides it.
                fragment.requireBinding().progressInit.isGone = !isLoading || !notes.isNullOrEmpty()
                val isSuccess = value is Success<*>
                fragment.requireBinding().textInput.isEnabled = isSuccess

                // Adding stays active only on Success and only when the typed text is not blank.
                fragment.setAddNoteActive(isSuccess && fragment.requireBinding().textInput.text?.isNotBlank() == true)

                val items = notes.orEmpty()
                fragment.noteItems.clear()
                fragment.noteItems.addAll(items)
                fragment.adapter?.setItems(items)

                // Empty means there are no notes and no load is running, so a load in progress
                // never shows the empty layout.
                val empty = notes.isNullOrEmpty() && !isLoading
                if (empty) {
                    fragment.actionMode?.finish()
                    fragment.requireBinding().layoutEmptyList.setupEmptyListLayout(
                        R.drawable.ic_baseline_text_snippet_24,
                        fragment.getString(R.string.empty_notes_title),
                        fragment.getString(R.string.empty_notes_subtitle)
                    )
                } else {
                    fragment.requireBinding().layoutEmptyList.hide()

                    val selectedCount = notes?.filter { it.isSelected }?.size ?: 0
                    if (selectedCount > 0) {
                        // An open action mode is reused; startSupportActionMode may return null,
                        // and mode?.run allows for that.
                        fragment.actionMode = (fragment.actionMode ?: fragment.requireAppCompatActivity()
                            .startSupportActionMode(fragment.observer))
                            .also { mode ->
                                mode?.run {
                                    invalidate()
                                    title = fragment.getString(R.string.selected_title, selectedCount)
                                    // Edit applies to one note only, so it is hidden when two or
                                    // more notes are selected.
                                    menu.findItem(R.id.menu_note_edit).isVisible = selectedCount == 1
                                }
                            }
                    } else fragment.actionMode?.finish()
                }
            }
            else -> {
                fragment.setAddNoteActive(!(value as String).isBlank())
            }
        }
    }
}
