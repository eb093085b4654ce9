/*
 * Wraps a single Android Context so it can be passed around as one value.
 */
package unnamed

import android.content.Context

class ContextHolder2(val context: Context)
