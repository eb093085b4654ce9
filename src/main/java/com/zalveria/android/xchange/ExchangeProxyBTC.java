/*
 * Connects one exchange account to the app through the XChange library. It builds an Exchange from
 * registry settings and the user's credentials, logs on by fetching account info, and then keeps
 * balances, open orders and trade history in step on a fixed-delay schedule. Account refreshes run
 * on a scheduled single thread, order and trade syncing is queued mostly on workExecutor, and
 * order placement and cancellation run on ordersExecutor, so each kind of work runs one task at a
 * time on its own thread. Synced orders and executions are saved to stores, and executions that
 * match a locally stored order are reported as client trades; BL3P, QUOINE and EXMO instead poll
 * the status of each stored order. Orders go out through an exchange-specific service call chosen
 * by exchange id, and failures become user notifications through handleException, while logout
 * sets the removed flag and stops the executors.
 */
package com.zalveria.android.xchange;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.elrozo.lachesis.common.model.ExecutionModel;
import com.elrozo.lachesis.common.model.InstrumentModel;
import com.elrozo.lachesis.common.model.OrderModel;
import com.elrozo.lachesis.common.model.PositionModel;
import com.elrozo.lachesis.common.model.TradeModel;
import com.elrozo.lachesis.common.model.protocol.BooleanEvent;
import com.elrozo.lachesis.common.model.protocol.ClientTradeModelEvent;
import com.zalveria.android.LachesisAndroidApplication;
import com.zalveria.android.R;
import com.zalveria.android.exchange.ExchangeProxy;
import com.zalveria.android.model.AccountModel;
import com.zalveria.android.model.ExchangeKeyModel;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.knowm.xchange.Exchange;
import org.knowm.xchange.ExchangeFactory;
import org.knowm.xchange.ExchangeSpecification;
import org.knowm.xchange.binance.dto.BinanceException;
import org.knowm.xchange.binance.dto.trade.BinanceOrderType;
import org.knowm.xchange.binance.service.BinanceTradeService;
import org.knowm.xchange.bitfinex.v1.dto.BitfinexOrderParams;
import org.knowm.xchange.bitfinex.v1.service.polling.BitfinexTradeService;
import org.knowm.xchange.bitmarket.service.polling.params.BitMarketHistoryParams;
import org.knowm.xchange.bitmex.BitmexException;
import org.knowm.xchange.bitmex.dto.trade.BitmexOrderParams;
import org.knowm.xchange.bitmex.dto.trade.BitmexOrderType;
import org.knowm.xchange.bitmex.service.BitmexTradeService;
import org.knowm.xchange.bitsane.dto.trade.BitsaneOrderType;
import org.knowm.xchange.bitsane.service.polling.BitsaneTradeService;
import org.knowm.xchange.bitstamp.dto.BitstampException;
import org.knowm.xchange.bitstamp.service.polling.BitstampTradeHistoryParams;
import org.knowm.xchange.bl3p.dto.trade.Bl3pOrder;
import org.knowm.xchange.bl3p.service.polling.Bl3pTradeService;
import org.knowm.xchange.cryptoonit.dto.trade.CryptonitOrderType;
import org.knowm.xchange.cryptoonit.service.polling.CryptonitTradeService;
import org.knowm.xchange.currency.Currency;
import org.knowm.xchange.currency.CurrencyPair;
import org.knowm.xchange.deribit.DeribitException;
import org.knowm.xchange.deribit.dto.trade.DeribitAdvType;
import org.knowm.xchange.deribit.dto.trade.DeribitOrderExpire;
import org.knowm.xchange.deribit.dto.trade.DeribitOrderParams;
import org.knowm.xchange.deribit.dto.trade.DeribitOrderType;
import org.knowm.xchange.deribit.service.poling.DeribitTradeService;
import org.knowm.xchange.dto.Order;
import org.knowm.xchange.dto.account.AccountInfo;
import org.knowm.xchange.dto.account.Balance;
import org.knowm.xchange.dto.account.Wallet;
import org.knowm.xchange.dto.trade.LimitOrder;
import org.knowm.xchange.dto.trade.OpenOrders;
import org.knowm.xchange.dto.trade.UserTrade;
import org.knowm.xchange.dto.trade.UserTrades;
import org.knowm.xchange.exmo.dto.trade.ExmoOrderTrades;
import org.knowm.xchange.exmo.service.polling.ExmoMarketDataService;
import org.knowm.xchange.exmo.service.polling.ExmoTradeHistoryParams;
import org.knowm.xchange.exmo.service.polling.ExmoTradeService;
import org.knowm.xchange.gdax.dto.trade.GDAXCancelAfter;
import org.knowm.xchange.gdax.dto.trade.GDAXOrderExpire;
import org.knowm.xchange.gdax.dto.trade.GDAXOrderType;
import org.knowm.xchange.gdax.service.GDAXTradeService;
import org.knowm.xchange.gemini.service.polling.GeminiTradeHistoryParams;
import org.knowm.xchange.hitbtc.dto.trade.HitbtcOrderType;
import org.knowm.xchange.hitbtc.service.polling.HitbtcTradeService;
import org.knowm.xchange.huobi.dto.trade.HuobiOrderMarket;
import org.knowm.xchange.huobi.dto.trade.HuobiOrderParams;
import org.knowm.xchange.huobi.dto.trade.HuobiOrderType;
import org.knowm.xchange.huobi.service.polling.HuobiTradeService;
import org.knowm.xchange.kraken.dto.KrakenException;
import org.knowm.xchange.kraken.dto.trade.KrakenOrderType;
import org.knowm.xchange.kraken.service.polling.KrakenTradeService;
import org.knowm.xchange.kucoin.KucoinAdaptersV2Kt;
import org.knowm.xchange.kucoin.dto.trading.KucoinOrderType;
import org.knowm.xchange.kucoin.dto.trading.NewOrderParams;
import org.knowm.xchange.kucoin.service.polling.KucoinTradeHistoryParamsV2;
import org.knowm.xchange.kucoin.service.polling.KucoinTradeServiceV2;
import org.knowm.xchange.lykke.dto.trade.LykkeOrderType;
import org.knowm.xchange.lykke.service.polling.LykkeTradeService;
import org.knowm.xchange.mercadobitcoin.service.polling.MercadoBitcoinTradeService;
import org.knowm.xchange.poloniex.dto.trade.PoloniexOrderExpire;
import org.knowm.xchange.poloniex.service.polling.PoloniexTradeService;
import org.knowm.xchange.quoine.dto.trade.QuoineOrderDetailsResponse;
import org.knowm.xchange.quoine.dto.trade.QuoineOrderMode;
import org.knowm.xchange.quoine.dto.trade.QuoineOrderType;
import org.knowm.xchange.quoine.service.polling.QuoineTradeService;
import org.knowm.xchange.service.polling.trade.NewPollingTradeService;
import org.knowm.xchange.service.polling.trade.PollingTradeService;
import org.knowm.xchange.service.polling.trade.params.DefaultCancelOrderParamBySide;
import org.knowm.xchange.service.polling.trade.params.DefaultCancelOrderParamBySymbol;
import org.knowm.xchange.service.polling.trade.params.DefaultOpenOrderParamCurrencyPair;
import org.knowm.xchange.service.polling.trade.params.DefaultTradeHistoryParamCurrencyPair;
import org.knowm.xchange.service.polling.trade.params.TradeHistoryParams;
import org.knowm.xchange.tradesatoshi.TradesatoshiException;

import si.mazi.rescu.HttpStatusIOException;
import si.mazi.rescu.SynchronizedValueFactory;

import unnamed.AccountEvent;
import unnamed.AccountEventType;
import unnamed.AccountItem;
import unnamed.AccountPreferences;
import unnamed.AccountRepository;
import unnamed.Analytics;
import unnamed.BitfinexExtendedData;
import unnamed.BitmexExtendedData;
import unnamed.DataStore;
import unnamed.DeribitExtendedData;
import unnamed.ExchangeAccountError;
import unnamed.ExchangeCapabilities;
import unnamed.ExchangeErrorType;
import unnamed.ExchangeKeyEvent;
import unnamed.ExchangeRegistry;
import unnamed.FundingModel;
import unnamed.Instrument;
import unnamed.InstrumentCache;
import unnamed.KucoinExtendedData;
import unnamed.LogonCallback;
import unnamed.Logger;
import unnamed.NonceFactory;
import unnamed.Notifier;
import unnamed.Observable;
import unnamed.OrderEvent;
import unnamed.OrderEventType;
import unnamed.OrderQuery;
import unnamed.OrderSide;
import unnamed.OrderStore;
import unnamed.PositionKeyResolver;
import unnamed.PositionModel2;
import unnamed.ResponseCallback;
import unnamed.ResponseCallback2;
import unnamed.SchedulerProvider;
import unnamed.ServiceLocator;
import unnamed.TradeStore;

public class ExchangeProxyBTC extends ExchangeProxy {

    /**
     * The XChange exchange for this account. It stays null when the registry has no class or SSL
     * URI for the id, and it is set back to null when logon fails; cancelPosition and cancelOrder
     * check for null before using it.
     */
    Exchange exchangeBTC;
    /**
     * Handle of the periodic account refresh. onSettingsChanged replaces it, logout cancels it,
     * and the task cancels it itself once removed is set.
     */
    ScheduledFuture btcFuture;

