/*
 * Two static hooks on an ad unit, one to attach a callback and one for release; both bodies are
 * empty.
 */
package unnamed

import com.ironsource.M0
import com.ironsource.u0

abstract class AdUnitCallbacks {
    companion object {
        @JvmStatic
        fun setAdUnitCallback(adUnit: M0, adUnitCallback: u0) {
        }

        @JvmStatic
        fun onAdUnitReleased(adUnit: M0) {
        }
    }
}
