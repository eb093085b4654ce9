/*
 * Opens the private SharedPreferences file NotificationChannelPreferencesDataSource for the given
 * context.
 */
package unnamed

import android.content.Context

class NotificationChannelPreferences(context: Context) {
    val preferences =
        context.getSharedPreferences("NotificationChannelPreferencesDataSource",
            Context.MODE_PRIVATE)
}
