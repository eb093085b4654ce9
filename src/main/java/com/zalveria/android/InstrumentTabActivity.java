/*
 * Shows one market instrument, given by exchange and symbol extras, as a tab pager over order
 * book, chart, trades and alerts, with price, balances and stats bound into two header panels.
 * onStart opens two streams: a service-state stream whose first PremiumRequired state loads the
 * instrument, binds it and subscribes to its updates, and a trading-exchanges stream whose first
 * set containing this exchange adds order and execution tabs. Each handler unsubscribes its own
 * stream after its first run, and onStop unsubscribes both and releases the instrument. Instrument
 * events and configuration changes re-bind the headers from the cached Instrument, and the options
 * menu opens order or alert screens for it.
 */
package com.zalveria.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.zalveria.android.activity.AlertEditActivity;
import com.zalveria.android.activity.BaseActivity;
import com.zalveria.android.fragment.ExecutionsListFragment;
import com.zalveria.android.fragment.OrdersListFragment;
import com.zalveria.android.gui.AddAccountActivity;
import com.zalveria.android.gui.AlertListFragment;
import com.zalveria.android.gui.GraphActivity;
import com.zalveria.android.gui.OrderConstructorActivity;
import com.zalveria.android.ui.orderbook.OrderbookFragment;
import com.zalveria.android.ui.xtrades.ExchangeTradesFragment;
import com.zalveria.android.websocket.ZalveriaWebsocketService;

import java.util.Iterator;
import java.util.Set;

import org.knowm.xchange.currency.CurrencyPair;

import unnamed.AccountRepository;
import unnamed.ColorResolver;
import unnamed.ExchangeCapabilities;
import unnamed.ExchangeIcons;
import unnamed.InstrumentCache;
import unnamed.InstrumentEvent;
import unnamed.InstrumentHeaderViews;
import unnamed.InstrumentInfoViews;
import unnamed.Instrument;
import unnamed.Logger;
import unnamed.NoAccountException;
import unnamed.PremiumRequired;
import unnamed.RxFunction;
import unnamed.Schedulers;
import unnamed.ServiceState;
import unnamed.Subscription;
import unnamed.TabInfo;
import unnamed.TabPagerAdapter;

public class InstrumentTabActivity extends BaseActivity
{

