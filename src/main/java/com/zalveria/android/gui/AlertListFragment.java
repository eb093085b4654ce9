/*
 * Shows the alerts held by AlertService, either all of them or only those of one instrument given
 * in the arguments. onStart registers for application events, shows the cached list and asks for a
 * fresh one. Events then reload the list or stop the refresh spinner, and onStop cancels pending
 * requests and unregisters. A long selection opens an action mode whose callback recolours, edits
 * or removes the selected alerts. Removal by filter goes through a dialog, and every failed
 * response is shown as a snackbar by one shared listener.
 */
package com.zalveria.android.gui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.zalveria.android.LachesisAndroidApplication;
import com.zalveria.android.activity.AlertEditActivity;
import com.zalveria.android.activity.BaseFragment;
import com.zalveria.android.model.AlertModel;
import com.zalveria.android.model.AlertResponse;
import com.zalveria.android.preferences.ColorDialogFragment;
import com.zalveria.android.push.GcmUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertAdapter;
import unnamed.AlertEvent;
import unnamed.AlertFilter;
import unnamed.AlertRequestFactory;
import unnamed.AlertResponseListener;
import unnamed.AlertResponseSource;
import unnamed.AlertResultCode;
import unnamed.AlertService;
import unnamed.AlertStatus;
import unnamed.ColorPickListener;
import unnamed.CompositeDisposable;
import unnamed.DividerItemDecoration;
import unnamed.Logger;
import unnamed.Objects;
import unnamed.Observable2;
import unnamed.ScheduledSource;
import unnamed.Scheduler;
import unnamed.Schedulers;

public class AlertListFragment extends BaseFragment implements ColorPickListener {
    AlertAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    FloatingActionButton addButton;
    private ActionMode actionMode;
    /**
     * Drives multi-selection. While the mode is active, pull-to-refresh is off, and ending the
     * mode clears the selection.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(2131623942, menu);
            // The edit item appears only when exactly one alert is selected. With 2 selected it is
            // hidden, and onPrepareActionMode checks this again each time the mode is invalidated.
            menu.findItem(2131361808).setVisible(AlertAdapter.getSelectedCount(AlertListFragment.this.adapter) == 1);
            AlertListFragment.this.swipeRefreshLayout.setEnabled(false);
            AlertListFragment.this.setupActionMode();
            AlertListFragment.this.swipeRefreshLayout.requestFocus();
            AlertListFragment.this.addButton.b(null, true);
            return true;
        }

        @Override
        public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            menu.findItem(2131361808).setVisible(AlertAdapter.getSelectedCount(AlertListFragment.this.adapter) == 1);
            return false;
        }

        @Override
        public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            List<AlertModel> alerts;
            switch (item.getItemId()) {
                case 2131361807:
                    // The action mode stays open here, so the selection is still there when
                    // onColorPicked or onColorCleared applies the colour to it.
                    AlertListFragment.this.getChildFragmentManager().beginTransaction().add(ColorDialogFragment.newInstance(true), "color_dilog").d();
                    return true;
                case 2131361808:
                    // Only the first selected alert is edited. An empty selection returns false
                    // and leaves the mode open.
                    alerts = AlertAdapter.getSelectedAlerts(AlertListFragment.this.adapter);
                    if (alerts.isEmpty()) {
                        return false;
                    }
                    AlertListFragment.this.startActivity(AlertEditActivity.createIntentForAlert(AlertListFragment.this.getContext(), (AlertModel) alerts.get(0)));
                    if (AlertListFragment.this.actionMode != null) {
                        AlertListFragment.this.actionMode.finish();
                    }
                    return true;
                case 2131361809:
                    alerts = AlertAdapter.getSelectedAlerts(AlertListFragment.this.adapter);
                    // All selected alerts go into one removal request, and the mode ends right
                    // away rather than after the response.
                    AlertListFragment.this.subscribeAlertRequest(AlertService.instance().removeAlerts(alerts));
                    if (AlertListFragment.this.actionMode != null) {
                        AlertListFragment.this.actionMode.finish();
                    }
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public final void onDestroyActionMode(ActionMode mode) {
            // The field is cleared first, so later checks such as those in onStop skip a mode that
            // has already ended.
            AlertListFragment.this.actionMode = null;
            AlertAdapter.clearSelection(AlertListFragment.this.adapter);
            // Pull-to-refresh stays off if the search view is still expanded.
            AlertListFragment.this.swipeRefreshLayout.setEnabled(!AlertListFragment.this.searchExpanded);
            if (AlertListFragment.this.instrumentId == null) {
                AlertListFragment.this.addButton.a(null, true);
            }
        }
    };
    /**
     * Holds the subscriptions made in subscribeAlertRequest; onStop disposes them so that late
     * responses are not delivered.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built in the constructor and shared by colour updates, request subscriptions and saveAlert,
     * so every reply goes through handleResponse.
     */
    private AlertResponseListener responseListener;
    /**
     * Set only when the arguments carry both an exchange and a symbol. It limits the list to that
     * instrument and turns off the options menu.
     */
    private ExchangeInstrumentId instrumentId;
    boolean searchExpanded;
    /**
     * The filter picked in the removal dialog. It stays null until the user checks an item.
     */
    private AlertFilter selectedFilter;

