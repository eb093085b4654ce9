/*
 * A LocationProvider that does nothing: it never has subscribers or a last location, start reports
 * false, and the other calls are ignored.
 */
package unnamed

import android.location.Location

class NullLocationProvider : LocationProvider<LocationListener> {

    override val hasSubscribers: Boolean
        get() = false

    override val lastLocation: Location?
        get() = null

    override suspend fun start(): Boolean = false

    override suspend fun stop() = Unit

    override fun subscribe(handler: LocationListener) = Unit

    override fun unsubscribe(handler: LocationListener) = Unit
}
