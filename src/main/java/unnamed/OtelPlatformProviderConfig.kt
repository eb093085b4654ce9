package unnamed

import android.content.Context

/**
 * Platform information needed to create a otel provider
 */
internal data class OtelPlatformProviderConfig(
    val crashStoragePath: String,
    val appPackageId: String,
    val appVersion: String,
    val context: Context? = null,
    val getIsInForeground: (() -> Boolean)? = null,
)
