/*
 * Shows executed trades in a searchable list, newest first, optionally narrowed to one exchange or
 * to one exchange and symbol given in the fragment arguments. loadExecutions gathers executions
 * from ExecutionPersistService, splits their instruments into those cached in InstrumentRepository
 * and those still missing, and posts the sorted list to ExecutionAdapter on the UI thread. Missing
 * instruments are fetched and merged into instrumentCache afterwards, which triggers a redraw. A
 * reload runs on start, on persist-service updates while started, and on account Success events
 * while the view exists. The adapter keeps the full list and a search-filtered visible list.
 */
package com.zalveria.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrozo.lachesis.common.model.ExecutionModel;
import com.zalveria.android.R;
import com.zalveria.android.activity.ExecutionsDetailActivity;
import com.zalveria.android.model.Success;
import com.zalveria.android.model.entities.InstrumentId;
import com.zalveria.android.model.enums.OrderSide;
import com.zalveria.android.util.AndroidUtil;
import com.zalveria.android.util.DateUtils;
import com.zalveria.android.util.DecimalFormatterImpl;
import com.zalveria.android.util.EmptyListLayoutExtKt;
import com.zalveria.android.util.extensions.ImageViewExtKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.AccountService;
import unnamed.AppActionBar;
import unnamed.BackgroundSchedulers;
import unnamed.BaseCompatActivity;
import unnamed.BaseFragment;
import unnamed.CallableSingle;
import unnamed.ContextColors;
import unnamed.DefaultCallbacks;
import unnamed.DisposableBag;
import unnamed.DividerDecoration;
import unnamed.ExchangeAccount;
import unnamed.ExchangeUtils;
import unnamed.ExecutionListItemBinding;
import unnamed.ExecutionPersistService;
import unnamed.Injector;
import unnamed.InstrumentInfo;
import unnamed.InstrumentRepository;
import unnamed.MainThreadScheduler;
import unnamed.Subscription;

/**
 * Registered as an ExecutionPersistService listener only between onStart and onStop, so updates
 * that arrive while stopped show up only when the next start reloads.
 */
public class TradeListFragment extends BaseFragment implements ExecutionPersistService.Listener {
    public static final int DEFAULT_MODE = 0;
    public TradeListFragment.ExecutionAdapter adapter;
    public RecyclerView recyclerView;
    public Group emptyListGroup;
    /**
     * Read from the instrument_symbol argument in onCreateView; it stays null when there are no
     * arguments.
     */
    public String instrumentSymbol;
    /**
     * Read from the instrument_exchange argument; together with instrumentSymbol it decides which
     * of the three load modes applies.
     */
    public String instrumentExchange;
    public AccountService accountService = Injector.get(AccountService.class);
    public InstrumentRepository instrumentRepository = Injector.get(InstrumentRepository.class);
    /**
     * Instrument details keyed by exchange and ticker. onBindViewHolder reads this map, and it is
     * written only on the main thread, by the missing-instrument load and by the merge in
     * loadExecutions.
     */
    public Map<InstrumentId, InstrumentInfo> instrumentCache = new HashMap();
    public DisposableBag disposables = new DisposableBag();
    /**
     * True when both the exchange and the symbol arguments are non-empty; then only executions of
     * that one instrument are loaded.
     */
    public boolean isInstrumentFilter;
    /**
     * True when only the exchange argument is non-empty. At most one of the two flags is ever set,
     * and with neither set the list comes from selectedInstruments.
     */
    public boolean isExchangeFilter;
    /**
     * Accounts whose exchanges are read when no filter is set; while this list is empty, that mode
     * loads no executions.
     */
    public List<ExchangeAccount> selectedInstruments = new ArrayList<>();
    public Subscription eventSubscription = null;
    /**
     * The last search text, kept so that a reload can reapply the same filter to the fresh data.
     */
    private String searchQuery = null;

