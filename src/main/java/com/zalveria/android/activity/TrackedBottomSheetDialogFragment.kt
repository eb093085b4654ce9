/*
 * Base for bottom sheet fragments that hands subclasses the shown BottomSheetDialog through
 * onBottomSheetCreated and reports a screen view to the injected AnalyticsHandler on every resume.
 */
package com.zalveria.android.activity

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import org.koin.android.ext.android.inject

abstract class TrackedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val analyticsHandler by inject<AnalyticsHandler>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // The hook runs on show rather than on creation, so subclasses get a dialog that is
        // already displayed.
        setOnShowListener {
            onBottomSheetCreated(it as BottomSheetDialog)
        }
    }

    /**
     * onResume is final, so subclasses pick the screen by overriding getScreen, and the default
     * null sends no event.
     */
    final override fun onResume() {
        super.onResume()
        getScreen()?.let(analyticsHandler::onScreenViewed)
    }

    open fun getScreen(): Analytics.Screen? = null

    open fun onBottomSheetCreated(dialog: BottomSheetDialog) {}
}
