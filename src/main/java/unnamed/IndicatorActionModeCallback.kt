/*
 * Contextual action bar for multi-select in the indicator list. Creating it inflates the indicator
 * menu and hides the floating button. Its items act on the adapter's selected indicators.
 * Destroying it clears the selection and shows the button again. The adapter owns both the
 * selection and the actionMode reference, and this callback resets them.
 */
package unnamed

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import com.zalveria.android.R

class IndicatorActionModeCallback(val owner: IndicatorListAdapter) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_indicator_list, menu)
        owner.fragment.requireBinding().fab.hide()
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = true

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return with(owner) {
            when (item.itemId) {

                R.id.menu_indicator_visibility -> fragment.viewModel.makeVisible(getSelectedIndicators())
                // With no context attached, the dialog is skipped but the click still counts as
                // handled.
                R.id.menu_indicator_remove -> fragment.context?.let { context ->
                    AlertDialog.Builder(context)
                        .setMessage(R.string.remove_indicators)
                        .setPositiveButton(R.string.remove, ExplorerSelectListener(fragment, getSelectedIndicators(), actionMode, 1))
                        .setNegativeButton(R.string.btn_cancel, null)
                        .create()
                        .show()
                }

                else -> return false
            }
            true
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) = with(owner) {
        actionMode = null
        selectedItems
            .let {
                // Copied before clearing, so every row that was selected can still be rebound
                // after the selection is empty.
                val positions = it.clone()
                it.clear()
                positions
            }.let { positions ->
                for (i in 0 until positions.size()) {
                    notifyItemChanged(positions.keyAt(i))
                }
            }
        fragment.requireBinding().fab.show()
    }
}
