/*
 * Builds one REST proxy for KucoinAuthenticatedV1 on the specification's SSL URI and reads the
 * credentials that subclasses pass to every signed call; all are fixed at construction, so later
 * edits to the specification are not seen.
 */
package org.knowm.xchange.kucoin.service.polling

import org.knowm.xchange.Exchange
import org.knowm.xchange.kucoin.KucoinAuthenticatedV1
import org.knowm.xchange.kucoin.service.KucoinDigestV2
import org.knowm.xchange.service.BaseExchangeService
import org.knowm.xchange.service.polling.BasePollingService
import si.mazi.rescu.ParamsDigest
import si.mazi.rescu.RestProxyFactory

open class KucoinBaseServiceV2(exchange: Exchange) : BaseExchangeService(exchange), BasePollingService {

    protected val apiKey = exchange.exchangeSpecification.apiKey
    /**
     * The safe cast yields null when the passphrase parameter is absent or not a String.
     */
    protected val passphrase: String? = exchange.exchangeSpecification.getParameter("passphrase") as? String
    protected val kucoin: KucoinAuthenticatedV1 = RestProxyFactory.createProxy(KucoinAuthenticatedV1::class.java,
            exchange.exchangeSpecification.sslUri, createClientConfig(exchange.exchangeSpecification))
    /**
     * With no secret key the signer stays null.
     */
    protected val signatureCreator: ParamsDigest? = exchange.exchangeSpecification.secretKey?.let {
        KucoinDigestV2.createInstance(it)
    }
}
