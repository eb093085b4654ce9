package com.zalveria.android.util.extensions

import android.app.Activity
import unnamed.Logger

fun Activity.hideKeyboard() {
    // Only a focused view has a window token to hide the keyboard for; otherwise the call just
    // logs.
    currentFocus?.let { focusedView -> hideKeyboard(focusedView) }
        ?: Logger.w("Cannot hide keyboard because current focused view == null.")
}
