/*
 * Connects to a market-data server over a websocket and exchanges JSON events with it, serving as
 * the app's exchange data source. initExchangeModel builds an HTTP client and calls
 * connectionAttempt, and connect opens the socket. On open, sendClientInfo sends client info and
 * then an exchange request; only when both replies arrive is the socket stored in the webSocket
 * field and logon reported. Outgoing events run on one single-thread executor, and requests that
 * expect a reply get a unique response id and a listener that onMessageEvent looks up when the
 * reply arrives. Bars, OHLCV and bid/ask subscriptions are reference-counted per key, so only the
 * first subscriber sends a subscribe message and only the last sends an unsubscribe.
 */
package com.zalveria.android.websocket;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.elrozo.lachesis.common.model.GraphDataDescription;
import com.elrozo.lachesis.common.model.Pair;
import com.elrozo.lachesis.common.model.protocol.AccountPositions;
import com.elrozo.lachesis.common.model.protocol.BarsEvent;
import com.elrozo.lachesis.common.model.protocol.BarsRequest;
import com.elrozo.lachesis.common.model.protocol.BarsResponse;
import com.elrozo.lachesis.common.model.protocol.BidAskUpdateEvent;
import com.elrozo.lachesis.common.model.protocol.BooleanEvent;
import com.elrozo.lachesis.common.model.protocol.ClientInfoModel;
import com.elrozo.lachesis.common.model.protocol.ClientTradeModelEvent;
import com.elrozo.lachesis.common.model.protocol.CurrencyRequest;
import com.elrozo.lachesis.common.model.protocol.CurrencyResponse;
import com.elrozo.lachesis.common.model.protocol.ExchangeRequest;
import com.elrozo.lachesis.common.model.protocol.InstrumentSearchRequest;
import com.elrozo.lachesis.common.model.protocol.InstrumentSnapshotRequest;
import com.elrozo.lachesis.common.model.protocol.InstrumentSnapshotResponse;
import com.elrozo.lachesis.common.model.protocol.InstrumentUpdateEvent;
import com.elrozo.lachesis.common.model.protocol.ListPopularPairsRequest;
import com.elrozo.lachesis.common.model.protocol.ListPopularPairsResponce;
import com.elrozo.lachesis.common.model.protocol.core.Event;
import com.elrozo.lachesis.common.model.protocol.core.ResponseIdProvider;
import com.elrozo.lachesis.common.model.protocol.core.SubscribeMessage;
import com.elrozo.lachesis.common.model.protocol.core.UnsubscribeMessage;
import com.zalveria.android.data.source.network.websocket.dto.PurchaseProvider;
import com.zalveria.android.data.source.network.websocket.dto.PurchaseVerificationRequest;
import com.zalveria.android.data.source.network.websocket.dto.TimeRequest;
import com.zalveria.android.data.source.network.websocket.dto.TimeResponse;
import com.zalveria.android.exchange.ExchangeProxy;
import com.zalveria.android.exchange.InstrumentSearchResponse;
import com.zalveria.android.model.AlertRequest;
import com.zalveria.android.model.AlertResponse;
import com.zalveria.android.model.ExchangeResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AccountRepository;
import unnamed.ClientType;
import unnamed.EventListener;
import unnamed.EventRegistry;
import unnamed.ExchangeDataProvider;
import unnamed.BarsResult;
import unnamed.ConnectionSpecUtil;
import unnamed.HttpClient;
import unnamed.HttpClientBuilder;
import unnamed.HttpRequest;
import unnamed.HttpRequestBuilder;
import unnamed.HttpResponse;
import unnamed.InstrumentKind;
import unnamed.LogonCallback;
import unnamed.Logger;
import unnamed.Protocol;
import unnamed.RealWebSocket;
import unnamed.RealWebSocketCallback;
import unnamed.ResponseCallback;
import unnamed.ResponseListener;
import unnamed.ServerConfig;
import unnamed.TlsSpec;
import unnamed.TlsSpecBuilder;
import unnamed.TlsVersion;
import unnamed.WebSocket;
import unnamed.WebSocketFactory;
import unnamed.WebSocketListener;

