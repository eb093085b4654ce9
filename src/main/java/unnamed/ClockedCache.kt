package unnamed

import com.google.android.gms.common.util.Clock

/**
 * Holds a clock beside an untyped map; nothing here reads the clock or bounds the map.
 */
class ClockedCache(
    /**
     * The clock to use for retrieving the current time.
     */
    val clock: Clock) {
    val cache = HashMap<Any, Any>()
}
