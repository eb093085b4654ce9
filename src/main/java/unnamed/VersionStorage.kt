package unnamed

/**
 * The store of the app version seen by the previous launch, under the type the modules register
 * and inject (com.zalveria.android.data.VersionStorageImpl).
 */
interface VersionStorage {
    val isVersionMismatch: Boolean
}
