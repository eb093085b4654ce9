package unnamed

import com.zalveria.android.data.VersionStorageImpl
import com.zalveria.android.feature.decimal.data.DecimalStorageImpl

class DecimalFeatureInitializer(
    val decimalStorage: DecimalSettings,
    versionStorage: VersionStorage
) : Repository {

    init {
        // The cast throws ClassCastException if any other VersionStorage implementation is passed
        // in.
        val versionStorageImpl = versionStorage as VersionStorageImpl
        // Flags the decimal dialog when versionCode is at or below RELEASE_WITH_BUG_CODE and getVersionCode2() is above it
        when {
            // All three conditions must hold. The flag is only ever set to true here and never
            // cleared.
            versionStorageImpl.versionCode <= RELEASE_WITH_BUG_CODE &&
                    versionStorageImpl.getVersionCode2() > RELEASE_WITH_BUG_CODE &&
                    versionStorageImpl.isVersionMismatch -> {
                (decimalStorage as DecimalStorageImpl).shouldShowDecimalDialog = true
            }
        }
    }

    private companion object {
        const val RELEASE_WITH_BUG_CODE = 6_020_000
    }
}
