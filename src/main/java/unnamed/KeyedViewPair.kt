/*
 * Groups an optional view with a required layout view and a string key.
 */
package unnamed

import android.view.View

class KeyedViewPair(
    val view: View?,
    val layout: View,
    val key: String,
)
