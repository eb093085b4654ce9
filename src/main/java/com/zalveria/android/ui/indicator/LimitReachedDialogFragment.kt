/*
 * An OK-only alert built from one argument, the indicator limit, which instance() stores in the
 * fragment's arguments so that it survives recreation.
 */
package com.zalveria.android.ui.indicator

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.zalveria.android.R

/** Tells that the layout holds as many indicators as the plan allows. */
class LimitReachedDialogFragment : DialogFragment() {

    /**
     * Read again on each access. requireArguments throws if there are no arguments, and a missing
     * key gives 0.
     */
    private val maxCount: Int get() = requireArguments().getInt(KEY_MAX_COUNT)

    /**
     * maxCount is passed twice: first to choose the plural form, then as the format argument. For
     * example, 1 picks the "one" form in English and shows 1.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.indicators_limit_reached)
            .setMessage(resources.getQuantityString(R.plurals.indicators_single, maxCount, maxCount))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val KEY_MAX_COUNT = "key_max_count"

        fun instance(maxCount: Int) = LimitReachedDialogFragment().apply {
            arguments = bundleOf(KEY_MAX_COUNT to maxCount)
        }
    }
}
