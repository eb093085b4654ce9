/*
 * Groups session namespaces, optional properties, a pairing and optional authentication as one
 * PaidSubscriptionIntents value.
 */
package unnamed

import com.valtatix.android.Core

data class ConnectParams(
    val sessionNamespaces: Map<String, Any>?,
    val properties: Map<String, String>? = null,
    val scopedProperties: Map<String, String>? = null,
    val pairing: Core.Model.Pairing,
    val authentication: Any? = null,
) : PaidSubscriptionIntents()
