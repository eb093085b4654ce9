/*
 * Lists orders in a RecyclerView, either for the one instrument named in the fragment arguments or
 * for every exchange from AccountRepository, and lets the user cancel them. Multi-select runs
 * through an ActionMode whose callback inflates the selection menu, cancels the selected rows
 * after a confirmation dialog and clears the selection when the mode ends. The floating button,
 * hidden during selection, asks to cancel every row. loadOrders collects and sorts orders from
 * OrderStore and posts them to the UI thread, where showOrders replaces the rows, carries the
 * selection over by clientOrderId and keeps the mode title, button and filter in step.
 */
package com.zalveria.android.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.elrozo.lachesis.common.model.OrderModel;
import com.zalveria.android.R;
import com.zalveria.android.activity.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AccountRepository;
import unnamed.AccountSwitchEvent;
import unnamed.DividerItemDecoration;
import unnamed.EventBusHolder;
import unnamed.InstrumentEvent;
import unnamed.OrderStore;
import unnamed.OrdersAdapter;
import unnamed.OrdersLoader;

public class OrdersListFragment extends BaseFragment implements OrdersLoader {

    FloatingActionButton addButton;

    OrdersAdapter adapter;

    private RecyclerView recyclerView;

    /**
     * Non-null only while multi-select is active; onDestroyActionMode resets it, and code that
     * ends the mode checks it first.
     */
    private ActionMode actionMode;

    private String instrumentSymbol;

    private String instrumentExchange;