    /**
     * allExecutions holds the full sorted list from the latest load, and visibleExecutions holds
     * the subset currently shown after search; loadExecutions replaces both on the UI thread.
     */
    public class ExecutionAdapter extends RecyclerView.Adapter implements Filterable {
        public final List<ExecutionModel> allExecutions = new ArrayList<>();
        public final List<ExecutionModel> visibleExecutions = new ArrayList<>();
        public Filter filter;
        public Context context;

        public ExecutionAdapter(Context context) {
            this.context = context;
        }

        public class ExecutionViewHolder extends RecyclerView.ViewHolder {
            public ExecutionListItemBinding binding;

            public ExecutionViewHolder(ExecutionListItemBinding binding) {
                super(binding.root);
                this.binding = binding;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates execution_list_item through data binding without attaching it to the
            // parent, because RecyclerView attaches item views itself.
            return new TradeListFragment.ExecutionAdapter.ExecutionViewHolder((ExecutionListItemBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(this.context), R.layout.execution_list_item, parent, false, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ExecutionModel executionModel;
            ExecutionViewHolder executionViewHolder = (ExecutionViewHolder) holder;
            // Reads the item under a lock and treats an out-of-range position as no item, in which
            // case nothing is bound.
            synchronized (visibleExecutions) {
                if (position >= 0 && position < visibleExecutions.size()) {
                    executionModel = visibleExecutions.get(position);
                } else {
                    executionModel = null;
                }
            }
            if (executionModel != null) {
                // A click opens the detail screen with the bound execution passed as an intent
                // extra, so ExecutionModel has to be storable in an Intent.
                executionViewHolder.itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(context, ExecutionsDetailActivity.class);
                    intent.putExtra(ExecutionsDetailActivity.EXECUTION_MODEL_ARGUMENT_EXTRA, executionModel);
                    context.startActivity(intent);
                });

                // The lookup misses until the missing-instrument load fills instrumentCache and
                // calls notifyDataSetChanged, which rebinds this row.
                InstrumentId key = new InstrumentId(executionModel.getExchange(), executionModel.getTicker());

                InstrumentInfo instrumentInfoEntity = instrumentCache.get(key);

                if (instrumentInfoEntity != null) {
                    executionViewHolder.binding.symbolText.setText(instrumentInfoEntity.symbolName);
                    // For exchanges that report fees in their own currency, the label shows the
                    // execution's fee currency instead of the instrument's currency.
                    if (ExchangeUtils.usesFeeCurrency(executionModel.getExchange())) {
                        String feeCurrency = executionModel.getFeeCurrency();
                        executionViewHolder.binding.currencyText.setText(feeCurrency);
                    } else {
                        String cur = instrumentInfoEntity.currency;
                        executionViewHolder.binding.currencyText.setText(cur);
                    }
                    executionViewHolder.binding.exchangeText.setText(instrumentInfoEntity.exchangeName);
                } else {
                    // Without cached details, the row falls back to the execution's own names,
                    // then to the raw exchange id and ticker, and leaves the currency blank.
                    if (executionModel.getExchangeName() != null) {
                        executionViewHolder.binding.exchangeText.setText(executionModel.getExchangeName());
                    } else {
                        executionViewHolder.binding.exchangeText.setText(executionModel.getExchange());
                    }
                    if (executionModel.getSymbolName() != null) {
                        executionViewHolder.binding.symbolText.setText(executionModel.getSymbolName());
                    } else {
                        executionViewHolder.binding.symbolText.setText(executionModel.getTicker());
                    }
                    executionViewHolder.binding.currencyText.setText("");
                }
                Integer price_prc = null;
                Integer size_prc = null;

                // The execution's own precision wins over the instrument's; when neither is known,
                // a null precision goes to the formatter.
                if (executionModel.getPricePrecision() != null) {
                    price_prc = executionModel.getPricePrecision();
                } else if (instrumentInfoEntity != null) {
                    price_prc = instrumentInfoEntity.pricePrecision;
                }
                if (executionModel.getSizePrecision() != null) {
                    size_prc = executionModel.getSizePrecision();
                } else if (instrumentInfoEntity != null) {
                    size_prc = instrumentInfoEntity.sizePrecision;
                }

                executionViewHolder.binding.priceText.setText(DecimalFormatterImpl.INSTANCE.formatStripZeros(executionModel.getPrice(), price_prc));
                executionViewHolder.binding.dateText.setText(DateUtils.formatLocale(this.context, executionModel.getExecutionDate()));
                executionViewHolder.binding.sizeText.setText(DecimalFormatterImpl.INSTANCE.formatStripZeros(executionModel.getSize(), size_prc));
                BigDecimal totalValue = null;
                // The total is the reported total when present, else the fee amount on
                // fee-currency exchanges, else price times size; price 2.5 and size 4 give 10.0.
                if (executionModel.getTotal() != null) {
                    totalValue = executionModel.getTotal();
                } else {
                    if (ExchangeUtils.usesFeeCurrency(executionModel.getExchange())) {
                        totalValue = executionModel.getFeeAmount();
                    } else {
                        totalValue = executionModel.getPrice().multiply(executionModel.getSize());
                    }
                }

                // Setting null clears the text, so a recycled holder does not keep a previous
                // row's total.
                if (totalValue != null) {
                    executionViewHolder.binding.totalText.setText(DecimalFormatterImpl.INSTANCE.formatStripZeros(totalValue, null));
                } else {
                    executionViewHolder.binding.totalText.setText(null);
                }
                executionViewHolder.binding.sideText.setText(AndroidUtil.getOrderSideString(context, executionModel.getSide()));
                // Buys get the bid colour and a plus sign, and every other side, null included,
                // gets the ask colour and a minus sign. The sign goes in front of the already
                // formatted size, so 0.5 shows as +0.5 or -0.5.
                if (executionModel.getSide() == OrderSide.Buy) {
                    executionViewHolder.binding.sideText.setTextColor(ContextColors.getColor(context, R.color.text_bid));
                    executionViewHolder.binding.sizeText.setTextColor(ContextColors.getColor(context, R.color.text_bid));
                    executionViewHolder.binding.sizeText.setText("+" + executionViewHolder.binding.sizeText.getText());
                } else {
                    executionViewHolder.binding.sideText.setTextColor(ContextColors.getColor(context, R.color.text_ask));
                    executionViewHolder.binding.sizeText.setTextColor(ContextColors.getColor(context, R.color.text_ask));
                    executionViewHolder.binding.sizeText.setText("-" + executionViewHolder.binding.sizeText.getText());
                }

                ImageViewExtKt.loadExchangeLogo(executionViewHolder.binding.exchangeLogo, executionModel.getExchange());
            }
        }

