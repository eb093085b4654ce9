/*
 * Registers a drawer listener that passes only close events to the caller's lambda and ignores
 * slide, open and state-change events.
 */
package com.zalveria.android.util.extensions

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

inline fun DrawerLayout.onDrawerClosed(
    crossinline onDrawerClosed: (drawerView: View) -> Unit,
) {
    // Each call adds a separate listener and returns no handle, so calling twice runs both lambdas
    // on every close.
    addDrawerListener(
        object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(
                drawerView: View,
                slideOffset: Float,
            ) {}

            override fun onDrawerOpened(drawerView: View) {}

            override fun onDrawerClosed(drawerView: View) {
                onDrawerClosed.invoke(drawerView)
            }

            override fun onDrawerStateChanged(newState: Int) {}
        },
    )
}
