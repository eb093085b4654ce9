/*
 * Shows a live chart for one exchange instrument. GraphActivity checks its symbol and exchange
 * extras and places a GraphFragment set up for fullscreen use. The fragment wires its buttons,
 * checkboxes and three overlay panels to a GraphView. On start it looks the instrument up in
 * InstrumentCache, or waits for an InstrumentEvent, and then loads data: it shows a loader,
 * records the pending request description, waits on the websocket state stream, subscribes to
 * candles and requests graph data, and applies a response on the UI thread only if it still
 * matches the pending description. Order, trade and event listeners are registered in onStart and
 * removed in onStop, where the candle subscription is also dropped. Chart type, timeframe and
 * alert and line visibility are kept in AccountPreferences.
 */
package com.zalveria.android.gui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.elrozo.lachesis.common.model.ExecutionModel;
import com.elrozo.lachesis.common.model.GraphDataDescription;
import com.elrozo.lachesis.common.model.OrderModel;
import com.zalveria.android.LachesisAndroidApplication;
import com.zalveria.android.R;
import com.zalveria.android.activity.AlertEditActivity;
import com.zalveria.android.activity.BaseActivity;
import com.zalveria.android.activity.BaseFragment;
import com.zalveria.android.activity.IndicatorsActivity;
import com.zalveria.android.advert.AdsRemovalActivity;
import com.zalveria.android.gui.graphview.GraphView;
import com.zalveria.android.gui.graphview.TimeframePopup;
import com.zalveria.android.gui.graphview.marker.DrawPopup;
import com.zalveria.android.gui.graphview.marker.v2.LineV2;
import com.zalveria.android.model.AlertModel;
import com.zalveria.android.preferences.ColorDialogFragment;
import com.zalveria.android.ui.advert.AdvertViewModel;
import com.zalveria.android.websocket.ZalveriaWebsocketService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import unnamed.AccountItem;
import unnamed.AccountItems;
import unnamed.AccountPreferences;
import unnamed.AccountRepository;
import unnamed.AlertEvent;
import unnamed.AlertService;
import unnamed.AlertStatus;
import unnamed.Analytics;
import unnamed.ChartControlsListener;
import unnamed.ChartRenderers;
import unnamed.ColorPickListener;
import unnamed.ExchangeIcons;
import unnamed.ExecutionsListener;
import unnamed.GraphBinding;
import unnamed.GraphDataResponse;
import unnamed.GraphListener;
import unnamed.IndicatorEvent;
import unnamed.Instrument;
import unnamed.InstrumentCache;
import unnamed.InstrumentEvent;
import unnamed.LoginState;
import unnamed.NoAccountException;
import unnamed.OrderStore;
import unnamed.OrdersListener;
import unnamed.PreferenceStore;
import unnamed.PremiumRequired;
import unnamed.ResponseCallback;
import unnamed.TimeframeSelectionListener;
import unnamed.Timeframes;
import unnamed.TradeStore;
import unnamed.av;
import unnamed.aw;
import unnamed.az;
import unnamed.co;
import unnamed.eeo;
import unnamed.esw;
import unnamed.pb;
import unnamed.qx;

/**
 * Host activity that only checks its launch extras and installs one GraphFragment; all chart
 * behaviour lives in the fragment.
 */