    private boolean instrumentFiltered;

    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.selection, menu);
            // The cancel-all button stays hidden for as long as the selection mode lasts and is
            // shown again in onDestroyActionMode.
            addButton.hide(null, true);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed, so nothing is updated
            // before each display.
            return false;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                            .setMessage(R.string.cancel_selected_confirmation)
                            .setPositiveButton(R.string.ok_cancel_selected_orders, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    final List<Integer> integers = adapter.getSelectedPositions();
                                    // Positions are handled from highest to lowest, so if
                                    // cancelling removes a row, the positions still waiting are
                                    // not shifted; a selection of [1, 3] cancels 3 and then 1.
                                    Collections.sort(integers, Collections.reverseOrder());
                                    for (int i : integers) {
                                        OrdersAdapter.cancelOrderAt(adapter, i);
                                    }
                                    // The mode may already have ended while the dialog was open,
                                    // for example through setUserVisibleHint, hence the null
                                    // check.
                                    if (actionMode != null) {
                                        actionMode.finish();
                                    }
                                }
                            })
                            .setNegativeButton(2131820994, null)
                            .create().show();
                    // Returning true marks the delete click as handled; any other item falls
                    // through to false.
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            // The selection is copied before it is cleared, so each previously selected row can
            // still be told to redraw as unselected.
            final SparseBooleanArray selectedItems = adapter.selectedItems.clone();
            adapter.selectedItems.clear();
            for (int i = 0; i < selectedItems.size(); i++) {
                adapter.notifyItemChanged(selectedItems.keyAt(i));
            }
            addButton.show(null, true);
        }
    };

    public static ActionMode setActionMode(OrdersListFragment fragment, ActionMode actionMode) {
        // Returns the mode it was given, so a caller can store and use it in one expression.
        fragment.actionMode = actionMode;
        return actionMode;
    }

    public static ActionMode getActionMode(OrdersListFragment fragment) {
        return fragment.actionMode;
    }

    public static ActionMode.Callback getActionModeCallback(OrdersListFragment fragment) {
        return fragment.actionModeCallback;
    }

    public static boolean isInstrumentFiltered(OrdersListFragment fragment) {
        return fragment.instrumentFiltered;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_orders_list, container, false);
        final Bundle args = getArguments();
        if (args != null) {
            instrumentSymbol = args.getString("instrument_symbol");
            instrumentExchange = args.getString("instrument_exchange");
            // If either value is empty, orders from all exchanges are shown.
            instrumentFiltered = !TextUtils.isEmpty(instrumentSymbol) && !TextUtils.isEmpty(instrumentExchange);
        }

        adapter = new OrdersAdapter(this, getActivity());

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);

        addButton = (FloatingActionButton) view.findViewById(R.id.addButton);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                        .setMessage(R.string.cancel_all_confirmation)
                        .setPositiveButton(R.string.ok_cancel_selected_orders, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Walks from the last row to the first, so cancellations that
                                // remove rows do not shift the rows not yet visited; with three
                                // rows it cancels 2, then 1, then 0.
                                for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                                    OrdersAdapter.cancelOrderAt(adapter, i);
                                }
                                if (actionMode != null) {
                                    actionMode.finish();
                                }
                            }
                        })
                        .setNegativeButton(2131820994, null)
                        .create();
                dialog.show();
            }
        });

        // The search menu is offered only when the list is not already limited to one instrument.
        setHasOptionsMenu(!instrumentFiltered);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the registrations made in onStart, so a stopped fragment gets no more bus events
        // or store callbacks.
        EventBusHolder.getInstance().unregister(this);
        OrderStore.removeListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getInstance().register(this, false);
        OrderStore.addListener(this);
        loadOrders();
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
                adapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Ends the selection when the fragment is no longer visible to the user, for instance when
        // it is paged away, so no action bar stays up for hidden rows.
        if (actionMode != null && !isVisibleToUser) {
            actionMode.finish();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void loadOrders() {
        final List<OrderModel> orders = new ArrayList<>();
        if (instrumentFiltered) {
            orders.addAll(OrderStore.forExchange(instrumentExchange).getOrdersForInstrument(instrumentExchange, instrumentSymbol));
        } else {
            for (String exchange : AccountRepository.getExchanges()) {
                orders.addAll(OrderStore.forExchange(exchange).getOrdersForExchange(exchange));
            }
        }
        final FragmentActivity activity = getActivity();
        // A detached fragment has no activity to post to, so the loaded list is dropped.
        if (activity == null) return;
        final List<OrderModel> models = new ArrayList<>(orders);
        Collections.sort(models, (o1, o2) -> compareOrders(o1, o2));
        // The adapter update is posted to the UI thread, so this method may run on another thread.
        activity.runOnUiThread(() -> showOrders(models));
    }

    /**
     * @noinspection ConstantConditions
     */
    private static int compareOrders(OrderModel o1, OrderModel o2) {
        // Uses the same ordering as executions: the newer orderDate comes first when both are set,
        // then exchange and symbol ascending. Two orders on the same date from exchanges A and B
        // put A first.
        int result = 0;
        if (o1.orderDate != null && o2.orderDate != null) {
            result = o2.orderDate.compareTo(o1.orderDate);
        }
        if (result == 0) {
            result = o1.getExchange().compareTo(o2.getExchange());
            if (result == 0) {
                result = o1.getSymbol().compareTo(o2.getSymbol());
            }
        }
        return result;
    }

    private void showOrders(final List<OrderModel> orders) {
        // The cancel-all button is shown only when there is at least one order.
        if (orders.isEmpty()) {
            addButton.hide(null, true);
        } else {
            addButton.show(null, true);
        }
        OrdersAdapter ordersAdapter = this.adapter;
        synchronized (ordersAdapter.items) {
            // Remember the selected orders so the selection survives the reload
            List<OrderModel> selectedOrders = new ArrayList<>();
            // Selection is stored by position, and positions change when the list is replaced. So
            // the selected orders are captured before the rows are swapped and matched again by
            // clientOrderId afterwards.
            for (Integer position : ordersAdapter.getSelectedPositions()) {
                OrderModel model = ordersAdapter.items.get(position);
                if (model != null) {
                    selectedOrders.add(model);
                }
            }
            ordersAdapter.items.clear();
            ordersAdapter.items.addAll(orders);
            ordersAdapter.selectedItems.clear();
            for (OrderModel selectedOrder : selectedOrders) {
                for (int i = 0; i < ordersAdapter.items.size(); i++) {
                    // Every new row with a matching clientOrderId is selected, so all duplicates
                    // of an id end up selected; an order that vanished simply drops out of the
                    // selection.
                    if (TextUtils.equals(ordersAdapter.items.get(i).clientOrderId, selectedOrder.clientOrderId)) {
                        ordersAdapter.selectedItems.put(i, true);
                    }
                }
            }
            if (ordersAdapter.fragment.actionMode != null) {
                // If no selected order survived, the mode is ended. Finishing runs
                // onDestroyActionMode, which shows the button again, so the button is hidden once
                // more when there are no orders.
                if (ordersAdapter.selectedItems.size() == 0) {
                    ordersAdapter.fragment.actionMode.finish();
                    if (orders.isEmpty()) {
                        addButton.hide(null, true);
                    }
                } else {
                    // Otherwise the title is refreshed with the new count of selected orders.
                    ordersAdapter.fragment.actionMode.setTitle(
                            ordersAdapter.fragment.getString(2131821147, ordersAdapter.selectedItems.size()));
                }
            }
            // An active query is reapplied to the new rows; without one, the shown rows mirror the
            // full list.
            if (ordersAdapter.filter != null && !ordersAdapter.filterQuery.isEmpty()) {
                ordersAdapter.filter.filter(ordersAdapter.filterQuery);
            } else {
                ordersAdapter.filteredItems.clear();
                ordersAdapter.filteredItems.addAll(orders);
            }
        }
        ordersAdapter.fragment.adapter.notifyDataSetChanged();
        this.adapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AccountSwitchEvent accountEvent) {
        reload();
        // Besides the inherited reload, an account switch also ends any open selection mode.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @SuppressWarnings({"unused", "unchecked"})
    public void onEventMainThread(InstrumentEvent instrumentEvent) {
        final ExchangeInstrumentId instrumentEventInstrumentId = instrumentEvent.instrument.getId();

        // Only ADDED matters: the first loaded order that matches the new instrument's exchange
        // and symbol triggers one full redraw, and other event types are ignored.
        switch (instrumentEvent.type) {
            case ADDED:
                for (final OrderModel orderModel : (List<OrderModel>) OrdersAdapter.getItems(adapter)) {
                    if (TextUtils.equals(orderModel.getExchange(), instrumentEventInstrumentId.getExchange()) &&
                            TextUtils.equals(orderModel.getSymbol(), instrumentEventInstrumentId.getSymbol())) {
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }
}
