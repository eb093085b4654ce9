/*
 * Holds the account's open orders as a map from CurrencyPair to that pair's orders; Jackson builds
 * it through IndodaxOrderDeserializer, which fills the map and calls the package-private
 * constructor.
 */
package org.knowm.xchange.indodax.dto.trade;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;
import java.util.Map;

import org.knowm.xchange.currency.CurrencyPair;

/**
 * Open orders of the account, grouped by <code>CurrencyPair</code>.
 */
@JsonDeserialize(using = IndodaxOrderDeserializer.class)
public class IndodaxOpenOrder {

  private final Map<CurrencyPair, List<IndodaxOrder>> orderMap;

  IndodaxOpenOrder(Map<CurrencyPair, List<IndodaxOrder>> orders) {
    orderMap = orders;
  }

  public Map<CurrencyPair, List<IndodaxOrder>> getOrderMap() {
    return orderMap;
  }
}
