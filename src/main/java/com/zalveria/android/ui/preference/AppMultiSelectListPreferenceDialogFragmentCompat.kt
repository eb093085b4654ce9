/*
 * Shows the library's multi-select list preference dialog and, on API level 23 only, changes the
 * dialog's list view before returning the same dialog object.
 */
package com.zalveria.android.ui.preference

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.preference.MultiSelectListPreferenceDialogFragmentCompat
import unnamed.DrawableRefreshScrollListener

class AppMultiSelectListPreferenceDialogFragmentCompat : MultiSelectListPreferenceDialogFragmentCompat() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // On Android 6.0 only, the dialog's list gets an extra scroll listener
        val dialog = super.onCreateDialog(savedInstanceState)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            // The as? cast and the null-safe calls leave the dialog unchanged when it is not an
            // AlertDialog or has no list view, so the dialog is returned either way.
            val alertDialog = dialog as? AlertDialog
            val listView = alertDialog?.listView
            (listView)?.setOnScrollListener(DrawableRefreshScrollListener())
        }
        return dialog
    }
}
