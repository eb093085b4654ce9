/*
 * Adds nothing to ExchangeConfiguration: the constructor passes API group, features, request limit
 * and negative-response caching delay straight to super.
 */
package com.elrozo.lachesis.common.model;

public class AsyncExchangeConfiguration extends ExchangeConfiguration {


    public AsyncExchangeConfiguration(String apiGroup, ExchangeFeature[] exchangeFeatures, Integer requestLimit, Integer negativeResponseCachingDelayMillis) {
        super(apiGroup, exchangeFeatures, requestLimit, negativeResponseCachingDelayMillis);
    }
}
