package unnamed

/**
 * Storage holder of interfaces for getting access to data storages.
 */
class StorageHolder(
    val watchlistsDataStorage: WatchlistDataStorage,
    val settingsDataStorage: SettingsDataStorage,
    val instrumentDataStorage: ConcurrentCacheHolder,
    val appKitCleanup: AppKitCleanup
)
