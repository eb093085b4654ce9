/*
 * Shows trade executions in a RecyclerView, either for the one instrument given by the
 * instrument_symbol and instrument_exchange arguments or for every exchange returned by
 * AccountRepository. While started it listens to the event bus and to TradeStore. loadExecutions
 * gathers executions from TradeStore, sorts them and posts the result to the UI thread, where
 * showExecutions swaps it into the adapter. A search box, offered only in the unfiltered view,
 * narrows the rows through the adapter's filter.
 */
package com.zalveria.android.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.elrozo.lachesis.common.model.ExecutionModel;
import com.zalveria.android.R;
import com.zalveria.android.activity.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AccountRepository;
import unnamed.AccountSwitchEvent;
import unnamed.DividerItemDecoration;
import unnamed.EventBusHolder;
import unnamed.ExecutionsAdapter;
import unnamed.ExecutionsLoader;
import unnamed.InstrumentEvent;
import unnamed.TradeStore;

public class ExecutionsListFragment extends BaseFragment implements ExecutionsLoader {

    ExecutionsAdapter adapter;

    private RecyclerView recyclerView;

    private String instrumentSymbol;

    private String instrumentExchange;

    private boolean instrumentFiltered;

    public static boolean isInstrumentFiltered(ExecutionsListFragment fragment) {
        return fragment.instrumentFiltered;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_executions_list, container, false);
        final Bundle args = getArguments();
        if (args != null) {
            instrumentSymbol = args.getString("instrument_symbol");
            instrumentExchange = args.getString("instrument_exchange");
            // Filtering needs both values to be non-empty; if either is missing, the fragment
            // shows executions from all exchanges.
            instrumentFiltered = !TextUtils.isEmpty(instrumentSymbol) && !TextUtils.isEmpty(instrumentExchange);
        }

        adapter = new ExecutionsAdapter(this, getActivity());

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);

        setHasOptionsMenu(!instrumentFiltered);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart, so neither the event bus nor TradeStore keeps calling a stopped
        // fragment.
        EventBusHolder.getInstance().unregister(this);
        TradeStore.removeListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getInstance().register(this, false);
        TradeStore.addListener(this);
        // Each start rebuilds the list, so changes made while the fragment was stopped show up.
        loadExecutions();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.check_recycler_view, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters, and returning true marks the change as handled; a
                // submit returns false and keeps the default behaviour.
                adapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    @Override
    public final void loadExecutions() {
        final List<ExecutionModel> executions = new ArrayList<>();
        if (instrumentFiltered) {
            executions.addAll(TradeStore.forExchange(instrumentExchange).getExecutionsForInstrument(instrumentExchange, instrumentSymbol));
        } else {
            for (final String exchange : AccountRepository.getExchanges()) {
                executions.addAll(TradeStore.forExchange(exchange).getAllExecutions());
            }
        }

        final FragmentActivity activity = getActivity();
        // A detached fragment has no activity to post to, so the loaded list is dropped.
        if (activity == null) return;
        final List<ExecutionModel> models = new ArrayList<>(executions);
        Collections.sort(models, (o1, o2) -> compareExecutions(o1, o2));
        // Posting through runOnUiThread keeps the adapter update on the UI thread even when this
        // method runs on another thread.
        activity.runOnUiThread(() -> showExecutions(models));
    }

    /** @noinspection ConstantConditions*/
    private static int compareExecutions(ExecutionModel o1, ExecutionModel o2) {
        // Puts the newest execution date first when both dates exist; otherwise, or on equal
        // dates, it orders by exchange and then ticker, ascending. For example, 11:00 sorts before
        // 10:00, and a dated and an undated execution are ordered by exchange and ticker alone.
        int result = 0;
        if (o1.executionDate != null && o2.executionDate != null) {
            result = o2.executionDate.compareTo(o1.executionDate);
        }
        if (result == 0) {
            result = o1.exchange.compareTo(o2.exchange);
            if (result == 0) {
                result = o1.ticker.compareTo(o2.ticker);
            }
        }
        return result;
    }

    private void showExecutions(final List<ExecutionModel> executions) {
        ExecutionsAdapter executionsAdapter = this.adapter;
        // Holding the lock on items keeps the clear-and-add from interleaving with any other code
        // that locks the same list.
        synchronized (executionsAdapter.items) {
            executionsAdapter.items.clear();
            executionsAdapter.items.addAll(executions);
            // Without an active filter the shown list mirrors the full list
            if (executionsAdapter.filterQuery == null) {
                executionsAdapter.filteredItems.clear();
                executionsAdapter.filteredItems.addAll(executions);
            }
        }
        executionsAdapter.fragment.adapter.notifyDataSetChanged();
        this.adapter.notifyDataSetChanged();
        // With an active filter the shown list is rebuilt from the new full list
        if (executionsAdapter.filterQuery != null) {
            executionsAdapter.getFilter().filter(executionsAdapter.filterQuery);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AccountSwitchEvent accountEvent) {
        reload();
    }

    @SuppressWarnings({"unused", "unchecked"})
    public void onEventMainThread(InstrumentEvent instrumentEvent) {
        final ExchangeInstrumentId instrumentEventInstrumentId = instrumentEvent.instrument.getId();

        // Only ADDED events matter: if any loaded execution has the new instrument's exchange and
        // symbol, the whole list is redrawn once. The break stops the loop after the first match,
        // and other event types are ignored.
        switch (instrumentEvent.type) {
            case ADDED:
                for (final ExecutionModel executionModel : (List<ExecutionModel>) ExecutionsAdapter.getItems(adapter)) {
                    if (TextUtils.equals(executionModel.exchange, instrumentEventInstrumentId.getExchange()) &&
                            TextUtils.equals(executionModel.ticker, instrumentEventInstrumentId.getSymbol())) {
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }
}
