/*
 * Handles clicks for several controls on the note list screen, and index picks the control. Index
 * 0 undoes removal of the selected notes, 1 either sends the edited text for an open note or adds
 * a new note, and any other index closes the editor. Each action reaches the view model as an
 * event pushed into its subject.
 */
package unnamed

import android.view.View

import com.zalveria.android.feature.note.presentation.InstrumentNoteListFragment

import java.util.UUID

class NoteListClickListener(
    val fragment: InstrumentNoteListFragment,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val companion = InstrumentNoteListFragment
                val viewModel = fragment.viewModel
                // Nothing is sent while the selected-ids source has no value.
                viewModel.selectedIdsSource.value?.let {
                    val undo = UndoNotesRemoval(it)
                    viewModel.subject.accept(undo)
                }
            }

            1 -> {
                // A non-null editingNoteId means an existing note is open, so the input text is
                // sent with that id instead of creating a note.
                val it = fragment.editingNoteId
                if (it != null) {
                    val viewModel2 = fragment.viewModel
                    val text = fragment.requireBinding().textInput.text.toString()
                    viewModel2.subject.accept(InstrumentFilterEvent(it, text))
                    fragment.hideEditor()
                } else {
                    val viewModel3 = fragment.viewModel
                    val text = fragment.requireBinding().textInput.text.toString()
                    // Both selection streams are emptied before the new note is added.
                    viewModel3.selectedIds.onNext(emptyList())
                    viewModel3.selectedIdsSource.onNext(emptyList())
                    viewModel3.subject.accept(
                        AddNote(
                            NoteDraft(
                                UUID.randomUUID(), text,
                                viewModel3.clock.currentTimeMillis()
                            )
                        )
                    )
                    fragment.requireBinding().textInput.setText(null)
                    fragment.requireBinding().recyclerView.scrollToPosition(0)
                }
            }

            else -> {
                val i = InstrumentNoteListFragment
                fragment.hideEditor()
            }
        }
    }
}
