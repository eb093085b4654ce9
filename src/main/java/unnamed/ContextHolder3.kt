/*
 * Holds the Android Context given at construction in a read-only property.
 */
package unnamed

import android.content.Context

class ContextHolder3(val context: Context) {
}