        @Override
        public int getItemCount() {
            int count = 0;
            // Locks the adapter itself, the same monitor that performFiltering and the list swap
            // in loadExecutions take.
            synchronized (ExecutionAdapter.this) {
                count = visibleExecutions.size();
            }
            return count;

        }

        @Override
        public Filter getFilter() {
            // Created on first use and reused afterwards, so every search goes through the same
            // Filter instance.
            if (filter == null) {
                filter = new Filter() {
                    @Override
                    public FilterResults performFiltering(CharSequence charSequence) {
                        // Android runs this on a worker thread. Matching ignores case by
                        // upper-casing with Locale.ROOT, and an item passes when its exchange or
                        // ticker contains the text, so btc matches ticker BTCUSD and an empty
                        // query keeps every item.
                        String searchString = charSequence.toString().toUpperCase(Locale.ROOT);
                        List<ExecutionModel> filtered = new ArrayList<>();
                        synchronized (ExecutionAdapter.this) {
                            for (ExecutionModel item : allExecutions) {
                                if (item.getExchange().toUpperCase(Locale.ROOT).contains(searchString) || item.getTicker().toUpperCase(Locale.ROOT).contains(searchString)) {
                                    filtered.add(item);
                                }
                            }
                        }

                        FilterResults results = new FilterResults();
                        results.values = filtered;
                        results.count = filtered.size();

                        return results;
                    }

                    @Override
                    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                        // Runs on the UI thread and swaps the visible list for the filtered
                        // result. It leaves allExecutions alone, so later searches still start
                        // from the full list.
                        if (filterResults != null) {
                            synchronized (this) {
                                visibleExecutions.clear();
                                visibleExecutions.addAll((List<ExecutionModel>) filterResults.values);
                            }
                            notifyDataSetChanged();
                        }
                    }
                };
            }
            return filter;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Remembers the query so that loadExecutions can reapply it after replacing the
                // data.
                searchQuery = query;
                adapter.getFilter().filter(query);
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean hasOptionsMenu = true;
        View view = inflater.inflate(R.layout.executions_tab, container, false);
        // Removes the action bar shadow when the host activity has an action bar.
        AppActionBar actionBar = ((BaseCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0F);
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            instrumentSymbol = arguments.getString("instrument_symbol");
            instrumentExchange = arguments.getString("instrument_exchange");
            isInstrumentFilter = !TextUtils.isEmpty(instrumentExchange) && !TextUtils.isEmpty(instrumentSymbol);
            isExchangeFilter = !TextUtils.isEmpty(instrumentExchange) && TextUtils.isEmpty(instrumentSymbol);
        }
        adapter = new ExecutionAdapter(getActivity());

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        emptyListGroup = view.findViewById(R.id.group_empty_list);
        EmptyListLayoutExtKt.setupEmptyListLayout(view, R.drawable.ic_trades_dark, R.string.empty_trades_title);

