/*
 * Holds the balance map built by its custom deserializer. The package-private constructor means
 * instances can only be created from within this package.
 */
package org.knowm.xchange.bitsane.dto.account;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Map;

@JsonDeserialize(using = BitsaneBalanceResponseDeserializer.class)
public class BitsaneBalanceResponse {

    private Map<String, BitsaneBalance> balances;

    BitsaneBalanceResponse(Map<String, BitsaneBalance> balances) {

        this.balances = balances;
    }

    /**
     * Returns the stored map itself, keyed by the JSON field names.
     */
    public Map<String, BitsaneBalance> getBalances() {
        return balances;
    }
}
