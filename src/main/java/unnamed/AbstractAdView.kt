/*
 * Ad view base that requests no particular ad size and accepts any size.
 */
package unnamed

import android.content.Context

abstract class AbstractAdView(context: Context) : AdViewBase(context) {
    override fun getAdSizeForAdRequest(): AdViewSize? = null

    override fun isValidAdSize(adSize: AdViewSize?): Boolean = true
}
