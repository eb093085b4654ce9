package unnamed

import java.util.UUID

/**
 * The chart's drawing areas: the main (price) area's id. The indicators' areas are keyed by their
 * indicator's id; the main area's shapes are kept in the instrument data's own list ("ss").
 */
object AreaIds {
    @JvmField
    val MAIN: UUID = UUID(0L, 0L)

    /** The base area is the main one. */
    @JvmField
    val BASE: UUID = MAIN
}