        // Each account Success event triggers a full reload on the io scheduler; the subscription
        // lasts from view creation until onDestroyView.
        eventSubscription = accountService.events().ofType(Success.class)
                .observeOn(BackgroundSchedulers.io)
                .subscribe(event -> loadExecutions(),
                        DefaultCallbacks.missingErrorHandler, DefaultCallbacks.emptyAction, DefaultCallbacks.emptyConsumer);

        // The search menu appears only in the unfiltered mode.
        setHasOptionsMenu(!isInstrumentFilter && !isExchangeFilter ? hasOptionsMenu : false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eventSubscription != null) {
            eventSubscription.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ExecutionPersistService.listeners.add(this);
        // Runs the first load on the computation scheduler, so the iteration over persisted
        // executions and the cache lookups happen off the main thread.
        disposables.add(new CallableSingle<>(() -> {
                    loadExecutions();
                    return true;
                })
                .subscribeOn(BackgroundSchedulers.computation)
                .subscribe(result -> {
                    // the load itself happens in the callable
                }));
    }

    @Override
    public void onStop() {
        super.onStop();
        ExecutionPersistService.listeners.remove(this);
        // Empties the bag, which also holds any instrument load that loadExecutions started.
        disposables.clear();
    }

    @Override
    public void onUpdated() {
        // Reloads on whatever thread the persist service calls from; loadExecutions still posts
        // its UI work to the main thread.
        loadExecutions();
    }

