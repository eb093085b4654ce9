/*
 * Holds one positions update: optional snapshot, set and delete lists, keyed by xid.
 */
package unnamed

import java.util.UUID

data class PositionsUpdate(
    val xid: UUID,
    val symbolId: String?,
    val snapshot: List<Position2>?,
    val set: List<Position2>?,
    val delete: List<String>?
)