    /**
     * Pair chosen in the UI, or null when none is chosen. setSelectedPair writes it and the
     * request methods read it from other threads, so both sides go through SELECTED_PAIR_LOCK.
     */
    private CurrencyPair selectedPair;
    private final Object SELECTED_PAIR_LOCK = new Object();

    /**
     * EXMO pair list, fetched by getTradesHistory on first use and then reused. It stays null
     * after a failed fetch, so the next call tries again.
     */
    private CurrencyPair[] exmoPairs = null;

    /**
     * Set by logout. Logon and the refresh task read it so that a removed account stops posting
     * events and callbacks.
     */
    AtomicBoolean removed = new AtomicBoolean(false);
    /**
     * Single thread that runs the fixed-delay account refresh started by startExchangeFuture.
     */
    private final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Places and cancels orders one at a time, so requests for this account reach the exchange in
     * the order they were made.
     */
    private final ExecutorService ordersExecutor = Executors.newSingleThreadExecutor();
    /**
     * Runs order and trade syncing. With one thread, a sync queued by logon, by the refresh or by
     * setSelectedPair waits for the one before it, including that sync's sleeps.
     */
    final ExecutorService workExecutor = Executors.newSingleThreadExecutor();

    private final int SECONDS_DELAY_POSITIONS = 10;
    private final int SECONDS_DELAY_FUNDINGS = 10;

    /**
     * Hands back the registry's list of account items directly.
     */
    public static List<AccountItem> getExchangesList() {
        return ExchangeRegistry.exchanges;
    }

    /**
     * Only passes the id and credentials to ExchangeProxy; nothing connects to the exchange until
     * initExchangeModel runs.
     */
    public ExchangeProxyBTC(String exchangeProxyId, String clientId, String apiKey, String secretKey, String walletId) {
        super(exchangeProxyId, clientId, apiKey, secretKey, walletId);
    }

    /**
     * Logs on by building the exchange and fetching account info, then starts syncing. The
     * callback hears exactly one outcome unless the account is removed while logon is running:
     * onLogon on success, onLogonFailed with the unspecified reason when there is no exchange or
     * no account, or the password reason when an exception is thrown.
     */
    @Override
    public void initExchangeModel(Object saveKey, final LogonCallback callback) {
        AccountModel account;

        try {
            // May leave exchangeBTC null when the id is not in the registry; the next line then
            // skips the network call.
            createExchangeBTC();

            account = exchangeBTC != null ? getAccountInfo(exchangeProxyId) : null;

            // logout may have run during the blocking account fetch; returning here skips every
            // event and callback for the removed account.
            if (removed.get()) return;

            if (account != null) {
                // Only a Boolean true saveKey posts the credentials for storage; any other value,
                // null included, skips it.
                if (saveKey instanceof Boolean && (Boolean) saveKey) {
                    ServiceLocator.get(ExchangeKeyEvent.class).post(new ExchangeKeyModel(exchangeProxyId, exchangeProxyId, clientId, apiKey, secretKey, walletId));
                }
            } else {
                // Clearing the field makes the check after the try fall into the failure branch,
                // so the caller gets onLogonFailed with the unspecified reason after
                // ACCOUNT_UPDATE_FAILED has been posted.
                exchangeBTC = null;
                LachesisAndroidApplication.getBus().post(new AccountEvent(AccountEventType.ACCOUNT_UPDATE_FAILED, new ExchangeAccountError(exchangeProxyId, exchangeProxyId + " error.")));
            }
        } catch (Exception exc) {
            // Errors from an account that was already removed are dropped without a notification
            // or a callback.
            if (!removed.get()) {
                String error = handleException(exc, ExchangeErrorType.EXCHANGE, true);
                Logger.error(error, exc);
                LachesisAndroidApplication.getBus().post(new AccountEvent(AccountEventType.ACCOUNT_UPDATE_FAILED, new ExchangeAccountError(exchangeProxyId, error)));
                callback.onLogonFailed(exchangeProxyId, LogonCallback.FAIL_REASON_PASSOWRD);
            }
            return;
        }

        // exchangeBTC is non-null here only when the account fetch returned an account, because
        // the other paths either returned or set it to null.
        if (exchangeBTC != null) {
            // The periodic refresh starts before the first sync, and its first run comes one
            // refresh interval later.
            btcFuture = startExchangeFuture();
            // The first orders and trades sync runs on workExecutor, so onLogon below is not held
            // back by its sleeps and network calls.
            workExecutor.execute(() -> getOrdersAndTrades());
            callback.onLogon(exchangeProxyId, true);
            LachesisAndroidApplication.getBus().post(new AccountEvent(AccountEventType.ACCOUNT_ADDED, account));
        } else {
            exchangeBTC = null;
            callback.onLogonFailed(exchangeProxyId, LogonCallback.FAIL_REASON_UNSPECIFIED);
        }
    }

