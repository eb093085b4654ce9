/*
 * Persists the last location time as a long in the OneSignal store; reads fall back to -600000
 * when nothing is stored.
 */
package unnamed

internal class OneSignalLocationStore(private val _prefs: AppPreferences2) : LocationPreferences {

    override var lastLocationTime: Long
        get() = _prefs.getLong("OneSignal", "OS_LAST_LOCATION_TIME", -600000L)!!
        set(value) {
            _prefs.saveLong("OneSignal", "OS_LAST_LOCATION_TIME", value)
        }

}
