/*
 * Store whose model comes from a LoadableJsonFactory that builds ConfigModel under the tag config,
 * using prefs.
 */
package unnamed

open class ConfigStore(
    prefs: AppPreferences2
) : BaseStore<Unit, ConfigModel>(
    modelFactory = LoadableJsonFactory(
        factory = { ConfigModel() },
        tag = "config",
        prefs = prefs
    )
)
