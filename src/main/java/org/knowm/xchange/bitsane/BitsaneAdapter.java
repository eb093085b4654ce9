/*
 * Converts the exchange's response objects into the generic XChange market-data, account and trade
 * types. Most numeric fields are read as strings and become BigDecimal, and null stays null; a
 * non-numeric string makes the BigDecimal constructor throw NumberFormatException. Timestamps
 * arrive in seconds and are multiplied by 1000 for java.util.Date. The methods are static and keep
 * no state: the list and map methods loop over their input and call the per-item helpers.
 */
package org.knowm.xchange.bitsane;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.knowm.xchange.bitsane.dto.account.BitsaneBalance;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneAssetPairs;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneLevel;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneOrderBook;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneTicker;
import org.knowm.xchange.bitsane.dto.marketdata.BitsaneTrade;
import org.knowm.xchange.bitsane.dto.trade.BitsaneTransaction;
import org.knowm.xchange.currency.Currency;
import org.knowm.xchange.currency.CurrencyPair;
import org.knowm.xchange.dto.Order.OrderType;
import org.knowm.xchange.dto.account.AccountInfo;
import org.knowm.xchange.dto.account.Balance;
import org.knowm.xchange.dto.account.Wallet;
import org.knowm.xchange.dto.marketdata.OrderBook;
import org.knowm.xchange.dto.marketdata.Ticker;
import org.knowm.xchange.dto.marketdata.Trade;
import org.knowm.xchange.dto.marketdata.Trades;
import org.knowm.xchange.dto.trade.LimitOrder;
import org.knowm.xchange.dto.trade.OpenOrders;
import org.knowm.xchange.dto.trade.UserTrade;
import org.knowm.xchange.dto.trade.UserTrades;

public class BitsaneAdapter {

  /**
   * Builds one pair per map value from its base and quote. The map keys are ignored, and the
   * result follows the map's iteration order.
   */
  public static List<CurrencyPair> adaptCurrencyPairs(Map<String, BitsaneAssetPairs> assetPairsMap) {
    List<CurrencyPair> currencyPairs = new ArrayList<>();
    for (BitsaneAssetPairs assetPairs : assetPairsMap.values()) {
      currencyPairs.add(new CurrencyPair(assetPairs.getBase(), assetPairs.getQuote()));
    }
    return currencyPairs;
  }

  public static Trade adaptTrade(BitsaneTrade trade, CurrencyPair currencyPair) {
    BigDecimal price = trade.getPrice() != null ? new BigDecimal(trade.getPrice()) : null;
    BigDecimal amount = trade.getAmount() != null ? new BigDecimal(trade.getAmount()) : null;
    // Converts seconds to milliseconds: a timestamp of 1500000000 becomes 1500000000000.
    Date timestamp = trade.getTimestamp() != null ? new Date(trade.getTimestamp() * 1000) : null;
    // The order side is passed as null because the trade carries none. The trade id is passed
    // through unchanged.
    return new Trade(null, amount, currencyPair, price, timestamp, trade.getTid());
  }

  /**
   * Builds one order-book entry for either side, because the caller passes OrderType.ASK or
   * OrderType.BID despite the parameter name. Price and amount are taken from the level as they
   * are, with no string parsing.
   */
  private static LimitOrder adaptBid(CurrencyPair currencyPair, OrderType bid, BitsaneLevel bitsaneLevel, Date timestamp) {
    return new LimitOrder.Builder(bid, currencyPair)
        .limitPrice(bitsaneLevel.getPrice())
        .tradableAmount(bitsaneLevel.getAmount())
        .timestamp(timestamp)
        .build();
  }

  public static OrderBook adaptOrderBook(BitsaneOrderBook orderBook, CurrencyPair currencyPair) {
    List<LimitOrder> asks = new ArrayList<>();
    List<LimitOrder> bids = new ArrayList<>();

    List<BitsaneLevel> askLevels = orderBook.getAsks();
    // A missing asks list yields an empty ask side rather than an error, and the bids branch below
    // does the same.
    if (askLevels != null) {
      for (BitsaneLevel ask : askLevels) {
        Date timestamp = ask.getTimestamp() != null ? new Date(ask.getTimestamp() * 1000) : null;
        asks.add(adaptBid(currencyPair, OrderType.ASK, ask, timestamp));
      }
    }

    List<BitsaneLevel> bidLevels = orderBook.getBids();
    if (bidLevels != null) {
      for (BitsaneLevel bid : bidLevels) {
        Date timestamp = bid.getTimestamp() != null ? new Date(bid.getTimestamp() * 1000) : null;
        bids.add(adaptBid(currencyPair, OrderType.BID, bid, timestamp));
      }
    }

    // No book-wide timestamp is set; each entry keeps its own.
    return new OrderBook(null, asks, bids);
  }

  public static Trades adaptTrades(List<BitsaneTrade> trades, CurrencyPair currencyPair) {
    List<Trade> tradeList = new ArrayList<>();
    // A null list throws NullPointerException here, while an empty list gives empty Trades.
    for (BitsaneTrade trade : trades) {
      tradeList.add(adaptTrade(trade, currencyPair));
    }

    // Trades is asked to sort by timestamp, so the input order need not be chronological.
    return new Trades(tradeList, Trades.TradeSortType.SortByTimestamp);
  }

