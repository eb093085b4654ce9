/*
 * Immutable set of API credentials for one exchange, optionally tied to a client id, with equality
 * based on the exchange, API key and client id.
 */
package com.elrozo.lachesis.common.model;

public class ExchangeAccessKey {
    private final String exchange;

    private final String apiKey;

    private final String secretKey;

    private final String clientId;

    public ExchangeAccessKey(String exchange, String apiKey, String secretKey, String clientId) {
        this.exchange = exchange;
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        this.clientId = clientId;

    }

    public String getExchange() {
        return exchange;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getClientId() {
        return clientId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ExchangeAccessKey that = (ExchangeAccessKey) o;

        // The secret key is not compared, so two keys that differ only in their secret are equal
        // and hash alike. exchange and apiKey must be non-null here and in hashCode, while a null
        // clientId is allowed.
        if (!exchange.equals(that.exchange)) return false;
        if (!apiKey.equals(that.apiKey)) return false;
        return clientId != null ? clientId.equals(that.clientId) : that.clientId == null;
    }

    @Override
    public int hashCode() {
        int result = exchange.hashCode();
        result = 31 * result + apiKey.hashCode();
        result = 31 * result + (clientId != null ? clientId.hashCode() : 0);
        return result;
    }
}
