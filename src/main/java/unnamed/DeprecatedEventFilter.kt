/*
 * Drops app events whose names the fetched app settings mark as deprecated. loadDeprecatedEvents
 * parses the restrictive data setting JSON into a set of deprecated event names and a list of
 * per-event deprecated-parameter configs. filterDeprecatedEvents removes matching events in place,
 * only while enabled is set. Both methods do nothing once CrashGuard reports them as crashed.
 */
package unnamed

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import org.json.JSONObject

object DeprecatedEventFilter {

    /**
     * While false, filterDeprecatedEvents leaves the list untouched.
     */
    @JvmField
    var enabled = false

    private val deprecatedEventConfigs = ArrayList<DeprecatedEventConfig>()
    private val deprecatedEventNames = HashSet<String>()

    /**
     * Check if the event is deprecated, and if so then remove the event
     *
     * @param events the list of app events
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashGuard.isCrashed(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (enabled) {
                val iterator = events.iterator()
                while (iterator.hasNext()) {
                    val event = iterator.next()
                    val eventName = event.name
                    if (deprecatedEventNames.contains(eventName)) {
                        // Removing through the iterator keeps the loop valid while the list
                        // shrinks.
                        iterator.remove()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(DeprecatedEventFilter::class.java, e)
        }
    }

    /** Load the deprecated param configs and deprecated events */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isCrashed(this)) {
            return
        }
        try {
            // Nothing is loaded when the settings query returns null.
            val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
            val rawDeprecatedParamConfigs = settings.restrictiveDataSetting
            if (rawDeprecatedParamConfigs != null && rawDeprecatedParamConfigs.isNotEmpty()) {
                val deprecatedParamConfigs = JSONObject(rawDeprecatedParamConfigs)
                deprecatedEventConfigs.clear()

                // For example, a key whose object has is_deprecated_event true only adds its name
                // to the set. A key with a deprecated_param array becomes a config listing those
                // parameters. Any other key gets a config with an empty list.
                for (key in deprecatedParamConfigs.keys()) {
                    val paramConfig = deprecatedParamConfigs.getJSONObject(key) ?: continue
                    if (paramConfig.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(key)
                        continue
                    }
                    val deprecatedParamArray = paramConfig.optJSONArray("deprecated_param")
                    var deprecatedParamsList: List<String> = ArrayList()
                    val eventConfig = DeprecatedEventConfig(key, deprecatedParamsList)
                    if (deprecatedParamArray != null) {
                        deprecatedParamsList = Utility.convertJSONArrayToList(deprecatedParamArray)
                        eventConfig.deprecateParams = deprecatedParamsList
                    }
                    deprecatedEventConfigs.add(eventConfig)
                }
            }
        } catch (e: Exception) {
            // Exceptions such as malformed JSON end loading silently; only other throwables go to
            // CrashGuard.
            return
        } catch (crash: Throwable) {
            CrashGuard.handleThrowable(this, crash)
        }
    }
}
