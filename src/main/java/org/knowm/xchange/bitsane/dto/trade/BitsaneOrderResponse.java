/*
 * Wraps the single BitsaneOrder parsed by its deserializer. The package-private constructor limits
 * creation to this package.
 */
package org.knowm.xchange.bitsane.dto.trade;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(using = BitsaneOrderResponseDeserializer.class)
public class BitsaneOrderResponse {
    private BitsaneOrder order;

    BitsaneOrderResponse(BitsaneOrder order) {
        this.order = order;
    }

    public BitsaneOrder getOrder() {
        return order;
    }
}
