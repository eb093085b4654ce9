package unnamed

/**
 * Every field is optional. An instance with all fields null reports hasAtLeastOnePropertySet as
 * false.
 */
class AnalyticsUserInfo(
    val tags: Map<String, String>? = null,
    val language: String? = null,
    val timezoneId: String? = null,
    val country: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
) {
    /**
     * Returns whether at least one of the properties in the object
     * is set.
     */
    val hasAtLeastOnePropertySet: Boolean
        get() = tags != null
                || language != null
                || timezoneId != null
                || country != null
                || latitude != null
                || longitude != null
}
