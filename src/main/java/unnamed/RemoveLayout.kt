/*
 * A ClientRequest data value that carries one UUID and is equal by it.
 */
package unnamed

import java.util.UUID

internal data class RemoveLayout(
    val id: UUID,
) : ClientRequest()