/**
 * Also answers capability queries: market data and instrument search are provided here, while
 * account, trading-history and trading queries all return false.
 */
public class ZalveriaWebsocketService extends ExchangeProxy implements ExchangeDataProvider {

    public static final int READ_TIMEOUT_SEC = 10;
    public static final int CONNECT_TIMEOUT_SEC = 10;
    public static final String EVENT_ID_SEPARATOR = ":";
    /**
     * Static, so ids are unique across every instance in the process; incrementAndGet makes the
     * first id 1.
     */
    private static AtomicInteger messageIdGenerator = new AtomicInteger();
    /**
     * Stays null until the exchange response arrives in sendClientInfo; sends that read this field
     * do nothing while it is null.
     */
    WebSocket webSocket;
    /**
     * One thread runs every send and the close in logout, so socket writes happen in submission
     * order and off the caller's thread.
     */
    private final Executor sender = Executors.newSingleThreadExecutor();
    /**
     * Set when a connection cycle starts and cleared on successful logon, on socket close, or when
     * retries run out; while set, initExchangeModel returns at once.
     */
    AtomicBoolean isConnecting = new AtomicBoolean(false);
    /**
     * Number of connect attempts in the current cycle; reset to 0 on successful logon or when
     * connectionAttempt gives up.
     */
    AtomicInteger connections = new AtomicInteger();
    private ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Incoming JSON is first read into a generic map so eventName can be read before the target
     * class is chosen.
     */
    private TypeReference<HashMap<String, Object>> typeRef
            = new TypeReference<HashMap<String, Object>>() {
    };

    /**
     * Keyed by the unique response id "eventName:messageId"; an entry is removed when its reply is
     * routed in onMessageEvent.
     */
    private Map<String, ResponseListener> responseListeners = Collections.synchronizedMap(new HashMap<>());
    /**
     * Values count current subscribers for a key; a key is present only while its count is at
     * least 1.
     */
    private final Map<ExchangeInstrumentId, Integer> marketDataSubscriptions = Collections.synchronizedMap(new HashMap<>());
    private final Map<ExchangeInstrumentId, Integer> bidAskSubscriptions = Collections.synchronizedMap(new HashMap<>());
    /**
     * Keyed by barsKey, so one instrument with different periods is counted separately.
     */
    private final Map<ExchangeInstrumentId, Integer> barsSubscriptions = Collections.synchronizedMap(new HashMap<>());

    /**
     * Set in initExchangeModel; send failures, socket close, logout and the handshake all call it,
     * so they rely on initExchangeModel having run first.
     */
    LogonCallback loginListener;

    public ZalveriaWebsocketService(String hosts, String tokens, String urls, String appName, String appVersion) {
        super(hosts, tokens, urls, appName, appVersion);
        // Unknown JSON properties are ignored so extra server fields don't fail conversion, and
        // null fields are left out of outgoing JSON.
        objectMapper.configure(MapperFeature.USE_GETTERS_AS_SETTERS, false);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

        // Maps these event names at version "v1.0" to app-side classes so fromJson can decode
        // them; EventRegistry.classes is static, so every instance shares these entries.
        EventRegistry.classes.put(new Pair<>("alert_req", "v1.0"), AlertRequest.class);
        EventRegistry.classes.put(new Pair<>("alert_res", "v1.0"), AlertResponse.class);
        EventRegistry.classes.put(new Pair<>("search_inst_res", "v1.0"), InstrumentSearchResponse.class);
        EventRegistry.classes.put(new Pair<>("get_exchanges_res", "v1.0"), ExchangeResponse.class);
        EventRegistry.classes.put(new Pair<>("get_exchanges_res", "v1.0"), ExchangeResponse.class);
        EventRegistry.classes.put(new Pair<>("tRes", "v1.0"), TimeResponse.class);
    }


    /**
     * For event name "abc" and id 7 this returns "abc:7"; replies must carry the same string as
     * their response id to be matched.
     */
    private static String buildUniqueEventName(String eventName, int messageId) {
        return (eventName + EVENT_ID_SEPARATOR + messageId);
    }


