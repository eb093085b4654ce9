package unnamed

/**
 * Размер пула из системного свойства kotlinx.serialization.json.pool.size, иначе 2 * 1024 * 1024.
 */
object JsonPoolConfig {
    /**
     * A missing, non-numeric or out-of-range property, or one the security manager refuses to
     * read, falls back to 2 * 1024 * 1024 = 2097152.
     */
    val POOL_SIZE: Int = runCatching {
        System.getProperty("kotlinx.serialization.json.pool.size")?.toIntOrNull()
    }.getOrNull() ?: 2 * 1024 * 1024
}
