package unnamed

import android.view.View
import android.widget.PopupMenu
import com.zalveria.android.R
import com.zalveria.android.feature.note.presentation.InstrumentNoteListFragment

/**
 * A note card's tap (the row binding's NoteClickListener, SwitchedFunction2 case 0, written from that caller):
 * while notes are selected it toggles this one's selection as the long press does; otherwise it opens the
 * note's menu (menu_note_list_popup: copy, edit, remove) at the card.
 */
class NoteClickListener(
    val fragment: InstrumentNoteListFragment,
    val isSelected: Boolean,
    val note: NoteHolder,
    val binding: InstrumentNoteBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fragment.actionMode != null) {
            fragment.viewModel.setSelected(note.noteId, !isSelected)
            return
        }
        PopupMenu(view.context, binding.cardView).apply {
            inflate(R.menu.menu_note_list_popup)
            setOnMenuItemClickListener { fragment.onNoteMenuItemClick(it, note) }
            show()
        }
    }
}
