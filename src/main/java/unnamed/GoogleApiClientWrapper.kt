/*
 * Calls blockingConnect, connect and disconnect on a GoogleApiClient by reflection, looking each
 * method up by name on the instance's runtime class at every call. Any failure, including a
 * missing method or an exception thrown inside the call, is printed and swallowed, so connect and
 * disconnect fail silently and blockingConnect returns null.
 */
package unnamed

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient

class GoogleApiClientWrapper(val realInstance: GoogleApiClient) {
    private val googleApiClientListenerClass = realInstance.javaClass

    fun blockingConnect(): ConnectionResult? {
        return try {
            // A result that is not a ConnectionResult throws at the cast, which is caught, so the
            // method returns null.
            googleApiClientListenerClass.getMethod("blockingConnect").invoke(realInstance) as ConnectionResult
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    fun connect() {
        try {
            googleApiClientListenerClass.getMethod("connect").invoke(realInstance)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun disconnect() {
        try {
            googleApiClientListenerClass.getMethod("disconnect").invoke(realInstance)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
