package com.zalveria.android.util

import android.content.res.Resources
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.R

/** Bottom sheets are no wider than bottom_sheet_max_width, centred on wider screens. */
fun BottomSheetDialog.setMaxWidth(resources: Resources) {
    behavior.maxWidth = resources.getDimensionPixelSize(R.dimen.bottom_sheet_max_width)
}

/**
 * On a screen wider than a sheet (tablets, landscape) the sheet opens fully expanded and skips the
 * collapsed state; on narrower screens it keeps its usual behaviour.
 */
fun BottomSheetDialog.expandForWideScreen(resources: Resources) {
    if (resources.displayMetrics.widthPixels > resources.getDimensionPixelSize(R.dimen.bottom_sheet_max_width)) {
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/** Opens the sheet fully expanded, without the collapsed step in between. */
fun BottomSheetDialog.expand() {
    behavior.skipCollapsed = true
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
}

/** The widest a bottom sheet gets (bottom_sheet_max_width). */
fun Resources.getBottomSheetMaxWidth(): Int = getDimensionPixelSize(R.dimen.bottom_sheet_max_width)

@JvmName("bottomSheetMaxWidthOf")
fun getBottomSheetMaxWidth(resources: Resources): Int = resources.getBottomSheetMaxWidth()

/** Sets the behaviour's one callback to [onStateChanged] (view, new state); slides are not reported. */
fun <V : View> BottomSheetBehavior<V>.bottomSheetCallback(onStateChanged: (View, Int) -> Unit) {
    setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) = onStateChanged(bottomSheet, newState)

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    })
}
