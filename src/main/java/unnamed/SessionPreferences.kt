/*
 * Maps session fields onto PreferenceStore keys of the same names, each property reading with a
 * default and writing through.
 */
package unnamed

class SessionPreferences : PreferenceStore() {
    /**
     * The default lambda supplies the current time rather than zero.
     */
    var startTime: Long
        get() = getLongProperty("startTime") { System.currentTimeMillis() }
        set(value) {
            setLongProperty("startTime", value)
        }
    var activeDuration: Long
        get() = getLongProperty("activeDuration") { 0L }
        set(value) {
            setLongProperty("activeDuration", value)
        }
    var isValid: Boolean
        get() = getBooleanProperty("isValid") { false }
        set(value) {
            setBooleanProperty("isValid", value)
        }
    var focusTime: Long
        get() = getLongProperty("focusTime") { System.currentTimeMillis() }
        set(value) {
            setLongProperty("focusTime", value)
        }
    /**
     * Unlike the others, read without a default.
     */
    var sessionId: String
        get() = getStringProperty("sessionId")
        set(value) {
            setStringProperty("sessionId", value)
        }
}
