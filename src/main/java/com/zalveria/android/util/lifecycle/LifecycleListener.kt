/*
 * Callbacks an implementer receives when the app enters foreground or background.
 */
package com.zalveria.android.util.lifecycle

interface LifecycleListener {
    fun onAppInForeground()
    fun onAppInBackground()
}
