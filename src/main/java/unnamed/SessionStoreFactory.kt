/*
 * Builds a SessionPreferences store over prefs, keyed "session", created by SessionPreferences().
 */
package unnamed

public open class SessionStoreFactory(prefs: AppPreferences) :
    BaseStore<SessionPreferences>(LoadableJsonFactory({ SessionPreferences() }, "session", prefs))
