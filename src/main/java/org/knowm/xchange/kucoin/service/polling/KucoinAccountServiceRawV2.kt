/*
 * Fetches the account list with a signed request built from the inherited key, signer, nonce
 * factory and passphrase, and unwraps the reply with takeIfSuccess.
 */
package org.knowm.xchange.kucoin.service.polling

import org.knowm.xchange.Exchange
import org.knowm.xchange.exceptions.ExchangeException
import org.knowm.xchange.kucoin.dto.KucoinException
import org.knowm.xchange.kucoin.dto.takeIfSuccess
import org.knowm.xchange.kucoin.dto.account.KucoinAccount
import java.io.IOException

open class KucoinAccountServiceRawV2(exchange: Exchange) : KucoinBaseServiceV2(exchange) {

    @Throws(IOException::class)
    fun getAccounts(): List<KucoinAccount> {
        try {
            return kucoin.getAccounts(apiKey, signatureCreator, exchange.nonceFactory, passphrase).takeIfSuccess()
        } catch (e: KucoinException) {
            throw ExchangeException(e.message, e)
        }
    }
}
