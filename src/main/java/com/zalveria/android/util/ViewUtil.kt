package com.zalveria.android.util

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs [update] on the list's adapter keeping the rows where they are: the layout manager's scroll
 * state is restored after it, so a change at the top does not scroll the list.
 */
fun RecyclerView.updateAndKeepPosition(update: () -> Unit) {
    val state = layoutManager?.onSaveInstanceState()
    update()
    state?.let { layoutManager?.onRestoreInstanceState(it) }
}
