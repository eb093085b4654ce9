/*
 * Exposes a JVM-static check taking an ad-info value and another argument; calls return
 * immediately.
 */
package unnamed

import com.ironsource.N0
import com.unity3d.mediation.LevelPlayAdInfo

object AdInfoValidator {
    // Default implementation does nothing.
    @JvmStatic
    fun checkAdInfo(obj: N0, adInfo: LevelPlayAdInfo) {
    }
}
