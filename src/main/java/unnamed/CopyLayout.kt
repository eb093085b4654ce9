/*
 * A client request that carries only a UUID.
 */
package unnamed

import java.util.UUID

internal data class CopyLayout(val id: UUID) : ClientRequest()
