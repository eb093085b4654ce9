/*
 * Shows a titled list of labels. A tap posts the matching id as a fragment result, keyed by the
 * action argument, under RESULT_ID. The ids and values lists run in parallel: the tapped index
 * picks from ids.
 */
package com.zalveria.android.feature.order.constructor.v3.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument

class SingleChoiceDialogFragment : DialogFragment() {

    /**
     * When the action is null, a tap only closes the dialog and posts nothing.
     */
    private val action: String? by NullableArgument
    private val label: String by RequiredArgument
    /**
     * Must be at least as long as values, because the tapped index of values is used to read from
     * it.
     */
    private val ids: List<String> by RequiredArgument
    private val values: List<String> by RequiredArgument

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
            .setTitle(label)
            .setItems(values.toTypedArray()) { _, which ->
                action?.let { setFragmentResult(it, bundleOf(RESULT_ID to ids[which])) }
            }
            .create()

    companion object {
        const val RESULT_ID = "id"
    }
}
