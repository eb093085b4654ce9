/*
 * Hides the soft keyboard. The Activity version passes the focused view's window token to the
 * Context version, or logs a warning when nothing has focus.
 */
package com.zalveria.android.util.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zalveria.android.util.log.Logger

fun Activity.hideKeyboard() {
    currentFocus?.let { focusedView -> hideKeyboard(focusedView) }
        ?: Logger.w("Cannot hide keyboard because current focused view == null.")
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