    /**
     * Holds the four base tabs from onCreate plus any trading tabs added later.
     */
    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    /**
     * Stays null when the required extras are missing; onStart, onStop and onConfigurationChanged
     * check for that case.
     */
    private ExchangeInstrumentId instrumentId;
    private InstrumentInfoViews headerViews;
    private InstrumentHeaderViews bodyViews;
    private int positiveColor;
    private int negativeColor;
    /**
     * Service-state stream subscription; its handler cancels it after the first matching state,
     * and onStop cancels it otherwise.
     */
    private Subscription instrumentSubscription;
    private Subscription exchangesSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.instrument_tab_activity);

        // The screen is kept on while this activity is in front, for watching live prices.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setElevation(0);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        headerViews = InstrumentInfoViews.bind(findViewById(R.id.top_panel));
        bodyViews = InstrumentHeaderViews.bind(findViewById(R.id.instrument_header_panel));

        positiveColor = ColorResolver.getColor(this, R.color.marketgreen);
        negativeColor = ColorResolver.getColor(this, R.color.marketred);

        String exchange = getIntent().getStringExtra("instrument_exchange");
        String symbol = getIntent().getStringExtra("instrument_symbol");
        // Both extras are needed to build the instrument id; without them the activity finishes
        // before any pager or subscription is set up.
        if (TextUtils.isEmpty(exchange) || TextUtils.isEmpty(symbol)) {
            Logger.error("InstrumentTabActivity required exchange & symbol extras");
            finish();
            return;
        }

        instrumentId = new ExchangeInstrumentId(exchange, symbol);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // A limit of 10 keeps up to ten pages on each side alive, so tab fragments keep their
        // state when the user swipes.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setPageMargin(0);

        pagerAdapter = new TabPagerAdapter(this);

        // All four base tabs share this bundle, so each fragment gets the same symbol, exchange
        // and touch-intercept flag.
        Bundle arguments = new Bundle();
        arguments.putString("instrument_symbol", symbol);
        arguments.putString("instrument_exchange", exchange);
        arguments.putBoolean("enable_intercept_touch", true);

        pagerAdapter.addTab(R.string.tab_orderbook, OrderbookFragment.class, arguments);

        pagerAdapter.addTab(R.string.tab_chart, GraphActivity.GraphFragment.class, arguments);
        pagerAdapter.addTab(R.string.tab_trades, ExchangeTradesFragment.class, arguments);
        pagerAdapter.addTab(R.string.tab_alerts, AlertListFragment.class, arguments);

        viewPager.setAdapter(pagerAdapter);
        // Index 1 is the chart tab, since tabs are added in the order orderbook 0, chart 1, trades
        // 2, alerts 3.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Re-binding moves the stats into the panel that bindInstrument picks for the new
        // orientation.
        if (instrumentId != null) {
            Instrument instrument = InstrumentCache.getInstance().get(instrumentId);
            if (instrument != null) {
                bindInstrument(instrument);
            }
        }
    }

    @Override
    public final int getThemeResource()
    {
        return R.style.InstrumentTabActivityTheme;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.menu_buysell:
                Instrument instrument = InstrumentCache.getInstance().get(instrumentId);
                // A missing or EMPTY cached instrument makes the menu item do nothing but still
                // report the click as handled.
                if (instrument == null || instrument == Instrument.EMPTY) {
                    return true;
                }

                try {
                    InstrumentCache.getInstance();
                    // checkAccount throws NoAccountException when the exchange has no account; the
                    // user is then sent to add one instead of opening the order screen.
                    InstrumentCache.checkAccount(instrument.getExchange());
                } catch (NoAccountException e) {
                    instrument.getId();
                    AddAccountActivity.start(InstrumentTabActivity.this, instrument.getExchange());
                    return true;
                }
                instrument.getId();
                OrderConstructorActivity.start(
                    this,
                    instrument.getExchange(),
                    instrument.getSymbol(),
                    instrument.currentPrice,
                    null,
                    "Instrument activity");
                return true;

            case R.id.menu_alert:
                instrument = InstrumentCache.getInstance().get(instrumentId);
                if (instrument == null || instrument == Instrument.EMPTY) {
                    return true;
                }

                // toPlainString keeps plain notation, so a price of 1E-7 reaches the alert editor
                // as 0.0000001; with no current price the rate is null.
                String rate = instrument.currentPrice != null ? instrument.currentPrice.toPlainString() : null;
                startActivity(AlertEditActivity.createIntentForInstrument(getApplicationContext(),
                    instrument.getExchange(), instrument.getSymbol(), rate, 0));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Both streams are re-created on every start, since onStop unsubscribes them.
        if (instrumentId != null) {
            final InstrumentTabActivity activity = this;
            instrumentSubscription = AccountRepository.serviceStates()
                .a((RxFunction<ServiceState<ZalveriaWebsocketService>>) state -> {
                    return  isWebsocketEvent(state);
                })
                .a(Schedulers.mainThread())
                .a(state -> {
                    activity.onWebsocketEvent(state);
                }, e -> {
                    Logger.error("InstrumentTabActivity service state stream failed: " + e);
                });
            exchangesSubscription = AccountRepository.tradingExchanges()
                .a((RxFunction<Set<String>>) set -> {
                    return activity.containsInstrumentExchange(set);
                })
            .a(Schedulers.mainThread())
                .a(set -> {
                    activity.addTradingTabs(set);
                }, e -> {
                    Logger.error("InstrumentTabActivity trading exchanges stream failed: " + e);
                });
        }
    }

    /**
     * Passes only PremiumRequired states; every other service state is dropped by the filter.
     */
    private static boolean isWebsocketEvent(ServiceState event) throws Exception
    {
        return event instanceof PremiumRequired;
    }

    /**
     * Loads the instrument through the cache, binds it when found, then subscribes to the
     * instrument and its updates. Unsubscribing afterwards makes this run once per start.
     */
    private void onWebsocketEvent(ServiceState event) throws Exception
    {
        Instrument instrument = InstrumentCache.getInstance().load(instrumentId);
        if (instrument != null) {
            bindInstrument(instrument);
        }
        AccountRepository.subscribeInstrument(instrumentId);
        AccountRepository.subscribeInstrumentUpdates(instrumentId);

        if (instrumentSubscription != null) {
            instrumentSubscription.unsubscribe();
        }
    }

    /**
     * True only when the set contains the exchange of this screen's instrument.
     */
    private boolean containsInstrumentExchange(Set<String> set) throws Exception
    {
        return set.contains(instrumentId.getExchange());
    }

    private void addTradingTabs(Set<String> set) throws Exception
    {
        // The pager is scanned for an existing orders tab so repeated emissions or restarts do not
        // add the trading tabs twice.
        boolean isTradingTabActive = false;
        Iterator<TabInfo> iter = pagerAdapter.tabs.iterator();
        while (iter.hasNext()) {
            if (iter.next().fragmentClass == OrdersListFragment.class) {
                isTradingTabActive = true;
                break;
            }
        }

        if (!isTradingTabActive) {
            Bundle args = new Bundle();
            args.putString("instrument_exchange", instrumentId.getExchange());
            args.putString("instrument_symbol", instrumentId.getSymbol());
            pagerAdapter.addTab(R.string.tab_orders, OrdersListFragment.class, args);
            // The executions tab is added only for exchanges whose capabilities allow it; the
            // orders tab is added regardless.
            if (!ExchangeCapabilities.executionsUnsupported(instrumentId.getExchange())) {
                pagerAdapter.addTab(R.string.tab_executions, ExecutionsListFragment.class, args);
            }
        }

        Instrument instrument = InstrumentCache.getInstance().get(instrumentId);
        if (instrument != null && instrument != Instrument.EMPTY) {
            // The instrument name is parsed into an XChange CurrencyPair and marked as the active
            // pair for its exchange.
            AccountRepository.setActivePair(instrument.getExchange(), new CurrencyPair(instrument.getName()));
        }

        // Like onWebsocketEvent, this stream stops after its first matching set.
        if (exchangesSubscription != null) {
            exchangesSubscription.unsubscribe();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        if (instrumentSubscription != null) {
            instrumentSubscription.unsubscribe();
        }
        if (exchangesSubscription != null) {
            exchangesSubscription.unsubscribe();
        }

        if (instrumentId != null) {
            // Passing null clears the active pair for this exchange, undoing the setActivePair
            // calls made while the screen was shown.
            AccountRepository.setActivePair(instrumentId.getExchange(), null);
            AccountRepository.unsubscribeInstrument(instrumentId);
            AccountRepository.unsubscribeInstrumentUpdates(instrumentId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.activity_instrument_tab, menu);
        return true;
    }

    public void onEventMainThread(InstrumentEvent event)
    {
        Instrument instrument = event.instrument;
        // Events for other instruments are ignored.
        if (instrumentId.equals(instrument.getId())) {
            switch (event.type) {
                // ADDED sets the active pair and then falls through to bind, like UPDATED and
                // BIDASK; other event types are ignored.
                case ADDED:
                    AccountRepository.setActivePair(instrument.getExchange(), new CurrencyPair(instrument.getName()));
                case UPDATED:
                case BIDASK:
                    bindInstrument(instrument);
                    break;
            }
        }
    }

    private void bindInstrument(Instrument instrument)
    {
        bodyViews.exchangeText.setText(instrument.getExchange());
        bodyViews.nameText.setText(instrument.getName());
        int exchangeIconId = ExchangeIcons.getIconResource(getApplicationContext(), instrument.getExchange());
        bodyViews.exchangeIcon.setImageResource(exchangeIconId);

        bodyViews.priceText.setText(instrument.formattedPrice);
        // When txCurrency is set, only the second balance row is used and it shows the tx
        // currency; otherwise both rows show the two currencies of the pair.
        if (instrument.hasBalances) {
            bodyViews.balancePanel.setVisibility(View.VISIBLE);
            if (instrument.txCurrency != null) {
                bodyViews.firstBalanceRow.setVisibility(View.GONE);
                bodyViews.secondCurrencyText.setText(instrument.getTxCurr());
                bodyViews.secondBalanceText.setText(instrument.formattedTxBalance);
            } else {
                bodyViews.firstBalanceRow.setVisibility(View.VISIBLE);
                bodyViews.firstCurrencyText.setText(instrument.getFirstCurr());
                bodyViews.secondCurrencyText.setText(instrument.getSecondCurr());
                bodyViews.firstBalanceText.setText(instrument.formattedFirstBalance);
                bodyViews.secondBalanceText.setText(instrument.formattedSecondBalance);
            }
        } else {
            bodyViews.firstBalanceRow.setVisibility(View.GONE);
            bodyViews.balancePanel.setVisibility(View.GONE);
        }

        // In portrait the stats go to the top panel and the body stats are hidden; in landscape
        // the reverse, so only one stats panel shows at a time.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            bodyViews.statsPanel.setVisibility(View.GONE);
            headerViews.statsPanel.setVisibility(View.VISIBLE);

            headerViews.askText.setText(instrument.formattedAsk);
            headerViews.bidText.setText(instrument.formattedBid);
            headerViews.highText.setText(instrument.formattedHigh);
            headerViews.lowText.setText(instrument.formattedLow);
            headerViews.volumeText.setText(instrument.formattedVolume);
            headerViews.changeText.setText(instrument.formattedChange);
            // The change text is green when isRising is true and red otherwise, including when
            // there is no change.
            if (instrument.isRising) {
                headerViews.changeText.setTextColor(positiveColor);
            } else {
                headerViews.changeText.setTextColor(negativeColor);
            }
        } else {
            bodyViews.statsPanel.setVisibility(View.VISIBLE);
            headerViews.statsPanel.setVisibility(View.GONE);

            bodyViews.askText.setText(instrument.formattedAsk);
            bodyViews.bidText.setText(instrument.formattedBid);
            bodyViews.highText.setText(instrument.formattedHigh);
            bodyViews.lowText.setText(instrument.formattedLow);
            bodyViews.volumeText.setText(instrument.formattedVolume);
            bodyViews.changeText.setText(instrument.formattedChange);
            if (instrument.isRising) {
                bodyViews.changeText.setTextColor(positiveColor);
            } else {
                bodyViews.changeText.setTextColor(negativeColor);
            }
        }
    }

    /**
     * Builds the launch intent with the two extras that onCreate requires; an empty exchange or
     * symbol makes the activity finish at once.
     */
    public static Intent createIntent(Context context, String exchange, String symbol)
    {
        Intent intent = new Intent(context, InstrumentTabActivity.class);
        intent.putExtra("instrument_exchange", exchange);
        intent.putExtra("instrument_symbol", symbol);
        return intent;
    }

    private static void ignoreError(Throwable ignored) throws Exception
    {
    }

    private static void ignoreErrorQuietly(Throwable ignored) throws Exception
    {
    }

}
