/*
 * Shared base for the Deribit polling services: it builds the signing digest and the REST proxy
 * once per service instance, and handleError turns an unsuccessful response into an exception.
 */
package org.knowm.xchange.deribit.service.poling

import org.knowm.xchange.Exchange
import org.knowm.xchange.deribit.DeribitAuthenticated
import org.knowm.xchange.deribit.DeribitException
import org.knowm.xchange.deribit.dto.DeribitBaseResponse
import org.knowm.xchange.deribit.service.DeribitDigits
import org.knowm.xchange.service.BaseExchangeService
import org.knowm.xchange.service.polling.BasePollingService

import si.mazi.rescu.ParamsDigest
import si.mazi.rescu.RestProxyFactory

open class DeribitBaseService(exchange: Exchange) : BaseExchangeService(exchange), BasePollingService {

    /**
     * Null when the exchange specification lacks either the secret key or the API key.
     */
    protected val signature : ParamsDigest? = DeribitDigits.createInstance(
        exchange.exchangeSpecification.secretKey,
        exchange.exchangeSpecification.apiKey,
        exchange.nonceFactory
    )
    protected val deribit : DeribitAuthenticated = RestProxyFactory.createProxy(
        DeribitAuthenticated::class.java,
        exchange.exchangeSpecification.sslUri,
        createClientConfig(exchange.exchangeSpecification)
    )


    /**
     * Subclasses call this before reading result, so a failed response raises DeribitException
     * instead of its result being returned.
     */
    protected fun handleError(response: DeribitBaseResponse<*>) {
        if (!response.success) throw DeribitException(response)
    }


}
