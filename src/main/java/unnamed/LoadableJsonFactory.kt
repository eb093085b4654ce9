/*
 * Builds preference stores from the supplied creator and seeds each from JSON when JSON is given.
 * load runs once, during construction.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

open class LoadableJsonFactory(
    private val _create: () -> PreferenceStore2,
    key: String? = null,
    connector: AppPreferences2? = null
) : PreferenceStoreFactory(key, connector) {

    init { load() }

    /**
     * A null json returns a fresh store without initialization.
     */
    @Throws(JSONException::class)
    override fun create(json: JSONObject?): PreferenceStore2 =
        _create().also { store -> json?.let { store.initializeFromJson(it) } }
}
