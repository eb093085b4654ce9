/*
 * Order types carrying a display value that toString() returns, so name() gives "limit" while
 * toString() gives "Limit".
 */
package org.knowm.xchange.bitsane.dto.trade;

import java.util.ArrayList;
import java.util.List;

public enum BitsaneOrderType {
    limit("Limit"),
    market("Market");

    private String value;

    BitsaneOrderType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final String toString() {
        return getValue();
    }

    /**
     * Matches the display value case-sensitively. Any other input, null included, falls back to
     * limit, so "limit" and "Market " both return limit.
     */
    public static BitsaneOrderType getOrderType(String type) {
        for (BitsaneOrderType ty : BitsaneOrderType.values()) {
            if (ty.toString().equals(type)) {
                return ty;
            }
        }
        return limit;
    }

    /**
     * Builds a new list on each call, in declaration order: [Limit, Market].
     */
    public static List<String> getOrderTypes() {
        List<String> strs = new ArrayList<String>();
        for (BitsaneOrderType ty : BitsaneOrderType.values()) {
            strs.add(ty.toString());
        }
        return strs;
    }

}