  public static Ticker adaptTicker(Map<String, BitsaneTicker> tickerMap, CurrencyPair currencyPair) {
    // Only the first value of the map is used, so the map should hold just the requested pair; an
    // empty map throws IndexOutOfBoundsException. The ticker is labelled with the currencyPair
    // argument, not with the map key.
    BitsaneTicker bitsaneTicker = new ArrayList<>(tickerMap.values()).get(0);
    BigDecimal volume = bitsaneTicker.getBaseVolume() != null ? new BigDecimal(bitsaneTicker.getBaseVolume()) : null;
    BigDecimal bid = bitsaneTicker.getHighestBid() != null ? new BigDecimal(bitsaneTicker.getHighestBid()) : null;
    BigDecimal ask = bitsaneTicker.getLowestAsk() != null ? new BigDecimal(bitsaneTicker.getLowestAsk()) : null;
    BigDecimal high = bitsaneTicker.getHigh24hr() != null ? new BigDecimal(bitsaneTicker.getHigh24hr()) : null;
    BigDecimal low = bitsaneTicker.getLow24hr() != null ? new BigDecimal(bitsaneTicker.getLow24hr()) : null;
    BigDecimal last = bitsaneTicker.getLast() != null ? new BigDecimal(bitsaneTicker.getLast()) : null;

    return new Ticker.Builder()
        .currencyPair(currencyPair)
        .last(last)
        .bid(bid)
        .ask(ask)
        .high(high)
        .low(low)
        .volume(volume)
        .build();
  }

  /**
   * Every balance ends up in a single Wallet inside the returned AccountInfo.
   */
  public static AccountInfo adaptAccountInfo(List<BitsaneBalance> balances) {
    List<Balance> wallets = new ArrayList<>();

    for (BitsaneBalance balance : balances) {
      wallets.add(adaptBalance(balance));
    }

    return new AccountInfo(new Wallet(wallets));
  }

  private static Balance adaptBalance(BitsaneBalance bitsaneBalance) {
    BigDecimal available = bitsaneBalance.getAmount() != null ? new BigDecimal(bitsaneBalance.getAmount()) : null;
    BigDecimal frozen = bitsaneBalance.getLocked() != null ? new BigDecimal(bitsaneBalance.getLocked()) : null;
    BigDecimal total = bitsaneBalance.getTotal() != null ? new BigDecimal(bitsaneBalance.getTotal()) : null;

    // Balance takes its arguments as total, available and frozen, so amount maps to available and
    // locked maps to frozen.
    return new Balance(new Currency(bitsaneBalance.getCurrency()), total, available, frozen);
  }

  public static UserTrades adaptTradeHistory(List<BitsaneTransaction> transactions) {
    List<UserTrade> trades = new ArrayList<>();

    for (BitsaneTransaction transaction : transactions) {
      String executedAmountString = transaction.getExecutedAmount();
      BigDecimal executedAmount = executedAmountString != null ? new BigDecimal(transaction.getExecutedAmount()) : null;

      // Only transactions with a positive executed amount become trades. Null, zero and negative
      // amounts, for example from unfilled orders, are skipped.
      if (executedAmount != null && executedAmount.compareTo(BigDecimal.ZERO) > 0) {
        Date timestamp = transaction.getTimestamp() != null ? new Date(transaction.getTimestamp() * 1000) : null;
        BigDecimal price = transaction.getExecutedPrice() != null ? new BigDecimal(transaction.getExecutedPrice()) : null;
        CurrencyPair currencyPair = null;
        if (transaction.getPair() != null) {
          // Pair codes use an underscore, so BTC_EUR becomes BTC/EUR, the form the CurrencyPair
          // string constructor parses.
          currencyPair = new CurrencyPair(transaction.getPair().replace("_", "/"));
        }
        // Any side other than buy, in any letter case, becomes ASK. A null side throws
        // NullPointerException.
        OrderType orderType = transaction.getSide().equalsIgnoreCase("buy") ? OrderType.BID : OrderType.ASK;

        trades.add(
            new UserTrade.Builder()
                .orderId(transaction.getId())
                .tradableAmount(executedAmount)
                .currencyPair(currencyPair)
                .price(price)
                .timestamp(timestamp)
                .type(orderType)
                .build()
        );
      }
    }

    return new UserTrades(trades, Trades.TradeSortType.SortByTimestamp);
  }

  public static OpenOrders adaptOpenOrders(List<BitsaneTransaction> transactions) {
    List<LimitOrder> limitOrders = new ArrayList<>();

    // Every transaction becomes an open order, with no filtering by state or amount.
    for (BitsaneTransaction transaction : transactions) {
      String priceString = transaction.getPrice();
      BigDecimal price = priceString != null ? new BigDecimal(transaction.getPrice()) : null;
      Date timestamp = transaction.getTimestamp() != null ? new Date(transaction.getTimestamp() * 1000) : null;
      BigDecimal remainingAmount = transaction.getOriginalAmount() != null ? new BigDecimal(transaction.getOriginalAmount()) : null;
      CurrencyPair currencyPair = null;
      if (transaction.getPair() != null) {
        currencyPair = new CurrencyPair(transaction.getPair().replace("_", "/"));
      }
      // As in adaptTradeHistory, buy in any case maps to BID, anything else to ASK, and a null
      // side throws NullPointerException.
      OrderType orderType = transaction.getSide().equalsIgnoreCase("buy") ? OrderType.BID : OrderType.ASK;

      // The positional arguments follow LimitOrder's constructor: type, amount, pair, id,
      // timestamp and limit price.
      limitOrders.add(
          new LimitOrder(
              orderType,
              remainingAmount,
              currencyPair,
              transaction.getId(),
              timestamp,
              price
          )
      );
    }

    return new OpenOrders(limitOrders);
  }
}
