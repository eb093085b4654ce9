/*
 * Signs Bitsane REST calls with HMAC-SHA384. The request's query string is rewritten as a JSON
 * object, Base64-encoded, moved out of the query into the X-BS-PAYLOAD header and the unannotated
 * parameters, and that same encoded text is hashed. digestParams therefore changes the invocation
 * as a side effect before it returns the hex signature.
 */
package org.knowm.xchange.bitsane.service;

import java.math.BigInteger;

import javax.crypto.Mac;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.QueryParam;

import net.iharder.Base64;

import org.knowm.xchange.service.BaseParamsDigest;

import si.mazi.rescu.Params;
import si.mazi.rescu.RestInvocation;

public class BitsaneDigest extends BaseParamsDigest {

    private static final String HEADER_PAYLOAD = "X-BS-PAYLOAD";

    private BitsaneDigest(String secretKey) {

        super(secretKey, "HmacSHA384");
    }

    /**
     * Returns null for a null secret, so services built without a secret key hold a null digest.
     */
    public static BitsaneDigest createInstance(String secretKey) {

        return secretKey == null ? null : new BitsaneDigest(secretKey);
    }

    /** Turns a "key=value&key=value" query string into a flat JSON object. */
    private static String queryToJson(String query) {
        // For example, "a=1&b=2" becomes {"a":"1","b":"2"}. Every other character is copied as it
        // stands.
        String rv = "{\"";
        for(char c : query.toCharArray()) {
            if (c == '=') {
                rv += "\":\"";
            } else if (c == '&') {
                rv += "\",\"";
            } else {
                rv += c;
            }
        }
        rv += "\"}";
        return rv;
    }

    @Override
    public String digestParams(RestInvocation restInvocation) {
        final String payload = queryToJson(restInvocation.getQueryString());
        String encodedPayload = Base64.encodeBytes(payload.getBytes());

        // the query parameters are moved into the payload, so they are dropped from the query
        Params headerParams = Params.of();
        restInvocation.getParamsMap().put(QueryParam.class, headerParams);
        restInvocation.getUnannanotatedParams().add(encodedPayload);
        // headerParams is reused here to hold the existing header parameters, which now gain the
        // payload header.
        headerParams = restInvocation.getParamsMap().get(HeaderParam.class);
        headerParams.add(HEADER_PAYLOAD, encodedPayload);
        restInvocation.getParamsMap().put(HeaderParam.class, headerParams);

        Mac mac = getMac();
        // The bytes signed are exactly the Base64 text placed in the header and unannotated
        // parameters.
        mac.update(encodedPayload.getBytes());
        // BigInteger(1, ...) reads the 48-byte MAC as a positive number. %096x pads it to 96 hex
        // digits, so leading zero bytes are not dropped.
        return String.format("%096x", new BigInteger(1, mac.doFinal()));
    }
}
