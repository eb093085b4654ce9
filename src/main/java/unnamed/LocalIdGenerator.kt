/*
 * Builds local ids as "local-" plus a random UUID and recognises them by that prefix.
 */
package unnamed

import java.util.UUID

object LocalIdGenerator {
    const val LOCAL_PREFIX = "local-"

    fun createLocalId(): String {
        return "$LOCAL_PREFIX${UUID.randomUUID()}"
    }

    fun isLocalId(id: String): Boolean {
        return id.startsWith(LOCAL_PREFIX)
    }
}
