/*
 * Creates exchange proxies by reflection from fixed class names and caches the latest proxy for
 * each exchange name in a concurrent map that getExchangeProxy reads. Loading the class runs a
 * static initializer that asks the crypto proxy class for its exchange list and keeps it in
 * EXCHANGES_TO_ADD_ACCOUNTS. A trades and order book provider is created lazily and then shared.
 * The server init params wait in a static field until they are set.
 */
package com.zalveria.android.exchange;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AccountItem;
import unnamed.LachesisServerInitParams;
import unnamed.Logger;
import unnamed.TradesOrderbookProvider;

public class ExchangeProxyFactory {
    /**
     * Failed creates never store anything, and a later successful create for the same exchange
     * replaces the entry.
     */
    public static Map<String, ExchangeProxy> PROXY_ID_TO_EXCHANGE_PROXY = new ConcurrentHashMap<>();

    public static final String ExchangeProxyBTC = "com.zalveria.android.xchange.ExchangeProxyBTC";
    public static final String TradesOrderbookProviderBTC = "dvm";
    public static final String ZalveriaWebsocketService = "com.zalveria.android.websocket.ZalveriaWebsocketService";

    private static TradesOrderbookProvider cryptoTradesOrderbookProvider;
    private static LachesisServerInitParams lachesisServerInitParams;

    public static final List<AccountItem> EXCHANGES_TO_ADD_ACCOUNTS = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private static void getExchangesToAddAccounts(String className) {
        try {
            Logger.debug("getExchangesToAddAccounts  " + className);
            Class exchangeProxyClass = Class.forName(className);
            Method getExchangesListMethod = exchangeProxyClass.getMethod("getExchangesList");
            Collection<AccountItem> result = (Collection<AccountItem>) getExchangesListMethod.invoke(void.class);
            Logger.debug("invoke  " + result.size());
            EXCHANGES_TO_ADD_ACCOUNTS.addAll(result);
        } catch (Exception e) {
            return;
        }
    }

    public static void setLachesisServerInitParams(final String serverUrl) {
        lachesisServerInitParams = new LachesisServerInitParams(
                serverUrl, serverUrl, "", serverUrl);
    }

    public static LachesisServerInitParams getLachesisServerInitParams() {
        return lachesisServerInitParams;
    }

    public static ExchangeProxy createExchangeProxy(String exchange, String apikey, String apisecret, String passphrase,
                                                    String password) {
        // The TT_ATM proxy is reused from the cache when present, so later credentials are not
        // passed to it; every other exchange gets a fresh instance of the class named by
        // ExchangeProxyBTC on each call.
        if ("TT_ATM".equals(exchange)) {
            String className = ZalveriaWebsocketService;

            ExchangeProxy exchangeProxy = getExchangeProxy(exchange);
            if (exchangeProxy == null) {
                exchangeProxy = createExchangeExchangeProxyInstance(className, exchange, apikey, apisecret, passphrase, password);
            }
            // ConcurrentHashMap rejects null values, so a failed create returns null to the caller
            // without touching the cache.
            if (exchangeProxy != null) {
                PROXY_ID_TO_EXCHANGE_PROXY.put(exchange, exchangeProxy);
            }
            return exchangeProxy;
        } else {
            //check cryptocurrency exchanges
            String className = ExchangeProxyBTC;
            ExchangeProxy exchangeProxy = createExchangeExchangeProxyInstance(className, exchange, apikey, apisecret, passphrase, password);
            if (exchangeProxy != null) {
                PROXY_ID_TO_EXCHANGE_PROXY.put(exchange, exchangeProxy);
            }
            return exchangeProxy;
        }
    }


    private static ExchangeProxy createExchangeExchangeProxyInstance(String className, String exchange, String apikey,
                                                                     String apisecret, String passphrase, String password) {
        try {
            Class exchangeProxyClass = Class.forName(className);
            Constructor constructor = exchangeProxyClass.getConstructor(String.class,
                    String.class, String.class, String.class, String.class);
            // Needs a public constructor taking exactly five Strings, in the order exchange,
            // apikey, apisecret, passphrase, password; each caught reflective failure is logged
            // and yields null.
            return (ExchangeProxy) constructor.newInstance(exchange, apikey, apisecret, passphrase, password);
        } catch (NoSuchMethodException e) {
            Logger.logException(e);
        } catch (ClassNotFoundException e) {
            Logger.logException(e);
        } catch (InvocationTargetException e) {
            Logger.logException(e);
        } catch (InstantiationException e) {
            Logger.logException(e);
        } catch (IllegalAccessException e) {
            Logger.logException(e);
        }
        return null;
    }

    public static ExchangeProxy getExchangeProxy(String exchange) {
        return PROXY_ID_TO_EXCHANGE_PROXY.get(exchange);
    }

    public static TradesOrderbookProvider getTradesOrderbookProvider(String exchange) {
        // The exchange argument is unused: one provider serves all exchanges. After a failed
        // creation the field stays null, so the next call tries again.
        if (cryptoTradesOrderbookProvider != null) {
            return cryptoTradesOrderbookProvider;
        }
        try {
            Class exchangeProxyClass = Class.forName(TradesOrderbookProviderBTC);
            Constructor constructor = exchangeProxyClass.getConstructor();
            cryptoTradesOrderbookProvider = (TradesOrderbookProvider) constructor.newInstance();
        } catch (Exception e) {
            Logger.logException(e);
        }
        return cryptoTradesOrderbookProvider;
    }

    static {
        // Static initializers run in text order, so the list field above is already set here; if
        // this block came first, addAll would hit a null list and the catch would hide it.
        getExchangesToAddAccounts(ExchangeProxyBTC);
    }
}
