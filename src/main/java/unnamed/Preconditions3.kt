/*
 * Raises a wrapped IronSourceError when isOK is false. lazyError runs only then, so checks that
 * pass build nothing.
 */
package unnamed

import com.ironsource.mediationsdk.logger.IronSourceError

internal object Preconditions3 {

    @JvmStatic
    fun checkOrThrow(integrationHelper: com.ironsource.gg?, isOK: Boolean, lazyError: () -> IronSourceError) {
        if (!isOK) {
            throw com.ironsource.ee(lazyError())
        }

    }

}
