package org.knowm.xchange.deribit.service

import java.security.MessageDigest
import java.util.TreeMap

import javax.ws.rs.FormParam
import javax.ws.rs.QueryParam

import net.iharder.Base64

import org.knowm.xchange.service.BaseParamsDigest

import si.mazi.rescu.Params
import si.mazi.rescu.RestInvocation
import si.mazi.rescu.SynchronizedValueFactory

/**
 * Signs Deribit REST calls. The token carries the API key and nonce in clear, and a hash of them
 * together with the secret.
 */
class DeribitDigits(
        val secretKey: String,
        val apiKey: String,
        val nonceFactory: SynchronizedValueFactory<Long>
) : BaseParamsDigest(secretKey, "HmacSHA256") {

    override fun digestParams(restInvocation: RestInvocation): String {

        // Nonce is read once so the same value goes into the hashed string and the returned token;
        // drawing it twice would make the two differ.
        val nonce = nonceFactory.createValue()
        val methodPath = restInvocation.methodPath
        // Query and form parameters are both read as header-style maps, so they can be merged into
        // one name-to-value map.
        val queryParams = restInvocation.paramsMap[QueryParam::class.java] as? Params
        var queryMap = queryParams?.asHttpHeaders()
        val formParams = restInvocation.paramsMap[FormParam::class.java] as? Params
        if (formParams != null && queryMap != null) {
            // Form values are merged into the query map only when both exist. A form entry whose
            // name matches a query entry overwrites it.
            queryMap.putAll(formParams.asHttpHeaders())
        }
        // Sorting by name fixes the parameter order, so the same set of parameters always gives
        // the same signed string. For example, b=2 and a=1 become a=1&b=2.
        var sortedMap = TreeMap(queryMap)
        val params = Params.of().apply {
            for (s in sortedMap) {
                add(s.key, s.value)
            }
        }
        val encodedParams = params.asQueryString()

        // _=<nonce>&_ackey=<api_key>&_acsec=<api_secret>&_action=<method path>[&<sorted query params>]
        var signString = "_=$nonce&_ackey=$apiKey&_acsec=$secretKey&_action=$methodPath"
        // With no parameters, nothing is appended, so the string ends right after the method path
        // with no trailing '&'.
        if (encodedParams.isNotEmpty()) {
            signString += "&${encodedParams}"
        }
        val digest = MessageDigest.getInstance("SHA-256")
        val signArray = signString.toByteArray()
        // SHA-256 gives 32 bytes, which Base64 turns into 44 characters.
        val hash = Base64.encodeBytes(digest.digest(signArray))

        // Token format is key.nonce.hash. The receiver needs the key and nonce in clear to rebuild
        // the same string.
        return "${apiKey}.${nonce}.${hash}"
    }

    companion object {

        /**
         * Create a digest instance to assist with message signing to authenticate against Deribit REST API.
         *
         * @param secretKey Exchange secret API key issued by the exchange
         * @param apiKey API key identifier
         * @param nonce nonce factory
         * @return Instance for signing messages to the exchange, or null if one or more keys are not supplied
         */
        fun createInstance(
                secretKey: String?,
                apiKey: String?,
                nonce: SynchronizedValueFactory<Long>
        ): DeribitDigits? = if (secretKey != null && apiKey != null) {
            // Both keys are present, so the digest can be built.
            DeribitDigits(secretKey, apiKey, nonce)
        } else {
            // Null means unauthenticated use. Only public endpoints can be called then.
            null
        }
    }
}