    /**
     * Schedules the account refresh every refreshSeconds, read from AccountPreferences for this
     * id, with the first run one interval away. Each run posts ACCOUNT_UPDATED or
     * ACCOUNT_UPDATE_FAILED and queues a new orders and trades sync. Because this is a fixed
     * delay, a slow fetch pushes later runs back rather than overlapping them.
     */
    private ScheduledFuture<?> startExchangeFuture() {
        int refreshSeconds = AccountPreferences.getRefreshSeconds(exchangeProxyId);
        return scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    // Once logout has set removed, the task cancels its own future so the schedule
                    // ends even if the executor is still alive.
                    if (removed.get()) {
                        btcFuture.cancel(true);
                        return;
                    }
                    AccountModel account = getAccountInfo(exchangeProxyId);
                    if (account != null) {
                        LachesisAndroidApplication.getBus().post(new AccountEvent(AccountEventType.ACCOUNT_UPDATED, account));
                    } else {
                        LachesisAndroidApplication.getBus().post(new AccountEvent(AccountEventType.ACCOUNT_UPDATE_FAILED, new ExchangeAccountError(exchangeProxyId, exchangeProxyId + " error.")));
                    }

                    // The sync is handed to workExecutor so this refresh thread is free again, and
                    // the sync runs in order with any other queued sync.
                    workExecutor.execute(() -> reloadOrdersAndTrades());
                } catch (InterruptedIOException exc) {
                    //ignore
                } catch (Throwable exc) {
                    // Any other failure is logged, shown to the user and posted as
                    // ACCOUNT_UPDATE_FAILED; because the exception is caught here, the fixed-delay
                    // schedule keeps running.
                    Logger.error("Error while handling accounts: " + exchangeProxyId, exc);
                    String error = handleException(exc, ExchangeErrorType.EXCHANGE, true);
                    LachesisAndroidApplication.getBus().post(new AccountEvent(AccountEventType.ACCOUNT_UPDATE_FAILED, new ExchangeAccountError(exchangeProxyId, error)));
                }
            }

            private void reloadOrdersAndTrades() {
                getOrdersAndTrades();
            }
        }, refreshSeconds, refreshSeconds, TimeUnit.SECONDS);
    }

    /**
     * Returns null before logon has built the exchange or after a failed logon.
     */
    @Override
    public Exchange getExchangeInstance() {
        return this.exchangeBTC;
    }

    /**
     * Each tick of a one-second interval is mapped to a fresh getPositions call on the io
     * scheduler. Ids other than BITMEX and DERIBIT yield an empty list on every tick, because
     * getOpenPositions returns null for them.
     */
    @Override
    public Observable<List<PositionModel2>> subscribePositions() {
        return Observable.interval(TimeUnit.SECONDS)
                .flatMap(l -> Observable.fromCallable(() -> this.getPositions()))
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * Works the same way as subscribePositions, but for funding history, which only BITMEX and
     * DERIBIT return.
     */
    @Override
    public Observable<List<FundingModel>> subscribeFundings() {
        return Observable.interval(TimeUnit.SECONDS)
                .flatMap(l -> Observable.fromCallable(() -> this.getFundings()))
                .subscribeOn(SchedulerProvider.io());
    }

    /**
     * One full sync: open orders first and trade history second, each preceded by a one-second
     * pause. ExchangeCapabilities is reset before the requests, and trades are only fetched when
     * ExchangeCapabilities.shouldRequestTrades allows it for this id.
     */
    final void getOrdersAndTrades() {
        sleep(1000);
        ExchangeCapabilities.reset();
        this.requestOpenOrders();
        sleep(1000);
        if (ExchangeCapabilities.shouldRequestTrades(exchangeProxyId))
            this.requestTradeHistory();
    }

    /**
     * An interrupt, such as the one sent by shutdownNow in logout, only cuts the pause short; the
     * caller carries on with the next request.
     */
    public void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ie) {
            //ignore
        }
    }

    /**
     * Restarts the refresh so that a changed refresh interval takes effect. The old future is
     * cancelled with interruption first, so its next run does not happen.
     */
    @Override
    public void onSettingsChanged() {
        if (btcFuture != null) {
            btcFuture.cancel(true);
        }
        btcFuture = startExchangeFuture();
    }

    /**
     * Fetches executions for the pair, or with default parameters when the pair is null, then
     * saves them and reports the matches as client trades. An empty result skips both steps, and
     * any error is only logged.
     */
    private void getAndHandleTrades(CurrencyPair selectedPair) {
        try {
            List<ExecutionModel> trades = this.getTradesHistory(selectedPair);
            if (!trades.isEmpty()) {
                TradeStore.forExchange(exchangeProxyId).save(trades);
                checkAndSendTrades(trades);
            }
        } catch (Throwable exc) {
            Logger.error("Error while handling trades: " + exchangeProxyId, exc);
        }
    }

    /**
     * Saves whatever getOpenOrders returns. That method catches its own request errors and returns
     * an empty list, so a failed request still reaches save, with an empty list.
     */
    private void getAndHandleOrders(CurrencyPair selectedPair) {
        try {
            List<OrderModel> orderModels = this.getOpenOrders(exchangeProxyId, selectedPair);
            OrderStore.forExchange(exchangeProxyId).save(orderModels);
        } catch (Throwable exc) {
            Logger.error("Error while handling orders: " + exchangeProxyId, exc);
        }
    }

    /**
     * Turns BITMEX and DERIBIT open positions into PositionModel2 rows; other ids give an empty
     * list.
     */
    private List<PositionModel2> getPositions() throws IOException {
        return this.adaptPositions(this.getOpenPositions(exchangeProxyId), exchangeProxyId);
    }

    /**
     * Turns BITMEX and DERIBIT funding history into FundingModel rows; other ids give an empty
     * list.
     */
    private List<FundingModel> getFundings() throws IOException {
        return this.adaptFundings(this.getFundingsHistory(exchangeProxyId), exchangeProxyId);
    }

    /**
     * Stores the pair under the lock and then queues a refresh on workExecutor. Only the trade and
     * order requests whose all-pairs capability flag is set for this id are made.
     */
    @Override
    public void setSelectedPair(CurrencyPair currencyPair) {
        synchronized (SELECTED_PAIR_LOCK) {
            selectedPair = currencyPair;
        }
        workExecutor.execute(() -> {
            if (ExchangeCapabilities.supportsAllTrades(exchangeProxyId))
                this.requestTradeHistory();
            if (ExchangeCapabilities.supportsAllOrders(exchangeProxyId))
                this.requestOpenOrders();
        });
    }

    /**
     * Picks how to fetch trade history from the capability flags. With neither the all-trades nor
     * the pair-trades flag, EXMO polls its stored orders and other ids fetch once with default
     * parameters. Otherwise, with a selected pair, BL3P and QUOINE poll their stored orders and
     * other ids fetch for that pair. With no pair, only exchanges with the pair-trades flag fetch
     * with default parameters, and an exchange with only the all-trades flag fetches nothing.
     */
    private void requestTradeHistory() {
        if (!ExchangeCapabilities.supportsAllTrades(exchangeProxyId) && !ExchangeCapabilities.supportsPairTrades(exchangeProxyId)) {
            if (TextUtils.equals(exchangeProxyId, "EXMO"))
                checkAndSendExmoTrades();
             else
                getAndHandleTrades(null);
            return;
        }

        CurrencyPair tmpCurrencyPair;
        // The pair is copied under the lock so that a concurrent setSelectedPair cannot change it
        // between the null check and the request.
        synchronized (SELECTED_PAIR_LOCK) {
            tmpCurrencyPair = selectedPair;
        }
        if (tmpCurrencyPair != null) {
            if (TextUtils.equals(exchangeProxyId, "BL3P"))
                checkAndSendBl3pTrades(tmpCurrencyPair);
            else if (TextUtils.equals(exchangeProxyId, "QUOINE"))
                checkAndSendQuoineTrades(tmpCurrencyPair);
            else
                getAndHandleTrades(tmpCurrencyPair);
        } else if (ExchangeCapabilities.supportsPairTrades(exchangeProxyId)) {
            getAndHandleTrades(null);
        }
    }

    /**
     * Follows the same decision as requestTradeHistory, without special cases. Neither flag set:
     * fetch all open orders. A pair is selected: fetch for that pair. No pair and the pair-orders
     * flag is set: fetch all. No pair and only the all-orders flag is set: nothing is fetched.
     */
    private void requestOpenOrders() {
        if (!ExchangeCapabilities.supportsAllOrders(exchangeProxyId) && !ExchangeCapabilities.supportsPairOrders(exchangeProxyId)) {
            getAndHandleOrders(null);
            return;
        }
        CurrencyPair tmpCurrencyPair;
        synchronized (SELECTED_PAIR_LOCK) {
            tmpCurrencyPair = selectedPair;
        }
        if (tmpCurrencyPair != null) {
            getAndHandleOrders(tmpCurrencyPair);
        } else if (ExchangeCapabilities.supportsPairOrders(exchangeProxyId)) {
            getAndHandleOrders(null);
        }
    }

    /**
     * Matches each stored order that has an id against every fetched execution by that id, and
     * sends a client trade for each match. An order with several fills sends several trades, and
     * sendClientTrade skips any trade id that is already stored.
     */
    private void checkAndSendTrades(List<ExecutionModel> trades) {
        OrderQuery query = new OrderQuery(exchangeProxyId);
        List<OrderModel> orders = AccountRepository.get().store.getOrders(query);
        for (OrderModel order : orders) {
            if (order.clientOrderId != null) {
                for (ExecutionModel execution : trades) {
                    if (TextUtils.equals(order.clientOrderId, execution.clientOrderId)) {
                        // Side '2' marks a sell, the same code getSide gives for anything other
                        // than BID; every other value becomes a buy.
                        OrderSide side = execution.side == '2' ? OrderSide.SELL : OrderSide.BUY;
                        TradeModel tradeModel = new TradeModel(execution.exchange, execution.ticker, execution.executionId,
                                execution.clientOrderId, side, execution.executionDate.getTime(), BigDecimal.valueOf(execution.price),
                                BigDecimal.valueOf(execution.size), execution.feeCurrency, execution.feeAmount);
                        ClientTradeModelEvent event = new ClientTradeModelEvent(tradeModel);
                        // A failure to send one trade is logged, and the loops carry on with the
                        // remaining executions.
                        try {
                            sendClientTrade(event);
                        } catch (Exception exc) {
                            Logger.error("Error while sending trades: " + exchangeProxyId, exc);
                        }
                    }
                }
            }
        }
    }

    /**
     * QUOINE path: it saves the trade history and then asks the exchange for the status of each
     * stored order. A filled order is sent as one trade for the whole order size, and the order is
     * deleted once the send is answered. A cancelled order is deleted right away. Any other status
     * leaves the order stored for the next sync.
     */
    private void checkAndSendQuoineTrades(CurrencyPair currencyPair) {
        // The service type check guards the cast made further down; with any other service the
        // method does nothing.
        if (!(exchangeBTC.getPollingTradeService() instanceof QuoineTradeService))
            return;

        try {
            List<ExecutionModel> trades = this.getTradesHistory(currencyPair);
            if (!trades.isEmpty())
                TradeStore.forExchange(exchangeProxyId).save(trades);
        } catch (Throwable exc) {
            Logger.error("Error while handling trades: " + exchangeProxyId, exc);
        }

        QuoineTradeService service = (QuoineTradeService) exchangeBTC.getPollingTradeService();
        List<OrderModel> orders = AccountRepository.get().store.getOrders(new OrderQuery(exchangeProxyId));

        for (OrderModel order : orders) {
            // Stored orders without an id cannot be looked up, so they are skipped.
            if (order.clientOrderId != null) {
                try {
                    QuoineOrderDetailsResponse orderDetailsResponse = service.getQuoineOrderDetails(order.clientOrderId);
                    if (orderDetailsResponse != null) {
                        if ("filled".equals(orderDetailsResponse.getStatus())) {
                            OrderSide side = orderDetailsResponse.getSide().equals("sell") ? OrderSide.SELL : OrderSide.BUY;
                            // The trade is built from the stored order's own price, size and date,
                            // not from fill data.
                            TradeModel tradeModel = new TradeModel(order.getExchange(), order.getSymbol(), order.clientOrderId,
                                    side, order.orderDate.getTime(), order.price, order.size);
                            ClientTradeModelEvent event = new ClientTradeModelEvent(tradeModel);
                            // Passing a callback means sendClientTrade does not run its default
                            // bookkeeping, so this callback is what removes the order.
                            sendClientTrade(event, new ResponseCallback() {
                                @Override
                                public void onResponse(Object response) {
                                    AccountRepository.get().store.deleteOrder(order.clientOrderId);
                                }
                            });
                        } else if ("cancelled".equals(orderDetailsResponse.getStatus())) {
                            AccountRepository.get().store.deleteOrder(order.clientOrderId);
                        }
                    }
                } catch (Throwable exc) {
                    // A failure on one order is only printed, and the loop goes on to the next
                    // order.
                    exc.printStackTrace();
                }
            }
        }
    }

    /**
     * BL3P path: it works like the QUOINE path, except that the order lookup needs the symbol as
     * well as the id, a closed status counts as filled, and the side comes from the stored order
     * rather than the response.
     */
    private void checkAndSendBl3pTrades(CurrencyPair currencyPair) {
        if (!(exchangeBTC.getPollingTradeService() instanceof Bl3pTradeService))
            return;

        try {
            List<ExecutionModel> trades = this.getTradesHistory(currencyPair);
            if (!trades.isEmpty())
                TradeStore.forExchange(exchangeProxyId).save(trades);
        } catch (Throwable exc) {
            Logger.error("Error while handling trades: " + exchangeProxyId, exc);
        }

        Bl3pTradeService service = (Bl3pTradeService) exchangeBTC.getPollingTradeService();
        List<OrderModel> orders = AccountRepository.get().store.getOrders(new OrderQuery(exchangeProxyId));

        for (OrderModel order : orders) {
            try {
                // Unlike the QUOINE path, orders with a null id are not skipped here, and the
                // lookup is made for them as well.
                Bl3pOrder orderDetails = service.getOrderDetails(order.getSymbol(), order.clientOrderId);
                if (orderDetails != null) {
                    if (orderDetails.getStatus() == Bl3pOrder.Bl3pOrderStatus.closed) {
                        OrderSide side = order.side == '2' ? OrderSide.SELL : OrderSide.BUY;
                        TradeModel tradeModel = new TradeModel(order.getExchange(), order.getSymbol(), order.clientOrderId,
                                side, order.orderDate.getTime(), order.price, order.size);
                        ClientTradeModelEvent event = new ClientTradeModelEvent(tradeModel);
                        sendClientTrade(event, new ResponseCallback() {
                            @Override
                            public void onResponse(Object response) {
                                AccountRepository.get().store.deleteOrder(order.clientOrderId);
                            }
                        });

                    } else if (orderDetails.getStatus() == Bl3pOrder.Bl3pOrderStatus.cancelled) {
                        AccountRepository.get().store.deleteOrder(order.clientOrderId);
                    }
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    /**
     * EXMO path: it saves the trade history across all pairs, then fetches the fills of each
     * stored order and sends every fill as its own trade. The trade id of each fill lets
     * sendClientTrade skip fills that were already sent in an earlier sync.
     */
    private void checkAndSendExmoTrades() {
        if (!(exchangeBTC.getPollingTradeService() instanceof ExmoTradeService))
            return;

        try {
            List<ExecutionModel> trades = this.getTradesHistory(null);
            if (!trades.isEmpty())
                TradeStore.forExchange(exchangeProxyId).save(trades);
        } catch (Throwable exc) {
            Logger.error("Error while handling trades: " + exchangeProxyId, exc);
        }

        ExmoTradeService tradeService = (ExmoTradeService) exchangeBTC.getPollingTradeService();
        List<OrderModel> orders = AccountRepository.get().store.getOrders(new OrderQuery(exchangeProxyId));

        for (OrderModel order : orders) {
            try {
                ExmoOrderTrades orderDetails = tradeService.getExmoOrderTrades(order.clientOrderId);

                List<ExmoOrderTrades.Trade> trades = orderDetails.getTrades();
                // An order with no fill list is skipped and stays stored.
                if (trades == null)
                    continue;

                for (ExmoOrderTrades.Trade singleTrade : trades) {
                    OrderSide side = singleTrade.getType().equals("sell") ? OrderSide.SELL : OrderSide.BUY;
                    // Each fill carries its own price and quantity but takes the order's date, and
                    // no fee is set.
                    TradeModel tradeModel = new TradeModel(order.getExchange(), order.getSymbol(), singleTrade.getTradeId(),
                            order.clientOrderId, side, order.orderDate.getTime(), singleTrade.getPrice(), singleTrade.getQuantity(),
                            null, null);
                    ClientTradeModelEvent event = new ClientTradeModelEvent(tradeModel);
                    // Sending without a callback runs the default bookkeeping, which subtracts
                    // this fill from the stored order's remaining size.
                    sendClientTrade(event);
                }

                // An order is deleted once its stored remaining size is below 0.000000009. For
                // example, a remaining size of 0.000000005 is deleted, while 0.00000001 is kept.
                if (order.remainingSize != null && order.remainingSize.compareTo(new BigDecimal("0.000000009")) < 0) {
                    AccountRepository.get().store.deleteOrder(order.clientOrderId);
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    /**
     * Sends a trade with the default bookkeeping in place of a caller-supplied callback.
     */
    private void sendClientTrade(ClientTradeModelEvent tradeEvent) {
        sendClientTrade(tradeEvent, null);
    }

    /**
     * Sends one client trade unless a trade with the same id is already stored, which keeps
     * repeated syncs from sending it again. Before sending, the trade is stamped with the device's
     * ANDROID_ID, the default time zone id and the default locale. A caller's callback replaces
     * the default bookkeeping entirely.
     */
    private void sendClientTrade(ClientTradeModelEvent tradeEvent, ResponseCallback2<BooleanEvent> callback) {
        final TradeModel tradeModel = tradeEvent.getTradeModel();
        if (AccountRepository.get().store.getTrade(tradeModel.getTradeId()) != null)
            return;

        tradeModel.setDeviceId(Settings.Secure.getString(LachesisAndroidApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        tradeModel.setUserTimezone(TimeZone.getDefault().getID());
        tradeModel.setUserLocale(Locale.getDefault().toString());

        // With a caller's callback, the execution is not saved and the order's remaining size is
        // not changed here; that is up to the caller.
        if (callback != null) {
            AccountRepository.tradeSender().sendClientTrade(tradeEvent, callback);
        } else {
            AccountRepository.tradeSender().sendClientTrade(tradeEvent, new ResponseCallback() {
                @Override
                public void onResponse(Object response) {
                    DataStore dataStore = AccountRepository.get().store;
                    dataStore.saveExecution(tradeModel.toExecutionModel());

                    // The default bookkeeping saves the execution and takes the traded size off
                    // the matching stored order. For example, a remaining size of 0.5 and a trade
                    // of 0.2 leave 0.3, which is above 0.00000001, so the order is updated; a
                    // trade of 0.5 leaves 0, and the order is deleted.
                    OrderModel order = dataStore.findOrder(tradeModel.getOrderId());
                    if (order != null && order.remainingSize != null) {
                        order.remainingSize = order.remainingSize.subtract(tradeModel.getSize());

                        if (order.remainingSize.compareTo(new BigDecimal("0.00000001")) > 0) {
                            dataStore.update(order);
                        } else {
                            dataStore.deleteOrder(order.clientOrderId);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the XChange exchange from the class and SSL URI registered for this id, and returns
     * without building one when either is missing. Every exchange gets the shared nonce factory.
     * The clientId goes where each exchange expects it: as the user name, as userId next to
     * walletId, as a passphrase, or as KEY_USER_ID.
     */
    private void createExchangeBTC() {
        Class exchangeClass = ExchangeRegistry.exchangeClasses.get(exchangeProxyId);
        String sslUri = ExchangeRegistry.sslUris.get(exchangeProxyId);
        if (exchangeClass == null || sslUri == null)
            return;

        ExchangeSpecification exSpec = new ExchangeSpecification(exchangeClass);
        exSpec.setSslUri(sslUri);
        exSpec.setSecretKey(secretKey);
        exSpec.setApiKey(apiKey);
        // The shared NonceFactory's next method is passed as XChange's nonce source, under the
        // nonce_factory parameter.
        exSpec.setExchangeSpecificParametersItem("nonce_factory", (SynchronizedValueFactory<Long>) ServiceLocator.get(NonceFactory.class)::next);
        if (exchangeProxyId.equals("BITSTAMP") || exchangeProxyId.equals("CRYPTONIT") || exchangeProxyId.equals("CEXIO")) {
            exSpec.setUserName(clientId);
        } else if (exchangeProxyId.equals("ITBIT")) {
            exSpec.setExchangeSpecificParametersItem("userId", clientId);
            exSpec.setExchangeSpecificParametersItem("walletId", walletId);
        } else if (exchangeProxyId.equals("GDAX") || exchangeProxyId.equals("KUCOIN")) {
            exSpec.setExchangeSpecificParametersItem("passphrase", clientId);
        } else if (exchangeProxyId.equals("QUOINE")) {
            exSpec.setExchangeSpecificParametersItem("KEY_USER_ID", clientId);
        }
        exchangeBTC = ExchangeFactory.INSTANCE.createExchange(exSpec);
        try {
            // A failed remote init is only logged. The exchange is kept, and the account fetch
            // that follows decides whether logon succeeds.
            exchangeBTC.remoteInit();
        } catch (Exception exc) {
            Logger.error("Xchange remote init error", exc);
        }
    }

    /**
     * Builds an AccountModel from XChange account info. The name is the exchange user name unless
     * that is empty or the literal text null, in which case the exchange id is used. The positions
     * hold one entry per currency in each wallet, skipping balances where available or frozen is
     * null, or where both are zero. For example, available 0 with frozen 0.5 is kept, while 0 with
     * 0 is dropped. An IOException from the fetch goes to the caller, and a null AccountInfo gives
     * null.
     */
    final AccountModel getAccountInfo(String exchangeId) throws IOException {
        AccountModel accountModel = null;
        AccountInfo accountInfo = exchangeBTC.getPollingAccountService().getAccountInfo();

        if (accountInfo != null) {
            String accountName = !TextUtils.isEmpty(accountInfo.getUsername()) && !"null".equals(accountInfo.getUsername())
                    ? accountInfo.getUsername() : exchangeId;
            accountModel = new AccountModel(accountName, exchangeId);
            accountModel.setTradingFee(accountInfo.getTradingFee());
            List<PositionModel> positions = new ArrayList<>();
            for (Wallet wallet : accountInfo.getWallets().values()) {
                for (Map.Entry<Currency, Balance> balanceEntry : wallet.getBalances().entrySet()) {
                    PositionModel position = new PositionModel(balanceEntry.getKey().getCurrencyCode(), exchangeId);
                    Balance balance = balanceEntry.getValue();
                    // Both amounts are needed for the zero test below; without this check,
                    // compareTo would be called on null.
                    if (balance.getAvailable() == null || balance.getFrozen() == null)
                        continue;

                    if (!(balance.getAvailable().compareTo(BigDecimal.ZERO) == 0 &&
                            balance.getFrozen().compareTo(BigDecimal.ZERO) == 0)) {
                        position.setAvailableSize(balance.getAvailable());
                        position.setOrdersSize(balance.getFrozen());
                        // The total comes from Balance itself, not from adding available and
                        // frozen here.
                        position.setSize(balance.getTotal());
                        positions.add(position);
                    }
                }
            }

            accountModel.setPositions(positions);

        }
        return accountModel;
    }

    /**
     * Only BITMEX and DERIBIT have a position call; every other id gets null, which adaptPositions
     * turns into an empty list.
     */
    private List<LimitOrder> getOpenPositions(String exchangeId) throws IOException {
        switch (exchangeId) {
            case "BITMEX":
                return ((BitmexTradeService) exchangeBTC.getPollingTradeService()).getBitmexOpenPositions();
            case "DERIBIT":
                return ((DeribitTradeService) exchangeBTC.getPollingTradeService()).getDeribitOpenPositions();
            default:
                return null;
        }
    }

    /**
     * Only BITMEX and DERIBIT have a funding history call; every other id gets null, which
     * adaptFundings turns into an empty list.
     */
    private List<LimitOrder> getFundingsHistory(String exchangeId) throws IOException {
        switch (exchangeId) {
            case "BITMEX":
                return ((BitmexTradeService) exchangeBTC.getPollingTradeService()).getBitmexFundingHistory();
            case "DERIBIT":
                return ((DeribitTradeService) exchangeBTC.getPollingTradeService()).getDeribitFundingHistory();
            default:
                return null;
        }
    }

    /**
     * Maps each XChange order that stands for a position to a PositionModel2 keyed by exchange and
     * ticker, with the side coded by getSide. A null list gives an empty result.
     */
    private List<PositionModel2> adaptPositions(List<LimitOrder> orders, String exchange) {
        List<PositionModel2> positions = new ArrayList<>();
        if (orders != null) {
            for (LimitOrder xchangeOrder : orders) {
                String ticker = ExchangeCapabilities.toSymbol(xchangeOrder.getCurrencyPair());
                ExchangeInstrumentId instrument = new ExchangeInstrumentId(exchange, ticker);
                PositionModel2 order = new PositionModel2(instrument,
                        xchangeOrder.getId(),
                        xchangeOrder.getTimestamp(),
                        getSide(xchangeOrder.getType()),
                        xchangeOrder.getTradableAmount(),
                        xchangeOrder.getTotal(),
                        xchangeOrder.getLiquidPrice(),
                        xchangeOrder.getLimitPrice(),
                        xchangeOrder.getPositionType());

                positions.add(order);
            }
        }
        return positions;
    }

    /**
     * Maps each XChange order that stands for a funding entry to a FundingModel, in the same way
     * as adaptPositions but with fewer fields. A null list gives an empty result.
     */
    private List<FundingModel> adaptFundings(List<LimitOrder> orders, String exchange) {
        List<FundingModel> fundings = new ArrayList<>();
        if (orders != null) {
            for (LimitOrder xchangeOrder : orders) {
                String ticker = ExchangeCapabilities.toSymbol(xchangeOrder.getCurrencyPair());
                ExchangeInstrumentId instrument = new ExchangeInstrumentId(exchange, ticker);
                FundingModel order = new FundingModel(instrument,
                        xchangeOrder.getId(),
                        xchangeOrder.getTimestamp(),
                        xchangeOrder.getTradableAmount(),
                        getSide(xchangeOrder.getType()),
                        xchangeOrder.getLimitPrice(),
                        xchangeOrder.getTotal());

                fundings.add(order);
            }
        }
        return fundings;
    }

    /**
     * Fetches open orders, either all of them or for one pair, and turns each into an OrderModel.
     * Any request error is logged and gives an empty list. Afterwards, each distinct instrument
     * among the orders is requested once from InstrumentCache.
     */
    private List<OrderModel> getOpenOrders(String exchange, CurrencyPair currencyPair) {
        List<OrderModel> orders = new ArrayList<>();
        OpenOrders openOrders = null;
        try {
            if (currencyPair == null) {
                openOrders = exchangeBTC.getPollingTradeService().getOpenOrders();
            } else {
                PollingTradeService service = exchangeBTC.getPollingTradeService();
                DefaultOpenOrderParamCurrencyPair currencyPairParams = new DefaultOpenOrderParamCurrencyPair(currencyPair, null);
                // The pair-specific request needs the newer service interface, so this cast
                // assumes the exchange's service implements NewPollingTradeService.
                openOrders = ((NewPollingTradeService) service).getOpenOrders(currencyPairParams);
            }
        } catch (IOException exc) {
            Logger.error(exc.getMessage(), exc);
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }

        if (openOrders == null) return orders;
        List<LimitOrder> openOrdersList = openOrders.getOpenOrders();
        Set<ExchangeInstrumentId> instrumentIds = new HashSet<>();
        if (openOrdersList != null) {
            for (LimitOrder xchangeOrder : openOrdersList) {
                OrderModel order = new OrderModel();
                String ticker = ExchangeCapabilities.toSymbol(xchangeOrder.getCurrencyPair());
                order.instrumentId = new ExchangeInstrumentId(exchange, ticker);
                order.clientOrderId = xchangeOrder.getId();
                // A missing exchange timestamp falls back to the current time, so orderDate is
                // never null after this step.
                order.orderDate = xchangeOrder.getTimestamp() != null ? xchangeOrder.getTimestamp() : new Date();
                order.side = getSide(xchangeOrder.getType());

                // Order types outside these four leave orderType unset.
                if (xchangeOrder.getOrderType() == LimitOrder.OrderTypes.LIMIT)
                    order.orderType = OrderModel.OrderType.LIMIT;
                else if (xchangeOrder.getOrderType() == LimitOrder.OrderTypes.MARKET)
                    order.orderType = OrderModel.OrderType.MARKET;
                else if (xchangeOrder.getOrderType() == LimitOrder.OrderTypes.STOP_LIMIT)
                    order.orderType = OrderModel.OrderType.STOP_LIMIT;
                else if (xchangeOrder.getOrderType() == LimitOrder.OrderTypes.STOP_MARKET)
                    order.orderType = OrderModel.OrderType.STOP_MARKET;
                // Every fetched order is stored with state '0' and time in force '1', whatever the
                // exchange reports.
                order.state = '0';
                order.timeInForce = '1';
                order.size = xchangeOrder.getTradableAmount();
                // The remaining size starts at the full tradable amount; the trade bookkeeping in
                // sendClientTrade later subtracts fills from it.
                order.remainingSize = xchangeOrder.getTradableAmount();
                order.price = xchangeOrder.getLimitPrice();
                order.stopPrice = xchangeOrder.getStopPrice();
                orders.add(order);
                instrumentIds.add(order.instrumentId);
            }
        }

        // The HashSet means each instrument is requested once per fetch, even when it has many
        // orders.
        for (ExchangeInstrumentId instrumentId : instrumentIds)
            InstrumentCache.instance().request(instrumentId);

        return orders;
    }

    /**
     * Chooses the parameters for the trade history request: default parameters when the pair is
     * null and pair parameters otherwise, then replaced for the ids listed in the switch. The EXMO
     * case covers every EXMO pair with a limit of 500. Request errors are logged and give an empty
     * list through adaptXchangeUserTrades.
     */
    private List<ExecutionModel> getTradesHistory(CurrencyPair currencyPair) {
        PollingTradeService service = exchangeBTC.getPollingTradeService();
        TradeHistoryParams historyParams;
        if (currencyPair == null)
            historyParams = service.createTradeHistoryParams();
        else
            historyParams = new DefaultTradeHistoryParamCurrencyPair(currencyPair);
        List<ExecutionModel> executions = new ArrayList<>();

        switch (exchangeProxyId) {
            case "BITSTAMP":
                // The pair passed here may be null when the method is called with no pair; the
                // same holds for the other pair-based parameters in this switch.
                historyParams = new BitstampTradeHistoryParams(currencyPair, 100);
                break;
            case "CEXIO":
                historyParams = new DefaultTradeHistoryParamCurrencyPair(currencyPair);
                break;
            case "EXMO":
                // The pair list is only fetched while exmoPairs is null. A failed fetch returns
                // the empty list at once, without requesting history.
                if (exmoPairs == null) {
                    try {
                        exmoPairs = ((ExmoMarketDataService) exchangeBTC.getPollingMarketDataService()).getExmoCurrencyPairs();
                    } catch (Exception e) {
                        Logger.error("Error while getting EXMO trade history", e);
                        return executions;
                    }
                }
                ExmoTradeHistoryParams exmoTradeHistoryParams = new ExmoTradeHistoryParams();
                exmoTradeHistoryParams.setPairs(exmoPairs);
                exmoTradeHistoryParams.setLimit(500);
                historyParams = exmoTradeHistoryParams;
                break;
            case "BITMARKET":
                historyParams = new BitMarketHistoryParams(currencyPair, 0L, 1000);
                break;
            case "KUCOIN":
                historyParams = new KucoinTradeHistoryParamsV2(1, 100, currencyPair);
                break;
            case "MERCADO BITCOIN":
                historyParams = new MercadoBitcoinTradeService.MercadoTradeHistoryParams(currencyPair);
                break;
            case "GEMINI":
                historyParams = new GeminiTradeHistoryParams(currencyPair);
                break;
            case "THEROCK":
                historyParams = new DefaultTradeHistoryParamCurrencyPair(currencyPair);
                break;
        }

        UserTrades tradeHisory = null;
        try {
            tradeHisory = service.getTradeHistory(historyParams);
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        return adaptXchangeUserTrades(exchangeProxyId, tradeHisory);
    }

    /**
     * Turns XChange user trades into ExecutionModel rows. Price and size are converted to double,
     * and the fee currency is set only when the trade has one. Each distinct instrument is then
     * requested once from InstrumentCache; a null input gives an empty list.
     */
    private List<ExecutionModel> adaptXchangeUserTrades(String exchange, UserTrades trades) {
        List<ExecutionModel> executions = new ArrayList<>();
        if (trades == null) return executions;
        List<UserTrade> userTrades = trades.getUserTrades();
        Set<ExchangeInstrumentId> instrumentIds = new HashSet<>();
        if (userTrades != null) {
            for (UserTrade trade : userTrades) {
                ExecutionModel execution = new ExecutionModel();
                String ticker = ExchangeCapabilities.toSymbol(trade.getCurrencyPair());
                execution.ticker = ticker;
                execution.exchange = exchange;
                execution.clientOrderId = trade.getOrderId();
                execution.executionDate = trade.getTimestamp();
                execution.side = getSide(trade.getType());
                execution.price = trade.getPrice().doubleValue();
                execution.size = trade.getTradableAmount().doubleValue();
                execution.executionId = trade.getId();
                execution.feeAmount = trade.getFeeAmount();
                if (trade.getFeeCurrency() != null) {
                    execution.feeCurrency = trade.getFeeCurrency().getCurrencyCode();
                }
                executions.add(execution);
                instrumentIds.add(new ExchangeInstrumentId(exchange, ticker));
            }
        }

        for (ExchangeInstrumentId instrumentId : instrumentIds)
            InstrumentCache.instance().request(instrumentId);

        return executions;
    }

    /**
     * Side code used throughout this class: BID gives '1', and any other value, null included,
     * gives '2'.
     */
    private char getSide(Order.OrderType side) {
        if (side == Order.OrderType.BID) {
            return '1';
        }
        return '2';
    }

    /**
     * Stops everything for this account. The refresh is cancelled, removed is set so any task
     * still running stops posting, and the scheduled and work executors are shut down with
     * interruption. The orders executor only gets shutdown, so order sends and cancels that are
     * already queued still run.
     */
    @Override
    public void logout() {
        if (this.btcFuture != null) this.btcFuture.cancel(true);
        removed.set(true);
        scheduledExecutor.shutdownNow();
        workExecutor.shutdownNow();
        ordersExecutor.shutdown();
    }

    /**
     * True only for this proxy's own id; exchangeId must not be null, since equals is called on
     * it.
     */
    @Override
    public boolean isAccountProvider(String exchangeId) {
        return exchangeId.equals(this.exchangeProxyId);
    }

    @Override
    public boolean isTradingProvider(String exchangeId) {
        return exchangeId.equals(this.exchangeProxyId);
    }

    @Override
    public boolean isTradingHistoryProvider(String exchangeId) {
        return exchangeId.equals(this.exchangeProxyId);
    }

    /**
     * Queues the order on ordersExecutor. The price is rounded half-even to the instrument's price
     * precision and the size to 8 decimals, and trailing zeros are then stripped. For example, a
     * price of 10.125 at precision 2 becomes 10.12, and a size of 2.50000000 becomes 2.5. The
     * exchange-specific method used is chosen by the model's exchange, not by this proxy's id. A
     * null id back from it counts as a rejection; a non-null id is stored in the model, which is
     * then saved.
     */
    @Override
    public void sendOrder(OrderModel model) {
        ordersExecutor.execute(() -> {
            PollingTradeService service = exchangeBTC.getPollingTradeService();
            InstrumentModel instrumentModel = InstrumentCache.instance().find(model.getExchange(), model.getSymbol());
            // Side '1' is sent as a bid and every other value as an ask, matching getSide.
            Order.OrderType orderType = model.side == '1' ? Order.OrderType.BID : Order.OrderType.ASK;

            // Without instrument metadata there is no price precision or pair name, so the order
            // is rejected as not supported.
            if (instrumentModel != null) {
                try {
                    BigDecimal price = model.price.setScale(instrumentModel.getPxPrecision(), RoundingMode.HALF_EVEN).stripTrailingZeros();
                    BigDecimal size = model.size.setScale(8, RoundingMode.HALF_EVEN).stripTrailingZeros();

                    Logger.info(String.format("sending order %s, %s, %s, %s, %s", exchangeProxyId, orderType, size, instrumentModel.getName(), price.toPlainString()));

                    // The pair comes from the instrument's name, so that name must be in a form
                    // the CurrencyPair constructor accepts.
                    CurrencyPair currencyPair = new CurrencyPair(instrumentModel.getName());
                    LimitOrder orderExchange = new LimitOrder(
                            orderType,
                            size,
                            currencyPair,
                            model.clientOrderId,
                            new Date(),
                            price
                    );

                    if ("LYKKE".equals(model.getExchange())) {
                        model.clientOrderId = sendLykkeOrder(service, orderExchange, model);
                    } else if ("BINANCE".equals(model.getExchange())) {
                        model.clientOrderId = sendBinanceOrder(service, orderExchange, model);
                    } else if ("BITFINEX".equals(model.getExchange())) {
                        model.clientOrderId = sendBitfinexOrder(service, orderExchange, model);
                    } else if ("BITMEX".equals(model.getExchange())) {
                        model.clientOrderId = sendBitmexOrder(service, orderExchange, model);
                    } else if ("BITSANE".equals(model.getExchange())) {
                        model.clientOrderId = sendBitsaneOrder(service, orderExchange, model);
                    } else if ("BITTREX".equals(model.getExchange())) {
                        model.clientOrderId = sendBittrexOrder(service, orderExchange, model);
                    } else if ("CRYPTONIT".equals(model.getExchange())) {
                        model.clientOrderId = sendCryptonitOrder(service, orderExchange, model);
                    } else if ("DERIBIT".equals(model.getExchange())) {
                        model.clientOrderId = sendDeribitOrder(service, orderExchange, model);
                    } else if ("GDAX".equals(model.getExchange())) {
                        model.clientOrderId = sendGdaxOrder(service, orderExchange, model);
                    } else if ("QUOINE".equals(model.getExchange())) {
                        model.clientOrderId = sendQuoineOrder(service, orderExchange, model);
                    } else if ("HITBTC".equals(model.getExchange())) {
                        model.clientOrderId = sendHitbtcOrder(service, orderExchange, model);
                    } else if ("HUOBI".equals(model.getExchange())) {
                        model.clientOrderId = sendHuobiOrder(service, orderExchange, model);
                    } else if ("KRAKEN".equals(model.getExchange())) {
                        model.clientOrderId = sendKrakenOrder(service, orderExchange, model);
                    } else if ("KUCOIN".equals(model.getExchange())) {
                        model.clientOrderId = sendKucoinOrder(service, orderExchange, model);
                    } else if ("POLONIEX".equals(model.getExchange())) {
                        model.clientOrderId = sendPoloniexOrder(service, orderExchange, model);
                    } else {
                        model.clientOrderId = placeLimitOrder(service, orderExchange);
                    }
                    Logger.info(exchangeProxyId + " accepted order " + model.clientOrderId);

                    if (model.clientOrderId == null) {
                        LachesisAndroidApplication.getBus().post(new OrderEvent(OrderEventType.REJECTED));

                        Notifier.instance().show(R.string.order_rejected);
                    } else {
                        LachesisAndroidApplication.getBus().post(new OrderEvent(OrderEventType.ACCCEPTED, model.clientOrderId));

                        Notifier.instance().show(R.string.order_accepted);
                        Analytics.trackEvent("order", "open", instrumentModel.getId().toString());

                        // The open orders are fetched again on this orders thread, before the
                        // model is saved to the store.
                        this.requestOpenOrders();

                        AccountRepository.get().store.saveOrder(model);
                    }
                } catch (Exception exc) {
                    LachesisAndroidApplication.getBus().post(new OrderEvent(OrderEventType.REJECTED));
                    String error = handleException(exc, ExchangeErrorType.REJECTED, true);
                    Logger.error(error, exc);
                }
            } else {
                LachesisAndroidApplication.getBus().post(new OrderEvent(OrderEventType.REJECTED));
                Notifier.instance().show(R.string.order_not_supported);
            }
        });
    }

    /**
     * Used for exchanges without a specific method: a plain limit order through the common service
     * interface.
     */
    public String placeLimitOrder(PollingTradeService service, LimitOrder orderExchange) throws IOException {
        return service.placeLimitOrder(orderExchange);
    }

    /**
     * Uses extendedData only when it is a String, otherwise null, and maps extendedType to a
     * BinanceOrderType.
     */
    public String sendBinanceOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        String extendedData = null;
        if (model.extendedData instanceof String) extendedData = (String) model.extendedData;
        BinanceOrderType binanceOrderType = BinanceOrderType.getOrderType(model.extendedType);
        return ((BinanceTradeService) service).placeBinanceOrder(orderExchange, binanceOrderType, null, model.stopPrice, extendedData);
    }

    /**
     * Needs BitfinexExtendedData; anything else returns null, which sendOrder treats as a
     * rejection. The numeric id returned by the exchange is turned into a String.
     */
    public String sendBitfinexOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        if (model.extendedData instanceof BitfinexExtendedData) {
            BitfinexExtendedData extendedData = (BitfinexExtendedData) model.extendedData;
            BitfinexOrderParams bitfinexOrderParams = new BitfinexOrderParams(
                    extendedData.limitPrice,
                    model.stopPrice,
                    extendedData.hidden,
                    extendedData.postOnly,
                    false);
            return String.valueOf(((BitfinexTradeService) service).placeBitfinexOrder(orderExchange, bitfinexOrderParams).getId());
        } else
            return null;
    }

    /**
     * Needs BitmexExtendedData and returns null without it. The remaining order settings come from
     * that data, and the order type comes from extendedType.
     */
    public String sendBitmexOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        BitmexExtendedData extendedData = null;
        if (model.extendedData instanceof BitmexExtendedData) extendedData = (BitmexExtendedData) model.extendedData;
        if (extendedData == null) return null;
        BitmexOrderType bitmexOrderType = BitmexOrderType.getOrderType(model.extendedType);
        BitmexOrderParams bitmexOrderParams = new BitmexOrderParams(extendedData.symbol,
                extendedData.timeInForce,
                extendedData.displayQty,
                extendedData.pegOffsetValue,
                extendedData.pegPriceType,
                extendedData.execInst,
                extendedData.reduceOnly,
                extendedData.postOnly,
                extendedData.clOrdId,
                "Sent via ExampleApp");
        return ((BitmexTradeService) service).placeBitmexOrder(orderExchange, bitmexOrderType, model.stopPrice, bitmexOrderParams);
    }

    /**
     * Uses extendedData only when it is a Boolean, otherwise null, next to a type mapped from
     * extendedType.
     */
    public String sendBitsaneOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        Boolean extendedData = null;
        if (model.extendedData instanceof Boolean) extendedData = (Boolean) model.extendedData;
        BitsaneOrderType orderType = BitsaneOrderType.getOrderType(model.extendedType);
        return ((BitsaneTradeService) service).placeBitsaneOrder(orderExchange, orderType, extendedData);
    }

    /**
     * Places a plain limit order; the model's extra fields are not used.
     */
    public String sendBittrexOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        return service.placeLimitOrder(orderExchange);
    }

    /**
     * Only the order type, mapped from extendedType, is added to the limit order.
     */
    public String sendCryptonitOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        CryptonitOrderType cryptonitOrderType = CryptonitOrderType.getOrderType(model.extendedType);
        return ((CryptonitTradeService) service).placeCryptonitOrder(orderExchange, cryptonitOrderType);
    }

    /**
     * Needs DeribitExtendedData and returns null without it. The maximum shown amount is only set
     * when useMaxShow is true, and falls back to zero when no amount is given. Market orders are
     * sent without an expiry.
     */
    public String sendDeribitOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        if (model.extendedData instanceof DeribitExtendedData) {
            DeribitExtendedData extendedData = (DeribitExtendedData) model.extendedData;
            BigDecimal maxShowAmount = null;
            if (extendedData.useMaxShow != null && extendedData.useMaxShow) {
                maxShowAmount = extendedData.maxShowAmount != null ? extendedData.maxShowAmount : BigDecimal.ZERO;
            }
            DeribitOrderType orderType = DeribitOrderType.Companion.getOrderType(model.extendedType);
            DeribitOrderExpire orderExpire = orderType == DeribitOrderType.market ? null : extendedData.expire;
            DeribitAdvType advType = extendedData.advType;
            DeribitOrderParams orderParams = new DeribitOrderParams(orderExpire, extendedData.amount, model.stopPrice, null,
                    extendedData.postOnly, maxShowAmount, null, advType);
            return ((DeribitTradeService) service).placeDeribitOrder(orderExchange, orderType, orderParams);
        } else
            return null;
    }

    /**
     * Reads expire and postOnly from extendedData when it is a Map. The expiry also picks the
     * cancel-after unit: GTH gives hour, GTM gives min, GTD gives day, and any other expiry gives
     * none. postOnly goes through Boolean.valueOf, so only the text true, in any case, turns it
     * on, and a missing value leaves it null.
     */
    public String sendGdaxOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        Map<String, String> extendedData = null;
        if (model.extendedData instanceof Map) extendedData = (Map<String, String>) model.extendedData;

        String expire = extendedData != null ? extendedData.get("expire") : null;
        String postOnly = extendedData != null ? extendedData.get("postOnly") : null;

        GDAXOrderExpire orderExpire = GDAXOrderExpire.getOrderExpire(expire);
        GDAXCancelAfter gdaxCancelAfter = null;
        switch (orderExpire) {
            case GTH:
                gdaxCancelAfter = GDAXCancelAfter.hour;
                break;
            case GTM:
                gdaxCancelAfter = GDAXCancelAfter.min;
                break;
            case GTD:
                gdaxCancelAfter = GDAXCancelAfter.day;
                break;
        }
        GDAXOrderType orderType = GDAXOrderType.getOrderType(model.extendedType);
        Boolean isPostOnly = postOnly != null ? Boolean.valueOf(postOnly) : null;
        return ((GDAXTradeService) service).palceGDAXOrder(orderExchange, orderType, model.stopPrice, orderExpire, isPostOnly, gdaxCancelAfter);
    }

    /**
     * Only the order type, mapped from extendedType, is added to the limit order.
     */
    public String sendLykkeOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        LykkeOrderType orderType = LykkeOrderType.getOrderType(model.extendedType);
        return ((LykkeTradeService) service).placeLykkeOrder(orderExchange, orderType);
    }

    /**
     * Uses extendedData only when it is an Integer, otherwise null, together with the order type
     * from extendedType and the order mode from extendedDirection.
     */
    public String sendQuoineOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        Integer extendedData = null;
        if (model.extendedData instanceof Integer) extendedData = (Integer) model.extendedData;
        QuoineOrderType orderType = QuoineOrderType.getOrderType(model.extendedType);
        QuoineOrderMode intention = QuoineOrderMode.getOrderDirection(model.extendedDirection);
        return ((QuoineTradeService) service).placeQuoineOrder(orderExchange, orderType, extendedData, intention);
    }

    /**
     * Uses extendedData only when it is a String, otherwise null, together with the order type
     * from extendedType and the stop price.
     */
    public String sendHitbtcOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        String extendedData = null;
        if (model.extendedData instanceof String) extendedData = (String) model.extendedData;
        HitbtcOrderType orderType = HitbtcOrderType.getOrderType(model.extendedType);
        return ((HitbtcTradeService) service).placeHitbtcOrder(orderExchange, orderType, model.stopPrice, extendedData);
    }

    /**
     * Needs extendedData as a String, which selects the order market; without it the method
     * returns null. The order type comes from extendedType and the stop price from the model.
     */
    public String sendHuobiOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        if (model.extendedData instanceof String) {
            HuobiOrderMarket orderMarket = HuobiOrderMarket.getOrderMarket((String) model.extendedData);
            HuobiOrderType orderType = HuobiOrderType.getOrderType(model.extendedType);
            HuobiOrderParams orderParams = new HuobiOrderParams(orderType, orderMarket, model.stopPrice);
            return ((HuobiTradeService) service).placeHuobiOrder(orderExchange, orderParams);
        } else
            return null;
    }

    /**
     * Reads expire and leverage from extendedData when it is a Map, and passes null for either one
     * otherwise.
     */
    public String sendKrakenOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        KrakenOrderType orderType = KrakenOrderType.getOrderType(model.extendedType);
        Map<String, String> extendedData = null;
        if (model.extendedData instanceof Map) extendedData = (Map<String, String>) model.extendedData;
        return ((KrakenTradeService) service).placeKrakenOrder(
                orderExchange,
                orderType,
                extendedData != null ? extendedData.get("expire") : null,
                extendedData != null ? extendedData.get("leverage") : null);
    }

    /**
     * Needs KucoinExtendedData and returns null without it. The client id is the order's id, or a
     * random UUID when the order has none. A missing stop type or self-trade type is sent as an
     * empty string. The iceberg flag is set exactly when a visible size is given.
     */
    public String sendKucoinOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        if (model.extendedData instanceof KucoinExtendedData) {
            KucoinExtendedData extendedData = (KucoinExtendedData) model.extendedData;
            BigDecimal visibleSize = extendedData.visibleSize;
            KucoinOrderType orderType = KucoinOrderType.Companion.getOrderType(model.extendedType);
            String stopType = extendedData.stopType != null ? extendedData.stopType.name() : "";
            String stpType = extendedData.stpType != null ? extendedData.stpType.name() : "";

            NewOrderParams params = new NewOrderParams(
                    orderExchange.getId() != null ? orderExchange.getId() : UUID.randomUUID().toString(),
                    KucoinAdaptersV2Kt.toKucoinOrderSide(orderExchange.getType()),
                    KucoinAdaptersV2Kt.toKucoinSymbol(orderExchange.getCurrencyPair()),
                    orderType.getRequestName(),
                    "",
                    stopType,
                    model.stopPrice,
                    stpType,
                    orderExchange.getLimitPrice(),
                    orderExchange.getTradableAmount(),
                    extendedData.expire,
                    null,
                    extendedData.hidden,
                    extendedData.postOnly,
                    visibleSize != null ? true : false,
                    visibleSize
            );

            return ((KucoinTradeServiceV2) service).placeKucoinOrder(params);
        } else
            return null;
    }

    /**
     * Takes the expiry from extendedData when it is a String. The order closes a position unless
     * extendedType equals the first entry of the trading_increase_decrease_type array, so an
     * extendedType that matches no entry closes as well.
     */
    public String sendPoloniexOrder(PollingTradeService service, LimitOrder orderExchange, OrderModel model) throws IOException {
        String extendedData = null;
        if (model.extendedData instanceof String) extendedData = (String) model.extendedData;
        PoloniexOrderExpire orderExpire = PoloniexOrderExpire.getOrderExpire(extendedData);
        String[] types = LachesisAndroidApplication.getContext().getResources().getStringArray(R.array.trading_increase_decrease_type);
        boolean closePosition = !model.extendedType.equals(types[0]);
        return ((PoloniexTradeService) service).placePoloniexOrder(orderExchange, orderExpire, model.stopPrice, closePosition);
    }

    /**
     * Runs on the io scheduler and gives false when there is no exchange. The key from
     * PositionKeyResolver picks the close call; any key other than BITMEX or DERIBIT leaves the
     * result false.
     */
    @Override
    public Observable<Boolean> cancelPosition(PositionModel2 position, BigDecimal size) {
        return Observable.fromCallable(() -> {
            if (exchangeBTC == null) return false;

            boolean isCanceled = false;
            switch (PositionKeyResolver.resolve(position)) {
                case "BITMEX":
                    isCanceled = ((BitmexTradeService) exchangeBTC.getPollingTradeService()).closeBitmexPosition(position.instrumentId, size);
                    break;
                case "DERIBIT":
                    CurrencyPair currencyPair = new CurrencyPair(position.instrumentId);
                    // Closing a DERIBIT position sends the opposite side: a position with side '1'
                    // is closed with an ask, and any other side with a bid.
                    Order.OrderType cancelPositionType = '1' == position.side ? Order.OrderType.ASK : Order.OrderType.BID;
                    isCanceled = ((DeribitTradeService) exchangeBTC.getPollingTradeService()).closeDeribitPosition(cancelPositionType, position.size, currencyPair, size);
            }
            return isCanceled;
        }).subscribeOn(SchedulerProvider.io());
    }

    /**
     * Queues the cancel on ordersExecutor, so it runs after any order sends that are already
     * waiting. The identifiers sent depend on the exchange, and only a confirmed cancel changes
     * local state. Failures are shown through handleException with the cancel wording.
     */
    @Override
    public void cancelOrder(OrderModel model) {
        ordersExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (exchangeBTC == null) return;
                final PollingTradeService service = exchangeBTC.getPollingTradeService();
                try {
                    boolean isCanceled = false;
                    if (model.getExchange().equals("MERCADO BITCOIN")) {
                        // MERCADO BITCOIN needs the symbol's two three-letter halves swapped and
                        // joined to the id. For example, symbol AAABBB with id 7 gives BBBAAA:7,
                        // so the symbol must be at least six characters long.
                        isCanceled = service.cancelOrder(model.getSymbol().substring(3, 6) + model.getSymbol().substring(0, 3) + ":" + model.clientOrderId);
                    } else if (model.getExchange().equals("BINANCE") || model.getExchange().equals("BL3P")) {
                        isCanceled = ((NewPollingTradeService) exchangeBTC.getPollingTradeService()).cancelOrder(new DefaultCancelOrderParamBySymbol(model.getSymbol(), model.clientOrderId));
                    } else if (model.getExchange().equals("INDODAX")) {
                        // INDODAX cancels by instrument name and side, so the instrument must be
                        // in InstrumentCache; the side is sent as its character code, such as 1.
                        Instrument instrument = InstrumentCache.instance().findByInstrument(model.instrumentId);
                        isCanceled = ((NewPollingTradeService) exchangeBTC.getPollingTradeService()).cancelOrder(new DefaultCancelOrderParamBySide(instrument.getName(), model.clientOrderId, String.valueOf(model.side)));
                    } else {
                        isCanceled = service.cancelOrder(model.clientOrderId);
                    }

                    if (isCanceled) {
                        Logger.info(exchangeProxyId + " cancelled order " + model.clientOrderId);

                        // State '4' is set on the model before it is removed from the repository
                        // store and before OrderStore gets the update; after that the order is
                        // removed from the shared OrderStore instance.
                        model.state = '4';
                        AccountRepository.get().store.deleteOrder(model.clientOrderId);
                        OrderStore.forExchange(exchangeProxyId).update(model);
                        Analytics.trackEvent("order", "cancel", new ExchangeInstrumentId(model.getExchange(), model.getSymbol()).toString());

                        OrderStore.instance().remove(model.clientOrderId);
                    } else {
                        Logger.warn(exchangeProxyId + " didn`t cancel order " + model.clientOrderId);
                    }
                } catch (Exception e) {
                    String error = handleException(e, ExchangeErrorType.CANCEL, true);
                    Logger.error(error, e);
                }
            }
        });
    }

    @Override
    public Boolean hasAllOrdersSupport() {
        if (!ExchangeCapabilities.supportsAllOrders(exchangeProxyId)) {
            ExchangeCapabilities.markOrdersSupported();
            return true;
        }
        return false;
    }

    /**
     * True only when the exchange has neither the all-trades capability nor a trade limit.
     */
    @Override
    public Boolean hasAllTradesSupport() {
        if (!ExchangeCapabilities.supportsAllTrades(exchangeProxyId) &&
                !ExchangeCapabilities.hasTradeLimit(exchangeProxyId)) {
            return true;
        }
        return false;
    }

    /**
     * Defers to the positions flag that ExchangeCapabilities keeps for this id.
     */
    @Override
    public Boolean hasAllPositionsSupport() {
        return ExchangeCapabilities.supportsPositions(exchangeProxyId);
    }

    /**
     * Turns an exception into a short message and, when notify is true, shows a notification built
     * from it. Bitstamp errors use their own error message, and known codes or texts from Deribit,
     * Binance, Bitmex, Tradesatoshi and Kraken map to string resources. An HTTP status cause uses
     * its response body, and anything else uses the exception message. For those last two cases,
     * text over 50 characters is cut to its first 49 followed by two dots, so a 60-character
     * message becomes 51 characters.
     */
    final String handleException(Throwable exc, ExchangeErrorType errorType, boolean notify) {
        // A null message becomes an empty string, so the length check in the final branch always
        // has text to work on.
        String errorMessage = exc.getMessage() != null ? exc.getMessage() : "";
        Context context = LachesisAndroidApplication.getContext();
        if (exc instanceof BitstampException) {
            BitstampException bitstampException = (BitstampException) exc;
            errorMessage = bitstampException.getErrorMessage();
        } else if (exc instanceof DeribitException && ((DeribitException) exc).getCode() == 10000) {
            errorMessage = context.getString(R.string.error_sign_in);
        } else if (exc instanceof BinanceException && ((BinanceException) exc).getCode() == -1003 ||
                exc instanceof BitmexException && exc.getMessage().contains("Rate limit exceeded") ||
                exc instanceof TradesatoshiException && exc.getMessage().contains("timeout")) {
            errorMessage = context.getString(R.string.error_rate_limit);
        } else if (exc instanceof BinanceException && ((BinanceException) exc).getCode() == -1021) {
            BinanceException binanceException = (BinanceException) exc;
            // Binance errors with this code choose between the nonce text and the timestamp text
            // depending on whether the message mentions recvWindow.
            if (binanceException.getMsg() != null && binanceException.getMsg().contains("recvWindow"))
                errorMessage = context.getString(R.string.error_nonce);
            else
                errorMessage = context.getString(R.string.error_timestamp);
        } else if (exc instanceof KrakenException && exc.getMessage().contains("volume")) {
            errorMessage = context.getString(R.string.error_minimum_amount);
        } else if (exc.getCause() != null && exc.getCause() instanceof HttpStatusIOException) {
            String httpBody = ((HttpStatusIOException) exc.getCause()).getHttpBody();
            Logger.debug("Get account problem : " + httpBody);
            if (httpBody != null)
                errorMessage = httpBody.length() > 50 ? httpBody.substring(0, 49) + ".." : httpBody;
        } else {
            if (errorMessage.length() > 50) {
                errorMessage = errorMessage.substring(0, 49) + "..";
            }
        }

        // the formatted text is only shown to the user, the raw message is returned
        String notification;
        // The error type only picks the wrapper text, and EXCHANGE also names this proxy's id. Any
        // other type shows the bare message.
        switch (errorType) {
            case REJECTED:
                notification = context.getString(R.string.order_rejected_format, errorMessage);
                break;
            case CANCEL:
                notification = context.getString(R.string.order_cancel_rejected_format, errorMessage);
                break;
            case EXCHANGE:
                notification = context.getString(R.string.exchange_update_error, exchangeProxyId, errorMessage);
                break;
            default:
                notification = errorMessage;
                break;
        }

        if (notify) {
            Notifier.instance().show(notification);
        }

        return errorMessage;
    }

    /**
     * This proxy never provides instrument search.
     */
    @Override
    public boolean isInstrumentSearchProvider() {
        return false;
    }

    /**
     * This proxy never provides market data, whatever exchange is asked about.
     */
    @Override
    public boolean isMarketDataProvider(String exchange) {
        return false;
    }
}
