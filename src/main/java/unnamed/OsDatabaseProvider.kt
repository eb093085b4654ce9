/*
 * Lazily creates one OsDatabase per provider on the first getOs call. Double-checked locking makes
 * concurrent callers share that instance.
 */
package unnamed

internal class OsDatabaseProvider(
    private val _application: ApplicationHolder
) : ContentDatabaseProvider {

    /**
     * Volatile makes the assignment inside the lock visible to threads that read the field outside
     * it.
     */
    @Volatile
    private var osDatabase: OsDatabase? = null
    private val lock = Any()

    override fun getOs(): ContentDatabase {
        if (osDatabase == null) {
            synchronized(lock) {
                if (osDatabase == null) {
                    osDatabase = OsDatabase(TableProvider(), _application.appContext)
                }
            }
        }
        return osDatabase!!
    }
}
