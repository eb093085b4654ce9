/*
 * Store of Identity built from a default Identity, the "identity" key and the preferences.
 */
package unnamed

open class IdentityStoreProvider(prefs: AppPreferences) : BaseStore<Identity>(
    LoadableJsonFactory(
        { Identity() },
        "identity",
        prefs
    )
)
