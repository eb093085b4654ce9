/*
 * Creates pairings through CoreClient.pairing and keeps the latest one in the pairing field, which
 * getUri later reads. connect hands the new pairing, together with the session's optional
 * namespaces, to a handler resolved when the controller is built. Failures in both flows,
 * including a failed non-null assertion, go to onError rather than being thrown. Calling getUri
 * before either flow creates and caches a pairing, and later calls return the same URI until
 * another flow replaces it.
 */
package unnamed

import com.valtatix.android.Core
import com.valtatix.android.CoreClient
import com.valtatix.android.internal.common.wcKoinApp
import com.valtatix.appkit.ui.routes.connect.ParingController

class AppKitPairingController : ParingController {

    /**
     * This field is shared by authenticate, connect and getUri. Whichever of them ran last decides
     * which pairing getUri exposes.
     */
    var pairing: Core.Model.Pairing? = null

    /**
     * Resolved once at construction from wcKoinApp by the ServiceTwelve class. The cast throws if
     * the container returns another type.
     */
    val sessionHandler: ServiceTwelve =
        wcKoinApp.a.c.d.c(
            ReflectionHolder.factory.getOrCreateKotlinClass(
                ServiceTwelve::class.java
            ),
            null, null
        ) as ServiceTwelve

    override fun authenticate(
        name: String,
        method: String,
        authParams: AuthParams,
        requestId: String,
        onSuccess: Function1<Any?, Unit>,
        onError: Function1<Exception, Unit>
    ) {
        try {
            // When no authenticate pairing is created, the null check below falls back to an
            // ordinary pairing.
            pairing = CoreClient.pairing.create(PairingCallback(25), "wc_sessionAuthenticate")
            if (pairing == null) {
                // If this create also returns null, the non-null assertion throws a
                // NullPointerException, which the catch below passes to onError.
                pairing = CoreClient.pairing.create(PairingCallback(24))!!
            }
            val topic = pairing!!.topic
            authParams.toAuthenticateParams(pairingTopic = topic)
        } catch (e: Exception) {
            onError.invoke(e)
        }
    }

    override fun connect(
        name: String,
        method: String,
        sessionParams: SessionParams,
        onSuccess: Function1<Any?, Unit>,
        onError: Function1<Exception, Unit>
    ) {
        try {
            // Each connect creates a fresh pairing and overwrites any pairing left by an earlier
            // authenticate or connect.
            pairing = CoreClient.pairing.create(PairingCallback(24))!!
            val namespaces = sessionParams.optionalNamespaces
            if (pairing == null) {
                pairing = CoreClient.pairing.create(PairingCallback(24))!!
            }
            val hb = ConnectParams(namespaces, pairing!!)
            sessionHandler.connect(name, method, hb, onSuccess, onError)
        } catch (e: Exception) {
            onError.invoke(e)
        }
    }


    override fun getUri(): String {
        var pairing = this.pairing
        // The pairing is created only on first use when no flow has stored one yet. After that,
        // the same pairing and URI are returned each time.
        if (pairing == null) {
            pairing = CoreClient.pairing.create(PairingCallback(24))!!
            this.pairing = pairing
        }
        return pairing.uri
    }
}
