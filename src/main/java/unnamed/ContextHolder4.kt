/*
 * Wraps one Android Context in a read-only property.
 */
package unnamed

import android.content.Context

class ContextHolder4(val context: Context)
