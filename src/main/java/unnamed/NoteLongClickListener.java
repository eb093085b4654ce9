/*
 * Long-click handler for a note row. It sets the note's selection in the fragment's view model to
 * the opposite of the stored pinned flag.
 */
package unnamed;

import android.view.View;

import com.zalveria.android.feature.note.presentation.InstrumentNoteListFragment;

public final class NoteLongClickListener implements View.OnLongClickListener {
    public final InstrumentNoteListFragment fragment;
    public final NoteHolder note;
    /**
     * Captured when the listener is created and never updated, so each long press sets the inverse
     * of this value, whatever the view model holds at that moment.
     */
    public final boolean pinned;

    public NoteLongClickListener(InstrumentNoteListFragment fragment, NoteHolder note, boolean pinned) {
        this.fragment = fragment;
        this.note = note;
        this.pinned = pinned;
    }

    @Override  // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Toggles the note's selection. Returning true consumes the long press.
        this.fragment.getViewModel().setSelected(this.note.getNoteId(), !this.pinned);
        return true;
    }
}
