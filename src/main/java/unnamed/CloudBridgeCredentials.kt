/*
 * Bundles a dataset ID, bridge URL and access key into one immutable value.
 */
package unnamed

data class CloudBridgeCredentials(val datasetID: String, val cloudBridgeURL: String, val accessKey: String)
