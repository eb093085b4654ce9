/*
 * Implements ILocationManager by throwing from every member, reading or setting isShared and
 * requestPermission, with a message naming the gradle module to include.
 */
package unnamed

import com.onesignal.location.ILocationManager

internal class LocationFeatureStub : ILocationManager {
    companion object {
        /**
         * A getter, so each access builds a new Exception instead of rethrowing one shared
         * instance.
         */
        private val EXCEPTION: Exception
            get() = Exception(
                "Must include gradle module com.onesignal:Location in order to use this functionality!"
            )
    }

    override var isShared: Boolean
        get() = throw EXCEPTION
        set(value) {
            throw EXCEPTION
        }

    override suspend fun requestPermission(): Boolean = throw EXCEPTION
}