    /**
     * Decodes in two steps: parse to a map, then convert the map to the class registered for
     * (eventName, "v1.0"). Returns null for too-short input or unparsable JSON; a failed
     * conversion is logged and also yields null.
     */
    final Event fromJson(String eventJson) {
        // Input under three characters, such as an empty string or "{}", is treated as carrying no
        // event and is never parsed.
        if (eventJson.length() < 3) {
            return null;
        }
        Event ev = null;
        HashMap<String, Object> res;

        try {
            res = objectMapper.readValue(eventJson, typeRef);
        } catch (IOException exc) {
            Logger.error(exc);
            return null;
        }
        String eventName = (String) res.get("eventName");

        try {

            // An IllegalArgumentException from conversion is caught below, leaving ev null.
            ev = objectMapper.convertValue(res, EventRegistry.classes.get(new Pair<>(eventName, "v1.0")));
        } catch (IllegalArgumentException exc) {
            Logger.error(exc);
        }
        return ev;
    }


    final String toJson(Event event) throws IOException {
        return objectMapper.writeValueAsString(event);
    }

    /**
     * Sends without tracking a reply; subscribe and unsubscribe use it. webSocket is checked both
     * when the task is queued and when it runs, so nothing is queued or sent while the field is
     * null.
     */
    private void sendMessage(Event event) {
        if (webSocket != null) {
            sender.execute(new Runnable() {
                @Override
                public void run() {
                    if (webSocket != null) {
                        try {
                            webSocket.send(toJson(event));
                        } catch (IOException exc) {
                            Logger.error(exc);
                        } catch (IllegalStateException exc) {
                            Logger.error(exc);
                            // IllegalStateException from send is reported to the login listener as
                            // a logout.
                            loginListener.onLogout("TT_ATM");
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the webSocket field, which is null until logon completes, so the task sends nothing
     * before then; the handshake therefore passes its socket explicitly.
     */
    private void sendMessage(ResponseIdProvider event, ResponseListener cb) {
        sendMessage(webSocket, event, cb);
    }


    /**
     * The socket is a parameter so handshake messages can go out before the field is set. The
     * listener is registered on the caller's thread before the task is queued, so it is already
     * stored when the reply comes back.
     */
    final void sendMessage(WebSocket webSocket, ResponseIdProvider event, ResponseListener cb) {
        if (cb != null) {
            int messageId = messageIdGenerator.incrementAndGet();
            String responseEventName = buildUniqueEventName(event.getEventName(), messageId);
            // The response id travels inside the outgoing event; onMessageEvent matches replies by
            // it.
            event.setResponseId(responseEventName);
            responseListeners.put(responseEventName, cb);
        }
        ZalveriaWebsocketService service = this;
        sender.execute(() -> {
            if (webSocket != null) {
                try {
                    webSocket.send(service.toJson(event));
                } catch (IOException exc) {
                    // When serialization fails the caller's listener gets onError and then
                    // onFinally, so it still learns the request ended.
                    Logger.error(exc.getMessage(), exc);
                    if (cb != null) {
                        cb.onError(exc);
                        cb.onFinally();
                    }
                } catch (IllegalStateException exc) {
                    Logger.error(exc);
                    // IllegalStateException from send is reported as a logout, as in the untracked
                    // send.
                    service.loginListener.onLogout("TT_ATM");
                }
            }
        });

    }


    private HttpRequest getConnectionRequest() {
        String server = ServerConfig.hosts.get(0);
        HttpRequestBuilder builder = new HttpRequestBuilder()
                .url("wss://" + server + "/v1.0");

        return builder.build();
    }

    /**
     * Builds the base client with 10 second connect and read timeouts and a single TLS spec
     * allowing the listed versions.
     */
    private HttpClient createOkHttpClient() {
        TlsSpec cs = new TlsSpecBuilder(TlsSpec.DEFAULT)
                .tlsVersions(TlsVersion.TLS_1_0, TlsVersion.TLS_1_1, TlsVersion.TLS_1_2)
                .build();
        HttpClientBuilder builder = new HttpClient().newBuilder();
        builder.connectTimeout(CONNECT_TIMEOUT_SEC, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT_SEC, TimeUnit.SECONDS);
        builder.connectionSpecs = ConnectionSpecUtil.copyOf(Collections.singletonList(cs));

        HttpClient client = builder.build();
        return client;
    }

    @Override
    public void initExchangeModel(Object chartModel, LogonCallback loginListener) {

        // A second call while a cycle is running is ignored, so the listener passed with it is not
        // stored.
        if (isConnecting.get() == true) {
            return;
        }
        this.loginListener = loginListener;

        HttpClient client = createOkHttpClient();

        isConnecting.set(true);
        connectionAttempt(client);

    }

    /**
     * Allows at most two attempts per cycle. First call: connections is 0, connect raises it to 1.
     * On failure: 1 is not above 1, so after a 2 second sleep connect raises it to 2. On a second
     * failure: 2 is above 1, so counters reset and logon failure is reported.
     */
    final void connectionAttempt(HttpClient client) {
        HttpRequest connectionRequest = getConnectionRequest();
        if (connections.get() > 1) {
            connections.set(0);
            isConnecting.set(false);
            loginListener.onLogonFailed("TT_ATM", LogonCallback.FAIL_REASON_UNSPECIFIED);
            return;
        }
        if (connections.get() > 0) {
            try {
                // Sleeps on whichever thread delivered the failure callback before retrying.
                Thread.sleep(2000);
            } catch (InterruptedException exc) {
                exc.printStackTrace();
            }
        }
        // Each failure clears every subscription count before the retry, so the next subscribe
        // call for any key sends a fresh subscribe message.
        connect(client, connectionRequest, new LogonCallback() {
            @Override
            public void onLogonFailed(String brokerCode, int failReason) {
                clearMarketDataSubscriptions();
                bidAskSubscriptions.clear();
                barsSubscriptions.clear();
                connectionAttempt(client);
            }
        });

    }


    /**
     * Opens the websocket by hand: builds the listener and RealWebSocket, derives an HTTP/1.1-only
     * client, adds upgrade headers and enqueues the call. Each call counts one attempt in
     * connections.
     */
    private void connect(HttpClient client, HttpRequest connReq, LogonCallback connCb) {

        connections.incrementAndGet();
        Logger.debug("Opening socket connection to " + connReq.url);

        final WebSocketListener listener = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, HttpResponse response) {
                Logger.debug("Socket connection is opened");
                // Starts the handshake; the socket is not stored in the field until it finishes.
                sendClientInfo(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Every text frame is decoded and dispatched; a null decode result is dropped by
                // onMessageEvent.
                onMessageEvent(fromJson(text));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                Logger.debug("Socket connection is closed with code " + String.valueOf(code));
                // Clearing isConnecting lets a later initExchangeModel call reconnect.
                isConnecting.set(false);
                loginListener.onLogout("TT_ATM");
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, HttpResponse response) {
                Logger.debug("Socket connection failure" + (t != null ? (": " + t.getMessage()) : ""));
                // Failures go to the retry callback from connectionAttempt, not straight to
                // loginListener.
                connCb.onLogonFailed(null, -1);
            }
        };

        // The socket uses the base client's ping interval.
        RealWebSocket realWebSocket = new RealWebSocket(connReq, listener, new Random(), client.pingInterval);

        // Restrict the client to HTTP/1.1 and send the websocket upgrade request
        HttpClientBuilder builder = client.newBuilder();
        EventListener eventListener = EventListener.NONE;
        if (eventListener == null) {
            throw new NullPointerException("eventListener == null");
        }
        builder.eventListenerFactory = EventListener.factory(eventListener);
        // The websocket upgrade needs HTTP/1.1, so the list is checked to contain it and not
        // HTTP/1.0 or null, and SPDY_3 is removed.
        List<Protocol> protocols = new ArrayList<>(RealWebSocket.ONLY_HTTP1);
        if (!protocols.contains(Protocol.HTTP_1_1)) {
            throw new IllegalArgumentException("protocols doesn't contain http/1.1: ".concat(String.valueOf(protocols)));
        }
        if (protocols.contains(Protocol.HTTP_1_0)) {
            throw new IllegalArgumentException("protocols must not contain http/1.0: ".concat(String.valueOf(protocols)));
        }
        if (protocols.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }
        protocols.remove(Protocol.SPDY_3);
        builder.protocols = Collections.unmodifiableList(protocols);
        HttpClient webSocketClient = builder.build();

        // Standard websocket upgrade headers, with the key generated by RealWebSocket and protocol
        // version 13.
        HttpRequest request = realWebSocket.originalRequest.newBuilder()
                .header("Upgrade", "websocket")
                .header("Connection", "Upgrade")
                .header("Sec-WebSocket-Key", realWebSocket.key)
                .header("Sec-WebSocket-Version", "13")
                .build();

        realWebSocket.call = WebSocketFactory.INSTANCE.newCall(webSocketClient, request);
        // enqueue returns at once; the listener methods above are invoked later as the connection
        // progresses.
        realWebSocket.call.enqueue(new RealWebSocketCallback(realWebSocket, request));

    }

    /**
     * Streaming events are matched by name first and cast to fixed classes, so the registry must
     * map "brs", "ohlcv" and "bidask" to those classes. Other events are routed by response id; an
     * event that is neither is dropped.
     */
    final void onMessageEvent(Event msg) {

        if (msg == null)
            return;

        if (msg.getEventName().equals("brs")) {
            onBarsUpdate((BarsEvent) msg);
            return;
        }


        if (msg.getEventName().equals("ohlcv")) {
            onMarketData((InstrumentUpdateEvent)msg);
            return;
        }

        if (msg.getEventName().equals("bidask")) {
            onBidAskData((BidAskUpdateEvent)msg);
            return;
        }

        if (msg instanceof ResponseIdProvider) {
            String id = ((ResponseIdProvider) msg).getResponseId();
            // Get then remove means each reply is delivered at most once; a later reply with the
            // same id finds no listener.
            ResponseListener cb = responseListeners.get(id);
            responseListeners.remove(id);


            try {
                cb.onResponse(msg);
                cb.onFinally();
            } catch (Exception e) {
                Logger.error(e.getMessage(), e);
            }
        }
    }

    @Override
    public void logout() {
        // Closing runs on the sender thread, so already queued sends go out first; the logout
        // callback normally comes from onClosed.
        sender.execute(new Runnable() {
            @Override
            public void run() {
                if (webSocket != null) {
                    try {
                        webSocket.close();
                    } catch (IllegalStateException exc) {
                        Logger.error(exc);
                        loginListener.onLogout("TT_ATM");
                    }
                }
            }
        });

    }


    /**
     * Two-step handshake: client info, then on its boolean reply an exchange request. The exchange
     * reply resets the retry counters, stores the socket so ordinary sends start working,
     * refreshes the account repository and reports logon.
     */
    final void sendClientInfo(WebSocket webSocket) {
        sendMessage(webSocket, new ClientInfoModel(null, ClientType.ANDROID, 3082200, null), new ResponseCallback<BooleanEvent>() {
            @Override
            public void onResponse(BooleanEvent booleanResponse) {
                sendMessage(webSocket, new ExchangeRequest(), new ResponseCallback<ExchangeResponse>() {
                    @Override
                    public void onResponse(ExchangeResponse resp) {
                        connections.set(0);
                        isConnecting.set(false);
                        ZalveriaWebsocketService.this.webSocket = webSocket;

                        // Cleared before saving, so the repository holds only the latest exchange
                        // response.
                        AccountRepository.clear();
                        AccountRepository.save(resp);
                        loginListener.onLogon("TT_ATM", false);
                    }
                });
            }
        });
    }

    @Override
    public void sendBarRequest(Date endDate, int barsCount, GraphDataDescription graphDataDescription, ResponseListener<BarsResult> cb) {

        BarsRequest req;
        // A null endDate is sent as null; otherwise it is sent as epoch milliseconds.
        req = new BarsRequest(endDate != null ? endDate.getTime() : null,
                barsCount,
                graphDataDescription.getType(),
                graphDataDescription.getTimePeriod(),
                graphDataDescription.getInstrumentId().getExchange(),
                graphDataDescription.getInstrumentId().getSymbol()
        );
        sendMessage(req, new ResponseListener<BarsResponse>() {
            @Override
            public void onResponse(BarsResponse event) {

                // Bar data goes to onBarsResponse; cb only receives a BarsResult naming the
                // exchange, symbol, period and type taken from the reply. cb may be null.
                onBarsResponse(event);
                if (cb != null) {
                    cb.onResponse(new BarsResult(new GraphDataDescription(
                            new ExchangeInstrumentId(event.getExchange(), event.getSymbol()), event.getPeriod(), event.getType())));
                }
            }

            @Override
            public void onError(Object error) {
                if (cb != null) cb.onError(error);
            }

            @Override
            public void onFinally() {
                if (cb != null) cb.onFinally();
            }

        });
    }

    @Override
    public void searchInstruments(String searchString, String exchange, Integer limit, Integer offset, InstrumentKind kind, ResponseListener<InstrumentSearchResponse> cb) {
        InstrumentSearchRequest req = new InstrumentSearchRequest(searchString, exchange, limit, offset, true, kind);
        sendMessage(req, cb);
    }


    @Override
    public void getPopularPairs(Integer limit, ResponseListener<ListPopularPairsResponce> cb) {
        sendMessage(new ListPopularPairsRequest(limit), cb);
    }

    @Override
    public void getExchanges(ResponseListener<ExchangeResponse> cb) {
        sendMessage(new ExchangeRequest(), cb);
    }

    @Override
    public void describeInstrument(InstrumentSnapshotRequest request) {
        // The snapshot is handed to onInstrumentDescription; errors and completion are ignored.
        sendMessage(request, new ResponseListener<InstrumentSnapshotResponse>() {
            @Override
            public void onResponse(InstrumentSnapshotResponse event) {
                onInstrumentDescription(event.getSnapshot());
            }

            @Override
            public void onError(Object error) {
            }

            @Override
            public void onFinally() {
            }
        });
    }

    @Override
    public void sendAlertRequest(AlertRequest alert, ResponseListener<AlertResponse> cb) {
        sendMessage(alert, cb);
    }


    @Override
    public void sendClientTrade(ClientTradeModelEvent clientTransaction, ResponseListener<BooleanEvent> cb) {
        sendMessage(clientTransaction, cb);
    }

    @Override
    public void sendPositionsUpdateRequest(AccountPositions accountPositions, ResponseListener<AccountPositions> cb) {
        sendMessage(accountPositions, cb);
    }

    @Override
    public void sendCurrencyRequest(CurrencyRequest cr, ResponseListener<CurrencyResponse> cb) {
        sendMessage(cr, cb);
    }


    @Override
    public void verifyPurchase(String orderId, String signature, ResponseListener<BooleanEvent> cb) {
        PurchaseVerificationRequest pr = new PurchaseVerificationRequest(PurchaseProvider.GOOGLE, orderId, signature);
        sendMessage(pr, cb);
    }

    @Override
    public void getTime(ResponseListener<Long> cb) {
        TimeRequest pr = new TimeRequest();
        // Unwraps the reply to its time value; unlike sendBarRequest, cb must not be null here.
        sendMessage(pr, new ResponseCallback<TimeResponse>() {
            @Override
            public void onResponse(TimeResponse event) {
                cb.onResponse(event.getTime());
            }

            @Override
            public void onError(Object error) {
                cb.onError(error);
            }

            @Override
            public void onFinally() {
                cb.onFinally();
            }
        });
    }

    @Override
    public void clearMarketDataSubscriptions() {
        // Only the local counts are cleared; no unsubscribe message is sent.
        marketDataSubscriptions.clear();
    }

    /**
     * Combines symbol and period with EventRegistry.key, keeping the exchange, to form the
     * counting key for bars.
     */
    private static ExchangeInstrumentId barsKey(ExchangeInstrumentId instrId, int period) {
        return new ExchangeInstrumentId(instrId.getExchange(), EventRegistry.key(instrId.getSymbol(), period));
    }

    /**
     * Subscribing twice gives a count of 2 with one subscribe message; unsubscribing once leaves 1
     * and sends nothing; unsubscribing again removes the key and sends the unsubscribe.
     */
    @Override
    public void subscribeBars(ExchangeInstrumentId instrId, int period) {
        Integer usageCount = barsSubscriptions.get(barsKey(instrId, period));
        if (usageCount == null) {
            usageCount = 0;
            // The name nests keys: "brs" with the instrument first, then the period;
            // unsubscribeBars builds the same name.
            String eventName =  EventRegistry.key(EventRegistry.key("brs",instrId),period);
            SubscribeMessage msg = new SubscribeMessage(eventName);
            sendMessage(msg);
        }
        barsSubscriptions.put(barsKey(instrId, period), usageCount + 1);

    }

    @Override
    public void unsubscribeBars(ExchangeInstrumentId instrId, int period) {
        // Keys with no count are ignored, so extra unsubscribe calls send nothing.
        Integer usageCount = barsSubscriptions.get(barsKey(instrId, period));
        if (usageCount != null) {
            if (usageCount > 1) {
                barsSubscriptions.put(barsKey(instrId, period), usageCount - 1);
            } else {
                barsSubscriptions.remove(barsKey(instrId, period));
                String eventName =  EventRegistry.key(EventRegistry.key("brs",instrId),period);
                UnsubscribeMessage msg = new UnsubscribeMessage(eventName);
                sendMessage(msg);
            }
        }
    }

    @Override
    public void subscribeMarketDataUpdates(ExchangeInstrumentId instrId) {
        // Same counting as subscribeBars, keyed by instrument only, under the name built from
        // "ohlcv" and the instrument.
        Integer usageCount = marketDataSubscriptions.get(instrId);
        if (usageCount == null) {
            usageCount = 0;
            String eventName =  EventRegistry.key("ohlcv",instrId);
            SubscribeMessage msg = new SubscribeMessage(eventName);
            sendMessage(msg);
        }
        marketDataSubscriptions.put(instrId, usageCount + 1);
    }

    @Override
    public void unsubscribeMarketDataUpdates(ExchangeInstrumentId instrId) {
        // Unsubscribing with no count returns at once; the last subscriber sends the unsubscribe
        // message.
        Integer usageCount = marketDataSubscriptions.get(instrId);
        if (usageCount == null) {
            return;
        }
        if (usageCount > 1) {
            marketDataSubscriptions.put(instrId, usageCount - 1);
        } else {
            marketDataSubscriptions.remove(instrId);
            String eventName =  EventRegistry.key("ohlcv",instrId);
            UnsubscribeMessage msg = new UnsubscribeMessage(eventName);
            sendMessage(msg);
        }
    }

    @Override
    public void subscribeBidAskUpdates(ExchangeInstrumentId instrId) {
        // Same counting scheme for bid/ask updates under the name built from "bidask" and the
        // instrument.
        Integer usageCount = bidAskSubscriptions.get(instrId);
        if (usageCount == null) {
            usageCount = 0;
            String eventName =  EventRegistry.key("bidask", instrId);
            SubscribeMessage msg = new SubscribeMessage(eventName);
            sendMessage(msg);
        }
        bidAskSubscriptions.put(instrId, usageCount + 1);
    }

    @Override
    public void unsubscribeBidAskUpdates(ExchangeInstrumentId instrId) {
        // Mirror of subscribeBidAskUpdates; only the last unsubscribe reaches the server.
        Integer usageCount = bidAskSubscriptions.get(instrId);
        if (usageCount == null) {
            return;
        }
        if (usageCount > 1) {
            bidAskSubscriptions.put(instrId, usageCount - 1);
        } else {
            bidAskSubscriptions.remove(instrId);
            String eventName =  EventRegistry.key("bidask",instrId);
            UnsubscribeMessage msg = new UnsubscribeMessage(eventName);
            sendMessage(msg);
        }
    }


    @Override
    public boolean isMarketDataProvider(String exchange) { //always
        return true;
    }

    @Override
    public boolean isInstrumentSearchProvider() {
        return true;
    }

    @Override
    public boolean isAccountProvider(String exchange) {
        return false;
    }

    @Override
    public boolean isTradingHistoryProvider(String exchange) {
        return false;
    }

    @Override
    public boolean isTradingProvider(String exchange) {
        return false;
    }
}
