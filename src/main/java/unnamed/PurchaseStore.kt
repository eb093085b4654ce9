package unnamed

/**
 * The user's settings store (sorts, support id) that screens ask for their saved choices; the app's
 * store is SettingsDataRepositoryImpl.
 */
interface PurchaseStore
