package com.zalveria.android.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.hideKeyboard
import java.util.UUID
import unnamed.WatchlistRenameListener

/**
 * Asks for a new name of [targetId] (at most [limit] characters, none of [allTargetNames]); the
 * nearest parent fragment that is a WatchlistRenameListener, else the activity, is told of it.
 */
class RenameDialogFragment : AppCompatDialogFragment() {
    val targetName: String by RequiredArgument
    val limit: Int by RequiredArgument
    val allTargetNames: List<String> by RequiredArgument
    val targetId: UUID by RequiredArgument
    lateinit var nameEdit: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_edit_text, null)
        val inputLayout = view.findViewById<TextInputLayout>(R.id.edit_text_container)!!
        nameEdit = view.findViewById<EditText>(R.id.edit_text)!!.apply {
            setText(targetName)
            setSelection(targetName.length)
            filters = arrayOf(InputFilter.LengthFilter(limit))
        }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_rename)
            .setView(view)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.save, null)
            .create()
        // The buttons are set once shown, so that a refused name keeps the dialog open.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { rename(inputLayout, dialog) }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                // Hides the keyboard before the dialog goes away, while the edit view is still
                // attached.
                nameEdit.hideKeyboard()
                dialog.dismiss()
            }
        }
        return dialog
    }

    private fun rename(inputLayout: TextInputLayout, dialog: AlertDialog) {
        val newName = nameEdit.text.toString()
        when {
            // A blank name only sets an error and leaves the dialog open.
            newName.isBlank() -> inputLayout.error = dialog.context.getString(R.string.rename_required_hint)
            // The duplicate check ignores case; keeping the current name is refused too.
            newName != targetName && allTargetNames.none { name -> newName.equals(name, ignoreCase = true) } -> {
                // The nearest ancestor fragment that is a WatchlistRenameListener wins over the activity.
                var parent: Fragment? = parentFragment
                while (parent != null && parent !is WatchlistRenameListener) {
                    parent = parent.parentFragment
                }
                val listener = parent as? WatchlistRenameListener ?: activity as? WatchlistRenameListener
                listener?.onRenameWatchlist(newName, targetId)
                nameEdit.hideKeyboard()
                dialog.dismiss()
            }
            else -> inputLayout.error = dialog.context.getString(R.string.rename_duplicate_error)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(original: String, limit: Int, id: UUID, ignoreDuplicateNames: List<String>): RenameDialogFragment =
            RenameDialogFragment().apply {
                arguments = bundleOf("targetName" to original, "limit" to limit, "allTargetNames" to ArrayList(ignoreDuplicateNames), "targetId" to id)
            }
    }
}
