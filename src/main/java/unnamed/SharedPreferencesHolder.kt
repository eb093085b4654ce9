/*
 * Opens the app-private SharedPreferences file named after the package and exposes it as prefs.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesHolder(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
}