public class GraphActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        // The keep-screen-on flag only applies to this window, so the device may sleep again once
        // the chart is left.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getSupportActionBar().hide();

        Intent intent = getIntent();

        String symbol = intent.getStringExtra("instrument_symbol");
        String exchange = intent.getStringExtra("instrument_exchange");

        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, and either one
        // aborts creation with an exception instead of opening a chart with no instrument.
        if (TextUtils.isEmpty(symbol) || TextUtils.isEmpty(exchange)) {
            throw new IllegalArgumentException("GraphActivity requires exchange & symbol arguments");
        }

        pb fm = getSupportFragmentManager();
        // A new fragment is built only when the lookup for the container id returns null, so a
        // fragment already in the container is kept.
        if (fm.a(R.id.fragment_container) == null) {

            GraphFragment fragment = new GraphFragment();

            Bundle arguments = new Bundle();
            // With fullscreen true the fragment shows its close button and hides the new-window
            // button, and draw_info is copied onto GraphView.drawInfo. enable_intercept_touch is
            // not set, so the fragment's default of false applies.
            arguments.putBoolean("fullscreen", true);
            arguments.putBoolean("draw_info", true);
            arguments.putString("instrument_symbol", symbol);
            arguments.putString("instrument_exchange", exchange);
            fragment.setArguments(arguments);
            fm.a()
                    .a(R.id.fragment_container, fragment)
                    .d();
        }
    }

    /**
     * Chart fragment that implements the listener interfaces through which the GraphView, the
     * timeframe popup, the colour dialog and the order and trade stores call back into it. Store
     * listeners and event registration exist only between onStart and onStop.
     */
    public static class GraphFragment extends BaseFragment implements ExecutionsListener, OrdersListener,
            GraphListener, TimeframeSelectionListener, ChartControlsListener, ColorPickListener {

        GraphView chartView;
        View chartContainer;
        TimeframePopup timeframePopup;
        Button timeframeButton;
        /**
         * Description of the latest chart-data request. It is set when loading starts and cleared
         * once a matching response is applied, and a response that differs from it, or arrives
         * while it is null, is dropped.
         */
        GraphDataDescription pendingDescription;
        /**
         * Null until the instrument is found in InstrumentCache or arrives through an
         * InstrumentEvent; many actions check it and do nothing while it is null.
         */
        Instrument instrument;
        private View infoPanel;
        private RelativeLayout legendLayout;
        private DrawPopup drawPopup;
        /**
         * The legend, draw popup and timeframe popup, which setPanelVisible treats as mutually
         * exclusive: opening one closes the others.
         */
        private List<View> panels;
        private ImageButton exportButton;
        private ImageButton newWindowButton;
        private ImageButton closeButton;
        private ImageButton legendToggleButton;
        private ImageButton drawToggleButton;
        private ImageButton lineChartButton;
        private ImageButton candleChartButton;
        private ImageButton barChartButton;
        /**
         * Built from the fragment arguments, so cache lookups, InstrumentEvents and alerts can be
         * matched before an Instrument object exists.
         */
        private ExchangeInstrumentId instrumentId;
        private ImageButton drawPopupButton;
        private CheckBox alertsCheckBox;
        private CheckBox executionsCheckBox;
        /**
         * Handle from the websocket-state chain built in showInstrument; each call to
         * showInstrument overwrites it, and onStop and onWebsocketReady call a() on it.
         */
        private eeo subscription;
        private AdvertViewModel advertViewModel;
        private GraphBinding binding;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FragmentActivity activity = getActivity();
            // The view model factory is built from the host activity, so a detached fragment stops
            // here with an exception.
            if (activity == null) {
                throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
            }
            aw factory = aw.a(az.a(activity));
            advertViewModel = new av(getViewModelStore(), factory).a(AdvertViewModel.class);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle arguments = getArguments();

            if (arguments == null) {
                throw new IllegalArgumentException("GraphFragment requires exchange & symbol arguments");
            }

            // Defaults are not fullscreen, info drawn and touch interception off. The instrument
            // arguments have no defaults and are checked next.
            boolean fullscreen = arguments.getBoolean("fullscreen", false);
            boolean drawInfo = arguments.getBoolean("draw_info", true);
            boolean interceptTouch = arguments.getBoolean("enable_intercept_touch", false);
            String exchange = arguments.getString("instrument_exchange");
            String symbol = arguments.getString("instrument_symbol");

            if (TextUtils.isEmpty(symbol) || TextUtils.isEmpty(exchange)) {
                throw new IllegalArgumentException("GraphFragment requires exchange & symbol arguments");
            }

            instrumentId = new ExchangeInstrumentId(exchange, symbol);

            View view = inflater.inflate(R.layout.fragment_graph, container, false);

            binding = (GraphBinding) co.a(view.findViewById(R.id.chart_pager));
            infoPanel = view.findViewById(R.id.graph_legend_panel);

            chartView = view.findViewById(R.id.graph_container);
            // Chart and loader both start hidden: applyChartData shows the loader, and
            // applyLoadedData swaps it for the chart once data arrives.
            chartView.setVisibility(View.GONE);
            chartView.setGraphListener(this);

            chartView.drawInfo = drawInfo;
            chartView.setInterceptTouchEnabled(interceptTouch);

            chartContainer = view.findViewById(R.id.graph_loader);
            chartContainer.setVisibility(View.GONE);

            // The sponsored button appears only when an account item exists for the exchange,
            // carries the "sponsored" tag and has a non-empty sponsor URL; otherwise it keeps its
            // layout visibility.
            AccountItem account = AccountItems.find(AccountRepository.accountItems, instrumentId.getExchange());
            if (account != null && account.tags != null &&
                    account.tags.contains("sponsored") &&
                    !TextUtils.isEmpty(account.sponsorUrl)) {
                ImageButton sponsoredButton = view.findViewById(R.id.graph_sponsored);
                sponsoredButton.setVisibility(View.VISIBLE);
                sponsoredButton.setImageResource(ExchangeIcons.getIconRes(getContext(), instrumentId.getExchange()));
                sponsoredButton.setOnClickListener(v -> openSponsoredLink(account, v));
            }

            legendLayout = view.findViewById(R.id.graph_legend_layout);
            drawPopup = view.findViewById(R.id.draw_popup_layout);
            timeframePopup = view.findViewById(R.id.timeframe_popup);

            // setPanelVisible walks panels in this order, but the order does not affect which
            // panel ends up visible.
            panels = new LinkedList<>();
            panels.add(legendLayout);
            panels.add(drawPopup);
            panels.add(timeframePopup);

            exportButton = view.findViewById(R.id.graph_button_export);
            exportButton.setOnClickListener(v -> exportChart(v));

            newWindowButton = view.findViewById(R.id.graph_button_new_window);
            newWindowButton.setOnClickListener(v -> openInNewWindow(v));

            closeButton = view.findViewById(R.id.graph_button_close);
            closeButton.setOnClickListener(v -> closeActivity(v));
            // Exactly one of close and new-window is shown: a fullscreen chart can be closed,
            // while an embedded one can be opened in its own GraphActivity.
            if (fullscreen) {
                closeButton.setVisibility(View.VISIBLE);
                newWindowButton.setVisibility(View.GONE);
            } else {
                closeButton.setVisibility(View.GONE);
                newWindowButton.setVisibility(View.VISIBLE);
            }

            legendToggleButton = view.findViewById(R.id.graph_button_legend);
            legendToggleButton.setOnClickListener(v -> toggleLegend(v));

            // The first callback opens the colour dialog, whose choice reaches onColorSelected and
            // starts a line marker. The second asks before finishing the chart action, and the
            // third flips line visibility.
            drawPopup.init(
                    v -> showColorDialog(v),
                    v -> confirmClearDrawings(v),
                    v -> toggleLines(v));

            drawPopupButton = view.findViewById(R.id.graph_button_draw_popup);
            drawPopupButton.setOnClickListener(v -> toggleDrawPopup(v));

            view.findViewById(R.id.graph_button_indicators).setOnClickListener(this::openIndicators);

            timeframePopup.setSelectionListener(this);
            timeframeButton = view.findViewById(R.id.graph_button_timeframe);
            timeframeButton.setOnClickListener(v -> toggleTimeframePopup(v));

            drawToggleButton = view.findViewById(R.id.graph_button_draw);
            drawToggleButton.setOnClickListener(v -> toggleDrawMode(v));

            lineChartButton = view.findViewById(R.id.graph_button_line);
            candleChartButton = view.findViewById(R.id.graph_button_candle);
            barChartButton = view.findViewById(R.id.graph_button_bar);

            executionsCheckBox = view.findViewById(R.id.graph_checkbox_executions);
            executionsCheckBox.setOnCheckedChangeListener((button, checked) -> onExecutionsToggled(button, checked));
            alertsCheckBox = view.findViewById(R.id.graph_checkbox_alerts);
            alertsCheckBox.setOnCheckedChangeListener((button, checked) -> onAlertsToggled(button, checked));

            lineChartButton.setOnClickListener(v -> onLineChartClick(v));
            candleChartButton.setOnClickListener(v -> onCandleChartClick(v));
            barChartButton.setOnClickListener(v -> onBarChartClick(v));

            return view;
        }

        private void openSponsoredLink(AccountItem account, View view) {
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(account.sponsorUrl));
            startActivity(browserIntent);
        }

        private void exportChart(View v) {
            // Panels are closed before the permission check, whichever branch follows.
            setPanelVisible(null, false);
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Without write-storage permission the user is asked first. Ok requests it under code
            // 123, and onRequestPermissionsResult then takes the screenshot if every result is
            // granted.
            int storagePermission = qx.a(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(activity, R.style.AlertDialogCustom)
                        .setMessage(R.string.save_storage_permission)
                        .setPositiveButton("Ok", (d, w) -> requestStoragePermission(d, w))
                        .setNegativeButton(R.string.save_storage_permission_cancel, null)
                        .create()
                        .show();
            } else {
                chartView.saveScreenshot();

                if (instrument != null) {
                    Analytics.logScreenshotSaved(instrument.getId());
                }
            }
        }

        private void requestStoragePermission(DialogInterface dialog, int which) {
            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }

        private void openInNewWindow(View v) {
            setPanelVisible(null, false);
            // Does nothing until the instrument is known; otherwise it starts another
            // GraphActivity with exactly the symbol and exchange extras that activity requires.
            if (instrument != null) {
                Intent intent = new Intent(getActivity(), GraphActivity.class);
                intent.putExtra("instrument_symbol", instrument.getSymbol());
                intent.putExtra("instrument_exchange", instrument.getExchange());
                getActivity().startActivity(intent);
            }
        }

        private void closeActivity(View v) {
            getActivity().finish();
        }

        private void toggleLegend(View v) {
            // Passing "currently GONE" as the target state makes the button a toggle: GONE becomes
            // VISIBLE and VISIBLE becomes GONE, while a panel left INVISIBLE is not changed.
            setPanelVisible(legendLayout, legendLayout.getVisibility() == View.GONE);
        }

        private void showColorDialog(View v) {
            setPanelVisible(null, false);
            // The colour dialog leads to drawing a line, so lines are switched on in the chart and
            // popup first when the stored setting has them off. The stored setting itself is not
            // written.
            if (!AccountPreferences.isDrawLinesEnabled(getContext())) {
                applyLinesVisibility(true);
            }
            getChildFragmentManager().a()
                    .a(ColorDialogFragment.newInstance(false), "color_dialog")
                    .d();
        }

        private void confirmClearDrawings(View v) {
            setPanelVisible(null, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
            int access = chartView.getActionEventType();
            // When the chart reports action type 3 the access-level wording is used; any other
            // value gets the lines wording. Ok then calls finishAction on the chart.
            int message = (access == 3) ? R.string.clear_access_levels_confirm : R.string.clear_lines_confirm;

            builder.setMessage(message)
                    .setNegativeButton(R.string.btn_cancel, null)
                    .setPositiveButton(R.string.btn_ok, (d, w) -> clearAllDrawings(d, w))
                    .create()
                    .show();
        }

        private void clearAllDrawings(DialogInterface d, int w) {
            chartView.finishAction();
        }

        private void toggleLines(View v) {
            // Applies the opposite of the stored line setting to the chart and the popup through
            // applyLinesVisibility.
            boolean visible = !AccountPreferences.isDrawLinesEnabled(getContext());
            applyLinesVisibility(visible);
        }

        private void toggleDrawPopup(View v) {
            setPanelVisible(drawPopup, drawPopup.getVisibility() == View.GONE);
        }

        private void openIndicators(View v) {
            setPanelVisible(null, false);
            FragmentActivity activity = getActivity();
            if (instrument != null && activity != null) {
                Intent intent = new Intent(activity, IndicatorsActivity.class);
                // The indicators screen receives the instrument id in string form under
                // key_exchange_instrument_id. Nothing happens before the instrument loads or while
                // detached.
                intent.putExtra("key_exchange_instrument_id", instrument.getId().toString());
                startActivity(intent);
            }
        }

        private void toggleTimeframePopup(View v) {
            setPanelVisible(timeframePopup, timeframePopup.getVisibility() == View.GONE);
        }

        private void toggleDrawMode(View v) {
            // When the chart is idle, a tap starts a line marker with the fixed arguments 7 and 0
            // and highlights the button; otherwise it drops the active marker. onDrawFinished also
            // clears the highlight when drawing ends on the chart side.
            if (chartView.isActionIdle()) {
                chartView.startLineMarker(7, 0);
                drawToggleButton.setSelected(true);
            } else {
                chartView.clearActiveMarker();
                drawToggleButton.setSelected(false);
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            boolean showBanner = FirebaseRemoteConfig.getInstance().getBoolean("zalveriaChartAdBanner");
            if (false && showBanner) {
                advertViewModel.adFreeState.a(this, state -> onConnectionUpdate(state));
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
        }

        private esw openUrl(String url) {
            if (isAdded()) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            }
            return null;
        }

        private esw openAdsRemoval() {
            startActivity(new Intent(getContext(), AdsRemovalActivity.class));
            return null;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // 123 matches the code sent by requestStoragePermission. An empty result array or any
            // denied permission leaves the export undone; the screenshot is saved and logged only
            // when every result is granted.
            if (requestCode == 123) { // Storage
                if (grantResults.length > 0) {
                    // all allowed
                    boolean permissionsGranted = true;
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            permissionsGranted = false;
                            break;
                        }
                    }

                    if (permissionsGranted) {
                        chartView.saveScreenshot();

                        if (instrument != null) {
                            Analytics.logScreenshotSaved(instrument.getId());
                        }
                    }
                }
            }
        }

        @Override
        public final void onColorSelected(final int color) {
            // Runs with the colour picked in the dialog: panels close, a line marker starts with
            // the draw popup's current type and that colour, and the line name for that type is
            // logged.
            setPanelVisible(null, false);
            chartView.startLineMarker(drawPopup.getType(), color);
            Analytics.logEvent("graph", "draw", LineV2.getLineName(drawPopup.getType()));
        }

        public void onEventMainThread(final IndicatorEvent event) {
            // Events with no indicator are ignored. ADDED and PARAMS_CHANGED both go through
            // updateIndicator, and any type not listed does nothing.
            if (event.indicator == null) {
                return;
            }
            switch (event.type) {
                case ADDED: {
                    chartView.updateIndicator(event.indicator);
                    break;
                }
                case PARAMS_CHANGED: {
                    chartView.updateIndicator(event.indicator);
                    break;
                }
                case REMOVED: {
                    chartView.removeIndicator(event.indicator);
                    break;
                }
                case RECALCULATE_AREA: {
                    chartView.recalculateIndicatorArea(event.indicator);
                    break;
                }
            }
        }

        private void onExecutionsToggled(CompoundButton button, boolean checked) {
            setExecutionsDrawn(checked);
        }

        private void onAlertsToggled(CompoundButton button, boolean checked) {
            setAlertsEnabled(checked);
        }

        private void onLineChartClick(View v) {
            setChartType(0);
        }

        private void onCandleChartClick(View v) {
            setChartType(1);
        }

        private void onBarChartClick(View v) {
            setChartType(2);
        }

        @Override
        public void onStart() {
            super.onStart();
            // These registrations are undone in onStop, so order, trade and event callbacks only
            // reach a started fragment.
            OrderStore.addListener(this);
            TradeStore.addListener(this);
            LachesisAndroidApplication.register(this);

            // If the instrument is not cached yet, loading waits for an ADDED InstrumentEvent with
            // a matching id.
            instrument = InstrumentCache.getInstance().getInstrument(instrumentId);
            if (instrument != null) {
                showInstrument(instrument);
            }

            // Checkbox and chart state are restored from preferences on every start; draw_exec
            // counts as true when it was never stored.
            setExecutionsDrawn(AccountPreferences.getInstance().getPreferences(getActivity()).getBoolean("draw_exec", true));
            setAlertsEnabled(AccountPreferences.getInstance().isShowAlerts(getActivity()));
            applyLinesVisibility(AccountPreferences.isDrawLinesEnabled(getContext()));
        }

        @Override
        public void onStop() {
            super.onStop();
            // Releasing the chart and dropping the candle subscription undo what showInstrument
            // set up. The unsubscribe uses whatever timeframe is stored for this instrument at
            // this moment.
            chartView.releaseChart();

            if (instrument != null) {
                int timePeriod = AccountPreferences.getInstance().getTimeframe(getContext(), instrument.getId());
                AccountRepository.unsubscribeCandles(instrument.getId(), timePeriod);
            }

            if (subscription != null) {
                subscription.a();
            }

            OrderStore.removeListener(this);
            TradeStore.removeListener(this);
            LachesisAndroidApplication.unregister(this);
        }

        public void onEventMainThread(final InstrumentEvent event) {
            Instrument receivedInstrument = event.instrument;
            // Only ADDED events for this fragment's instrument id start loading; other types and
            // other instruments are ignored.
            if (instrumentId.equals(receivedInstrument.getId())) {
                switch (event.type) {
                    case ADDED: {
                        showInstrument(receivedInstrument);
                        break;
                    }
                }
            }
        }

        public void onEvent(final AlertEvent event) {
            // Only a successful alert list load refreshes the chart's alert markers.
            switch (event.type) {
                case LIST_SUCCESS: {
                    refreshAlerts();
                    break;
                }
            }
        }

        private void refreshAlerts() {
            // A late event that arrives after detach does nothing.
            if (!isAdded()) {
                return; // detached
            }

            List<AlertModel> alerts = new ArrayList<>();

            // With alerts switched off the list stays empty, and the chart is handed an empty
            // list.
            if (AccountPreferences.getInstance().isShowAlerts(getActivity())) {
                // Keeps enabled alerts whose exchange and symbol form an id equal to this
                // fragment's id. Disabled alerts and alerts for other instruments are skipped.
                for (AlertModel alert : AlertService.Companion.getInstance().getAlerts()) {
                    if (alert.getStatus() == AlertStatus.ENABLED) {
                        ExchangeInstrumentId instrumentId = new ExchangeInstrumentId(
                                alert.getExchange(), alert.getSymbol());
                        if (this.instrumentId.equals(instrumentId)) {
                            alerts.add(alert);
                        }
                    }
                }
            }

            chartView.setDisplayAlerts(alerts);
        }

        final void setChartType(int chartType) {
            // The type is saved under chart_type before the renderer is replaced, and
            // applyLoadedData reads it back on the next load, where an unset value counts as 1.
            SharedPreferences.Editor editor = AccountPreferences.getInstance()
                    .getPreferences(LachesisAndroidApplication.getAppContext()).edit();
            editor.putInt("chart_type", chartType);
            editor.apply();
            chartView.setChartRenderer(ChartRenderers.create(LachesisAndroidApplication.getAppContext(), chartType));

            lineChartButton.setSelected(false);
            candleChartButton.setSelected(false);
            barChartButton.setSelected(false);

            // All three buttons are cleared first and then the matching one is selected. A type
            // outside 0 to 2 leaves none selected and is labelled "undefined".
            String typeName = "undefined";
            switch (chartType) {
                case 0:
                    lineChartButton.setSelected(true);
                    typeName = "Line";
                    break;
                case 1:
                    candleChartButton.setSelected(true);
                    typeName = "Candle";
                    break;
                case 2:
                    barChartButton.setSelected(true);
                    typeName = "Bar";
                    break;
                default:
                    break;
            }

            // Analytics is skipped until the instrument is known.
            if (instrument != null) {
                Analytics.logEvent("graph", "type", typeName);
            }
        }

        /**
         * Shows or hides one panel and closes every other entry in panels, while infoPanel follows
         * the requested state. Passing null and false matches no panel, so all panels and
         * infoPanel fade out. Example: with the legend open, toggleDrawPopup passes drawPopup and
         * true, so drawPopup fades in, the legend fades out and infoPanel is shown if hidden.
         */
        private void setPanelVisible(View view, boolean visible) {
            // Two fresh 250 ms fades are built on each call and shared by every view changed in
            // that call.
            AlphaAnimation showAnim = new AlphaAnimation(0f, 1f);
            showAnim.setDuration(250);
            AlphaAnimation hideAnim = new AlphaAnimation(1f, 0f);
            hideAnim.setDuration(250);

            for (View panel : panels) {
                // The target changes only when its visibility differs from the request, so
                // repeating a call does not restart its fade.
                if (panel.equals(view)) {
                    if (visible && view.getVisibility() == View.GONE) {
                        view.startAnimation(showAnim);
                        view.setVisibility(View.VISIBLE);
                    } else if (!visible && view.getVisibility() == View.VISIBLE) {
                        view.startAnimation(hideAnim);
                        view.setVisibility(View.GONE);
                    }
                    continue;
                }
                if (panel.getVisibility() == View.VISIBLE) {
                    panel.startAnimation(hideAnim);
                    panel.setVisibility(View.GONE);
                }
            }

            if (visible && infoPanel.getVisibility() == View.GONE) {
                infoPanel.startAnimation(showAnim);
                infoPanel.setVisibility(View.VISIBLE);
            } else if (!visible && infoPanel.getVisibility() == View.VISIBLE) {
                infoPanel.startAnimation(hideAnim);
                infoPanel.setVisibility(View.GONE);
            }
        }

        private void hideAllPanels() {
            setPanelVisible(null, false);
        }

        /**
         * Only these four buttons are gated: they are disabled while data loads or after a failure
         * and enabled again once a response is applied.
         */
        final void setButtonsClickable(boolean clickable) {
            newWindowButton.setClickable(clickable);
            exportButton.setClickable(clickable);
            legendToggleButton.setClickable(clickable);
            drawPopupButton.setClickable(clickable);
        }

        private void loadChartData(GraphDataDescription description) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            // View changes must happen on the UI thread, so applyChartData is posted there;
            // nothing happens if the fragment has no activity.
            activity.runOnUiThread(() -> applyChartData(description));
        }

        private void applyChartData(GraphDataDescription description) {
            chartContainer.setVisibility(View.VISIBLE);
            // Setting pendingDescription marks this request as the current one, and
            // applyLoadedData checks each response against it.
            pendingDescription = description;
            setButtonsClickable(false);
        }

        public final void onLoadFailed() {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // On failure the loader and chart are both hidden and the gated buttons stay disabled.
            activity.runOnUiThread(() -> hideChartViews());
        }

        private void hideChartViews() {
            setButtonsClickable(false);
            setPanelVisible(null, false);
            chartContainer.setVisibility(View.GONE);
            chartView.setVisibility(View.GONE);
        }

        @Override
        public final void onCreateOrder(double price) {
            if (getActivity() == null) {
                return;
            }

            Analytics.logGraphAction("order");
            try {
                // If checkAccount throws NoAccountException, the add-account screen opens for this
                // exchange and no order form is shown.
                InstrumentCache.getInstance().checkAccount(instrument.getExchange());
            } catch (NoAccountException e) {
                AddAccountActivity.Companion.start(getActivity(), instrument.getExchange());
                return;
            }
            if (getActivity() != null) {
                // BigDecimal.valueOf goes through Double.toString, so a price of 0.1 arrives as
                // 0.1 and not as the long binary expansion that new BigDecimal(0.1) gives.
                OrderConstructorActivity.start(getActivity(),
                        instrument.getExchange(),
                        instrument.getSymbol(),
                        BigDecimal.valueOf(price),
                        null, "Graph price line");
            }
        }

        @Override
        public final void onCreateAlert(Double priceLevel, int color) {
            if (instrument == null || getContext() == null) {
                return;
            }

            String priceString = null;

            // A null level passes a null price string to the alert editor. Otherwise the price is
            // rounded HALF_DOWN to the instrument's price precision and trailing zeros are
            // stripped: 1200.0 at precision 2 becomes 1200.00, then 1.2E+3 after stripping, which
            // toPlainString prints as 1200; 100.5 at precision 0 becomes 100.
            if (priceLevel != null) {
                final BigDecimal bd = new BigDecimal(priceLevel.doubleValue());
                final BigDecimal decimal = bd.setScale(instrument.getPxPrecision(), RoundingMode.HALF_DOWN);
                priceString = decimal.stripTrailingZeros().toPlainString();
            }

            startActivity(AlertEditActivity.createIntentForInstrument(getContext(),
                    instrument.getExchange(), instrument.getSymbol(), priceString, color));

            Analytics.logGraphAction("alert");
        }

        @Override
        public final void onAlertClicked(AlertModel alertModel) {
            if (getContext() != null) {
                startActivity(AlertEditActivity.createIntentForAlert(getContext(), alertModel));
            }
        }

        @Override
        public final void onOrderCancelRequested(final OrderModel orderModel) {
            if (getActivity() == null) {
                return;
            }
            // Cancelling asks for confirmation first, and only Yes passes the order to
            // AccountRepository.cancelOrder.
            new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                    .setMessage(R.string.cancel_order)
                    .setPositiveButton(R.string.btn_yes, (d, w) -> cancelOrder(orderModel, d, w))
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create()
                    .show();
        }

        private static void cancelOrder(final OrderModel orderModel, DialogInterface dialog, int which) {
            AccountRepository.cancelOrder(orderModel);
        }

        @Override
        public final void onLineDrawn() {
            Analytics.logGraphAction("line");
        }

        @Override
        public final void onDrawFinished() {
            drawToggleButton.setSelected(false);
        }

        final void refreshOrders() {
            if (instrument == null) {
                return;
            }

            // Orders are read from the store for the instrument's exchange and narrowed by
            // exchange and symbol.
            List<OrderModel> displayOrders = OrderStore.forExchange(instrument.getExchange())
                    .getOrders(instrument.getExchange(), instrument.getSymbol());
            chartView.setDisplayOrders(displayOrders);
        }

        final void refreshExecutions() {
            if (instrument == null) {
                return;
            }

            // The trade store is already chosen per exchange, so executions are matched only by
            // symbol against ticker. TextUtils.equals counts two nulls as equal and a single null
            // as unequal.
            Collection<ExecutionModel> allExecutions = TradeStore.forExchange(instrument.getExchange()).getExecutions();

            List<ExecutionModel> displayExecutions = new LinkedList<>();
            for (ExecutionModel exec : allExecutions) {
                if (TextUtils.equals(instrument.getSymbol(), exec.ticker)) {
                    displayExecutions.add(exec);
                }
            }

            chartView.setDisplayExecutions(displayExecutions);
        }

        @Override
        public final void onOrdersChanged() {
            refreshOrders();
        }

        @Override
        public final void onExecutionsChanged() {
            refreshExecutions();
        }

        @Override
        public final void onTimeframeSelected(int timePeriod) {
            // Without a loaded instrument, only the label, overlay data, selected time and panels
            // change; no preference is written and nothing reloads.
            if (instrument != null) {
                // The previous period is read and its candles unsubscribed before the new period
                // is written under chart_timeframe_ followed by the instrument id.
                int oldPeriod = AccountPreferences.getInstance().getTimeframe(getContext(), instrument.getId());
                AccountRepository.unsubscribeCandles(instrument.getId(), oldPeriod);

                PreferenceStore preferences = AccountPreferences.getInstance();
                Context context = getContext();
                ExchangeInstrumentId id = instrument.getId();
                SharedPreferences.Editor editor = preferences.getPreferences(context).edit();
                editor.putInt("chart_timeframe_" + id.toString(), timePeriod);
                editor.apply();

                // showInstrument then reloads the chart for the period getTimeframe now returns,
                // which starts a new request and a new subscription chain.
                showInstrument(instrument);
                Analytics.logEvent("graph", "timeframe", Timeframes.names.get(timePeriod));
            }
            timeframeButton.setText(Timeframes.labels.get(timePeriod));

            // Overlay data and the selected time are cleared so nothing from the earlier period
            // stays on the chart.
            chartView.clearOverlayData();
            chartView.selectedTime = null;
            hideAllPanels();
        }

        /**
         * Loading sequence: store the instrument, reload the chart and its saved overlays, build a
         * FULL description for the stored timeframe and mark it pending through loadChartData. It
         * then listens on the websocket state stream, where a state that is a PremiumRequired
         * instance leads to onWebsocketReady and errors go to onSubscribeError.
         */
        private void showInstrument(Instrument instrument) {
            this.instrument = instrument;

            chartView.reloadChart();
            chartView.loadInstrumentOverlays(this.instrument.getId());
            int timeframe = AccountPreferences.getInstance().getTimeframe(getContext(), instrument.getId());
            GraphDataDescription dataDescription = new GraphDataDescription(instrument.getId(), timeframe,
                    GraphDataDescription.GraphType.FULL);
            loadChartData(dataDescription);
            subscription = AccountRepository.websocketStates().
                    a(s -> s instanceof PremiumRequired).
                    a(s -> onWebsocketReady(timeframe, dataDescription, s), GraphFragment::onSubscribeError);
        }

        private void onWebsocketReady(int timeframe, GraphDataDescription dataDescription,
                LoginState<ZalveriaWebsocketService> s) throws Exception {
            // Subscribes candles for the period captured in showInstrument and requests data with
            // the same description; the callback moves its work onto the UI thread.
            AccountRepository.subscribeCandles(instrument.getId(), timeframe);

            AccountRepository.requestGraphData(null, 85, dataDescription, new ResponseCallback<GraphDataResponse>() {
                @Override
                public final void onResponse(GraphDataResponse response) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> applyLoadedData(response));
                    }
                }

                private void applyLoadedData(GraphDataResponse response) {
                    // A response is applied only if the fragment is still attached and the
                    // response matches the pending description. Example: switching timeframe twice
                    // quickly sends two requests, and the first response no longer equals
                    // pendingDescription, so it is ignored.
                    GraphDataDescription descr = response.description;
                    // old request?
                    if (pendingDescription == null || isDetached() || !pendingDescription.equals(descr)) {
                        return;
                    }

                    // The popup mode is set from the exchange before the selected timeframe, and
                    // the button label follows the response's period.
                    timeframePopup.setMode(instrument.getExchange());
                    timeframePopup.setSelectedTimeframe(descr.getTimePeriod());

                    timeframeButton.setText(Timeframes.labels.get(descr.getTimePeriod()));
                    refreshOrders();
                    refreshExecutions();
                    setButtonsClickable(true);

                    chartContainer.setVisibility(View.GONE);
                    // The chart is made visible before its load is scheduled from the response's
                    // minTime.
                    chartView.setVisibility(View.VISIBLE);

                    chartView.scheduleLoad(descr, descr.minTime);

                    setChartType(AccountPreferences.getInstance().getPreferences(LachesisAndroidApplication.getAppContext())
                            .getInt("chart_type", 1));

                    // Clearing the pending description makes any later response for this request
                    // count as stale.
                    pendingDescription = null;
                }

                @Override
                public final void onError(Object error) {
                    onLoadFailed();
                }
            });
            if (subscription != null) {
                subscription.a();
            }
        }

        private static void onSubscribeError(Throwable error) {
        }

        @Override
        public final void onChartReset() {
            chartView.resetViewport();
        }

        private void setExecutionsDrawn(boolean draw) {
            // setChecked only calls the checkbox listener when the state changes. That listener
            // calls this method again with the same value, and the second setChecked then changes
            // nothing, so there is no loop. The value is not saved to preferences here.
            executionsCheckBox.setChecked(draw);
            chartView.setDrawExecutions(draw);
        }

        private void setAlertsEnabled(boolean enable) {
            // The setting is saved before the checkbox changes, so the nested call from the
            // checkbox listener sees the same value; refreshAlerts can run twice for one change.
            AccountPreferences.getInstance().setShowAlerts(getActivity(), enable);
            alertsCheckBox.setChecked(enable);
            refreshAlerts();
        }

        private void applyLinesVisibility(boolean visible) {
            // Only the chart and popup views change; the stored line setting is left untouched.
            chartView.setDrawLines(visible);
            drawPopup.setLinesVisibility(visible);
        }

        @Override
        public final void onChartTouched() {
            // Any touch on the chart closes the open panel and the info panel.
            setPanelVisible(null, false);
        }

        private void onConnectionUpdate(LoginState state) {
        }

        @Override
        public final void onColorSelectionCleared() {
        }

    }
}
