/*
 * Opens HTTP connections whose address is the config store's current API URL with the given path
 * appended, read again on every call.
 */
package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class ConfigUrlConnectionFactory(private val _configModelStore: ConfigStore) : UrlConnectionFactory {

   @Throws(IOException::class)
   override fun newHttpURLConnection(url: String): HttpURLConnection =
        (URL(_configModelStore.model.apiUrl + url).openConnection() as HttpURLConnection)
}
