/*
 * Base bottom sheet that caps the dialog's width and expands the sheet each time it is shown. On
 * every resume it logs an analytics screen, but only when a subclass names one.
 */
package com.zalveria.android.activity

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.expandForWideScreen
import com.zalveria.android.util.setMaxWidth
import org.koin.android.ext.android.get
import unnamed.logScreen
import kotlin.LazyThreadSafetyMode

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    val analyticsHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsHandler>() }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle) as BottomSheetDialog
        dialog.setMaxWidth(resources = resources)
        // Expansion runs from the show listener; subclasses change how the sheet expands by
        // overriding expandDialog.
        dialog.setOnShowListener {
            expandDialog(dialog)
        }
        return dialog
    }

    open fun expandDialog(dialog: BottomSheetDialog) {
        dialog.expandForWideScreen(resources)
    }

    protected open fun currentScreen(): Analytics.Screen? = null

    /**
     * Marked final so the logging always runs; subclasses opt in by overriding currentScreen,
     * which returns null by default.
     */
    final override fun onResume() {
        super.onResume()
        currentScreen()?.let {
            analyticsHandler.logScreen(it)
        }
    }
}
