/*
 * Three optional string settings stored under fixed keys in the parent preference store; each
 * getter falls back to null.
 */
package unnamed

class ProjectSettings(parentModel: PreferenceStore2, parentProperty: String): PreferenceStore2(parentModel, parentProperty) {

    var projectId: String?
        get() = getOptStringProperty("projectId") { null }
        set(value) = setOptStringProperty("projectId", value)

    var appId: String?
        get() = getOptStringProperty("appId") { null }
        set(value) = setOptStringProperty("appId", value)

    var apiKey: String?
        get() = getOptStringProperty("apiKey") { null }
        set(value) = setOptStringProperty("apiKey", value)
}