    public AlertListFragment() {
        this.responseListener = response -> handleResponse(response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String exchange = args.getString("instrument_exchange");
            String symbol = args.getString("instrument_symbol");
            // Both values must be non-empty. An exchange with an empty symbol leaves instrumentId
            // null, and the full list is shown.
            if (!(TextUtils.isEmpty(exchange) || TextUtils.isEmpty(symbol))) {
                this.instrumentId = new ExchangeInstrumentId(exchange, symbol);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean hasMenu = true;
        View rootView = inflater.inflate(2131558485, container, false);
        // A new adapter is made for each view, so the list is empty until onStart calls
        // refreshAlerts.
        this.adapter = new AlertAdapter(this, getContext());
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(2131362338);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        recyclerView.setAdapter(this.adapter);
        this.swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(2131362430);
        this.swipeRefreshLayout.setOnRefreshListener(() -> fetchAlerts());
        this.addButton = (FloatingActionButton) rootView.findViewById(2131362021);
        this.addButton.setOnClickListener(v -> onAddClick(v));
        if (this.instrumentId != null) {
            this.addButton.b(null, true);
        }
        if (this.instrumentId != null) {
            // A fragment limited to one instrument gets no options menu, so it has neither search
            // nor filter removal.
            hasMenu = false;
        }
        setHasOptionsMenu(hasMenu);
        return rootView;
    }

    private void onAddClick(View v) {
        startActivity(new Intent(getContext(), AlertEditActivity.class));
    }

    @Override
    public void onStart() {
        super.onStart();
        LachesisAndroidApplication.register(this);
        // The cached alerts are shown first, and the spinner runs only when there are none, for
        // example on a first launch. The fetched list arrives later through onEventMainThread.
        if (GcmUtils.isPlayServicesAvailable(getActivity())) {
            refreshAlerts();
            if (this.adapter.getItemCount() == 0) {
                this.swipeRefreshLayout.setRefreshing(true);
            }
            this.swipeRefreshLayout.setEnabled(true);
            fetchAlerts();
            return;
        }
        // When the check fails, nothing is loaded and pull-to-refresh stays disabled.
        this.swipeRefreshLayout.setEnabled(false);
        this.addButton.b(null, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending requests are cancelled and events unregistered before the fragment stops. Any
        // open action mode is also ended.
        this.disposables.c();
        LachesisAndroidApplication.unregister(this);
        if (this.actionMode != null) {
            this.actionMode.finish();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Leaving the action mode open on a page the user can no longer see would keep its
        // selection, so it is ended when the fragment becomes invisible.
        if (this.actionMode != null && !isVisibleToUser) {
            this.actionMode.finish();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131623944, menu);
        MenuItem filterItem = menu.findItem(2131362231);
        MenuItem searchItem = menu.findItem(2131362232);
        // A newly inflated menu starts with the search view collapsed, so the flag is reset to
        // match.
        this.searchExpanded = false;
        ((SearchView) searchItem.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextChange(String newText) {
                AlertListFragment.this.adapter.getFilter().filter(newText);
                return true;
            }

            @Override
            public final boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public final boolean onMenuItemActionExpand(MenuItem item) {
                AlertListFragment.this.swipeRefreshLayout.setEnabled(false);
                filterItem.setVisible(false);
                AlertListFragment.this.searchExpanded = true;
                return true;
            }

            @Override
            public final boolean onMenuItemActionCollapse(MenuItem item) {
                AlertListFragment.this.swipeRefreshLayout.setEnabled(true);
                // The filter item comes back on collapse only if the adapter holds any alerts,
                // which is the same rule onPrepareOptionsMenu applies.
                filterItem.setVisible(AlertListFragment.this.adapter.getSize() > 0);
                AlertListFragment.this.searchExpanded = false;
                return true;
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(2131362231).setVisible(this.adapter.getSize() > 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 2131362231) {
            return super.onOptionsItemSelected(item);
        }
        // Reset so that a choice from an earlier dialog is not reused.
        this.selectedFilter = null;
        CharSequence[] items = new CharSequence[]{getString(2131820638), getString(2131820727), getString(2131820744)};
        AlertDialog build = new AlertDialog.Builder(getActivity(), 2131886324).setTitle(2131821118).setSingleChoiceItems(items, -1, (dialog, which) -> onFilterChosen(dialog, which)).setPositiveButton(2131821117, null).setNegativeButton(2131820657, null).create();
        build.show();
        // getButton returns the button only after show(). Setting its click listener directly
        // replaces the dialog's own dismissing handler.
        build.getButton(-1).setOnClickListener(v -> onRemoveConfirmed(build, v));
        return true;
    }

    private void onFilterChosen(DialogInterface dialog, int which) {
        // The index points into AlertFilter.values(), so the three labels must keep the order of
        // the enum constants; for example, the second label maps to the second constant.
        this.selectedFilter = AlertFilter.values()[which];
    }

    // The dialog stays open until a filter has been chosen.
    private void onRemoveConfirmed(AlertDialog dialog, View which) {
        if (this.selectedFilter != null) {
            subscribeAlertRequest(AlertService.instance().removeByFilter(this.selectedFilter));
            dialog.dismiss();
        }
    }

    @Override
    public final void onColorPicked(int color) {
        applyColor(Integer.valueOf(color));
    }

    @Override
    public final void onColorCleared() {
        applyColor(null);
    }

    /**
     * Each selected alert is set to ENABLED and given the colour, where null clears it. All of
     * them are sent in one update, and the mode then ends.
     */
    private void applyColor(Integer color) {
        List<AlertModel> selectedItems = AlertAdapter.getSelectedAlerts(this.adapter);
        for (AlertModel alert : selectedItems) {
            alert.setStatus(AlertStatus.ENABLED);
            alert.setColor(color);
        }
        AlertService.instance().updateAlerts(selectedItems, this.responseListener);
        if (this.actionMode != null) {
            this.actionMode.finish();
        }
    }

    /**
     * LIST_SUCCESS reloads the list from AlertService, and LIST_DONE stops the refresh spinner.
     * Both cases end any action mode and do nothing once the fragment is no longer added.
     */
    public void onEventMainThread(AlertEvent event) {
        switch (event.type) {
            case LIST_SUCCESS:
                if (isAdded()) {
                    if (this.actionMode != null) {
                        this.actionMode.finish();
                    }
                    refreshAlerts();
                    return;
                }
                return;
            case LIST_DONE:
                if (isAdded()) {
                    if (this.actionMode != null) {
                        this.actionMode.finish();
                    }
                    this.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * In an instrument-limited fragment, an alert is kept when an id built from its exchange and
     * symbol equals instrumentId. The menu is then invalidated so that the filter item's
     * visibility follows the new size.
     */
    private void refreshAlerts() {
        List<AlertModel> result = AlertService.instance().getAlerts();
        List<AlertModel> filteredResult = new ArrayList();
        if (this.instrumentId != null) {
            for (AlertModel alert : result) {
                if (this.instrumentId.equals(new ExchangeInstrumentId(alert.getExchange(), alert.getSymbol()))) {
                    filteredResult.add(alert);
                }
            }
        } else {
            filteredResult.addAll(result);
        }
        this.adapter.setItems(filteredResult);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Only starts the request. The results come back as events.
     */
    private void fetchAlerts() {
        AlertService.instance().requestAlerts();
    }

    /**
     * The request runs with the given scheduler. A reply goes to the shared listener and an error
     * is only logged. The disposable is kept so that onStop can cancel it.
     */
    private void subscribeAlertRequest(AlertResponseSource<AlertResponse> request) {
        Scheduler scheduler = Schedulers.a();
        Objects.requireNonNull(scheduler, "scheduler is null");
        this.disposables.a(Observable2.wrap(new ScheduledSource<>(request, scheduler)).subscribe(response -> onAlertResponse(response), throwable -> logRemovalError(throwable)));
    }

    private void onAlertResponse(AlertResponse obj) throws Exception {
        this.responseListener.onResponse(obj);
    }

    private static void logRemovalError(Throwable throwable) throws Exception {
        Logger.error("Alerts removal error", throwable);
    }

    /**
     * OK replies need no action. For a failure, the activity and view are read now, and the
     * snackbar is skipped if either is gone because the fragment is detached or its view
     * destroyed.
     */
    private void handleResponse(AlertResponse response) {
        if (response.getResultCode() != AlertResultCode.OK) {
            String message = response.getErrorMsg();
            FragmentActivity activity = getActivity();
            View root = getView();
            if (activity != null && root != null) {
                activity.runOnUiThread(() -> showSnackbar(root, message));
            }
        }
    }

    private static void showSnackbar(View rootView, String message) {
        Snackbar.make(rootView, (CharSequence) message, 0).c();
    }

    /**
     * Lets other code save one alert through this fragment's listener, so its failures show up in
     * this list's snackbar.
     */
    public static void saveAlert(AlertListFragment fragment, AlertModel alert) {
        AlertService.instance().updateAlerts(AlertRequestFactory.create(alert), fragment.responseListener);
    }
}
