/*
 * Builds, once per service instance, the REST proxy and the authorization value that subclasses
 * pass on their calls. The proxy targets the specification's SSL URI, using client settings
 * derived from that same specification.
 */
package org.knowm.xchange.timex.service.poling

import net.iharder.Base64

import org.knowm.xchange.Exchange
import org.knowm.xchange.service.BaseExchangeService
import org.knowm.xchange.service.polling.BasePollingService
import org.knowm.xchange.timex.TimexAuthenticated

import si.mazi.rescu.RestProxyFactory

open class TimexBaseService(exchange: Exchange
) : BaseExchangeService(exchange), BasePollingService {

    protected val timex: TimexAuthenticated
    /**
     * Stays null unless both the API key and the secret key are set.
     */
    protected var signature: String? = null

    init {
        val exchangeSpecification = exchange.exchangeSpecification
        timex = RestProxyFactory.createProxy(
                TimexAuthenticated::class.java, exchangeSpecification.sslUri,
                createClientConfig(exchange.exchangeSpecification))

        val mApiKey = exchange.exchangeSpecification.apiKey
        val mSecretKey = exchange.exchangeSpecification.secretKey

        if (mSecretKey != null && mApiKey != null) {
            // HTTP Basic form: the text key:secret is encoded to UTF-8 bytes, then Base64, and
            // then prefixed with "Basic ".
            signature = "Basic " + Base64.encodeBytes("$mApiKey:$mSecretKey".toByteArray())
        }
    }
}
