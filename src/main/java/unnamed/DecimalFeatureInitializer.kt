package unnamed

import com.zalveria.android.data.VersionStorageImpl
import com.zalveria.android.feature.decimal.data.DecimalStorageImpl

class DecimalFeatureInitializer(
    val decimalStorage: DecimalSettings,
    versionStorage: VersionStorage
) : DecimalRepository {

    init {
        // The cast throws ClassCastException if any other VersionStorage implementation is passed
        // in.
        val versionStorageImpl = versionStorage as VersionStorageImpl
        // Flags the decimal dialog when the previous launch's version code is at or below
        // RELEASE_WITH_BUG_CODE and this one is above it
        when {
            // All three conditions must hold. The flag is only ever set to true here and never
            // cleared.
            versionStorageImpl.previousVersionCode <= RELEASE_WITH_BUG_CODE &&
                    versionStorageImpl.versionCode > RELEASE_WITH_BUG_CODE &&
                    versionStorageImpl.isVersionMismatch -> {
                (decimalStorage as DecimalStorageImpl).shouldShowDecimalDialog = true
            }
        }
    }

    override fun needToShowDecimalDialog(): Boolean =
        (decimalStorage as DecimalStorageImpl).shouldShowDecimalDialog

    private companion object {
        const val RELEASE_WITH_BUG_CODE = 6_020_000
    }
}