    /**
     * Collects executions for the current mode, sorts them, starts a load for instruments not in
     * the repository cache, and posts the list replacement and cache merge to the UI thread.
     */
    private void loadExecutions() {
        List<ExecutionModel> models = new ArrayList<>();

        if (isInstrumentFilter) {
            ExecutionPersistService persistService = ExecutionPersistService.forExchange(instrumentExchange);
            // Iterates under the list's own lock and keeps only entries whose exchange and symbol
            // both match.
            synchronized (persistService.executions) {
                for (ExecutionModel model : persistService.executions) {
                    if (TextUtils.equals(model.getExchange(), instrumentExchange) && TextUtils.equals(model.getTicker(), instrumentSymbol)) {
                        models.add(model);
                    }
                }
            }
        } else {
            if (isExchangeFilter) {
                ExecutionPersistService persistService = ExecutionPersistService.forExchange(instrumentExchange);
                synchronized (persistService.executions) {
                    for (ExecutionModel model : persistService.executions) {
                        if (TextUtils.equals(model.getExchange(), instrumentExchange)) {
                            models.add(model);
                        }
                    }
                }
            } else {
                // Unfiltered mode collects, through getExecutions, from the persist service of
                // each selected account's exchange.
                for (ExchangeAccount instrument : selectedInstruments) {
                    ExecutionPersistService persistService = ExecutionPersistService.forExchange(instrument.exchange);
                    models.addAll(persistService.getExecutions());
                }
            }
        }

        Activity activity = getActivity();
        // Stops when the fragment has no activity, since there is then nothing to post the UI work
        // to.
        if (activity == null) {
            return;
        }
        List<ExecutionModel> finalModels = new ArrayList<>(models);

        // Sorts by execution date in descending order, comparing the dates as unsigned longs;
        // dates 100 and 200 put 200 first.
        Collections.sort(finalModels, (l, r) -> Long.compareUnsigned(r.getExecutionDate(), l.getExecutionDate()));

        // Empties the bag before this call's instrument load is added to it.
        disposables.clear();

        Map<InstrumentId, InstrumentInfo> cachedMap = new HashMap<>();
        // A set, so many executions of the same instrument request that instrument only once.
        Set<InstrumentId> missingList = new HashSet<>();

        for (ExecutionModel model : finalModels) {
            InstrumentId id = new InstrumentId(model.getExchange(), model.getTicker());

            // Only the repository's cache is read here; no loading happens on this thread.
            InstrumentInfo entity = instrumentRepository.getCached(id);
            if (entity != null) {
                cachedMap.put(id, entity);
            } else {
                missingList.add(id);
            }
        }

        if (!missingList.isEmpty()) {
            // Loads the missing instruments, delivers them on the main thread, stores them back in
            // the repository and then in instrumentCache, and redraws so that rows bound with
            // fallback text pick up the details.
            disposables.add(
                    instrumentRepository.load(missingList).observeOn(MainThreadScheduler.get())
                            .doOnSuccess(instruments -> {
                                // store the newly loaded instruments
                                instrumentRepository.insert(instruments);
                            })
                            .subscribe(instruments -> {
                                for (InstrumentInfo item : instruments) {
                                    instrumentCache.put(item.toInstrumentId(), item);
                                }
                                adapter.notifyDataSetChanged();
                            })
            );
        }

        // Posted after the load is started, but the load callback and this block both run on the
        // main thread; if the load result arrives first, merging into instrumentCache here keeps
        // those entries.
        activity.runOnUiThread(() -> {
            // Replaces both lists while holding the adapter lock that getItemCount and
            // performFiltering also take.
            synchronized (adapter) {
                adapter.visibleExecutions.clear();
                adapter.allExecutions.clear();

                adapter.visibleExecutions.addAll(finalModels);
                // Copies from the visible list, which at this point holds the full sorted list; any
                // active search text is reapplied below.
                adapter.allExecutions.addAll(adapter.visibleExecutions);
            }
            // Re-runs an active search against the new full list; its result is published later
            // and replaces the visible list set above.
            if (!TextUtils.isEmpty(searchQuery)) {
                adapter.getFilter().filter(searchQuery);
            }

            // Merges into the cache, so entries already loaded by the instrument load are kept.
            instrumentCache.putAll(cachedMap);

            adapter.notifyDataSetChanged();
            // Shows or hides the empty-list layout according to the visible list as just set.
            EmptyListLayoutExtKt.setupVisibility(recyclerView, emptyListGroup, adapter.visibleExecutions.isEmpty());
        });
    }
}
