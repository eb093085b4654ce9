/*
 * Holds a URL string; toString prints it as Network(url=...).
 */
package unnamed

data class NetworkUrl(
    val url: String
) {
    override fun toString(): String = "Network(url=$url)"
}
