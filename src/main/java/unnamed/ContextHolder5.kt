/*
 * Holds a Context and exposes it as a ContextProvider2.
 */
package unnamed

import android.content.Context

class ContextHolder5(val context: Context): ContextProvider2
