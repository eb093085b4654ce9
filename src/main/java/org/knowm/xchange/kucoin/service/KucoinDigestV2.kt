/*
 * Signs REST calls with HMAC-SHA256 over timestamp, method, path, query and body, and returns the
 * Base64 digest; instances come only from the factory.
 */
package org.knowm.xchange.kucoin.service

import org.apache.commons.codec.binary.Base64
import org.knowm.xchange.service.BaseParamsDigest

import si.mazi.rescu.RestInvocation

class KucoinDigestV2 private constructor(secretKeyBase64: String) : BaseParamsDigest(secretKeyBase64, "HmacSHA256") {
    override fun digestParams(restInvocation: RestInvocation): String? {
        val builder = StringBuilder()
        builder.append(restInvocation.httpHeadersFromParams["KC-API-TIMESTAMP"])
        builder.append(restInvocation.httpMethod)
        builder.append("/").append(restInvocation.path)
        // The question mark is added only for a non-empty query, so without one the path runs
        // straight into the body.
        if (restInvocation.queryString.isNotEmpty()) builder.append("?").append(restInvocation.queryString)
        builder.append(restInvocation.requestBody)
        return String(Base64.encodeBase64(mac.doFinal(builder.toString().toByteArray(Charsets.UTF_8))), Charsets.UTF_8)
    }

    companion object {
        /**
         * A null secret gives no digest instead of an exception.
         */
        fun createInstance(secretKeyBase64: String?) = secretKeyBase64?.let { KucoinDigestV2(it) }
    }
}
