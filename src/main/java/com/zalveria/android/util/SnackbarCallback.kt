/*
 * Adapts Snackbar shown and dismissed events to two optional lambdas, so callers pass only the
 * handlers they need. The dismiss lambda receives the event code that gives the reason for
 * dismissal.
 */
package com.zalveria.android.util

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

class SnackbarCallback(
    private val onShown: (() -> Unit)? = null,
    private val onDismissed: ((Int) -> Unit)? = null
) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        onDismissed?.invoke(event)
    }

    override fun onShown(transientBottomBar: Snackbar?) {
        onShown?.invoke()
    }
}
