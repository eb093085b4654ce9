/*
 * Shows a bottom sheet of exchange names that another screen passes in, and reports the one the
 * user taps. newInstance keeps the list and the listener in fields rather than in the arguments
 * Bundle. onCreate sorts the list, loads it into the adapter and wires row clicks to the listener.
 * onCreateView attaches that adapter to a RecyclerView. When the options menu is enabled, a search
 * box narrows the rows through the adapter's filter.
 */
package com.zalveria.android.gui;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import unnamed.DividerItemDecoration;
import unnamed.ExchangeAdapter;
import unnamed.ExchangeSelectionListener;

@Deprecated
public class ExchangesListFragment extends BottomSheetDialogFragment {
    ExchangeAdapter adapter;
    ExchangeSelectionListener listener;
    RecyclerView recyclerView;
    private List<String> exchanges;

    public static ExchangesListFragment newInstance(List<String> exchanges, ExchangeSelectionListener listener) {
        Bundle arg = new Bundle();
        // newInstance always stores false, so sheets made here have no options menu.
        arg.putBoolean("options_menu", false);
        ExchangesListFragment fragment = new ExchangesListFragment();
        fragment.setArguments(arg);
        // The caller's list object is kept, so the sort in onCreate reorders that same list.
        fragment.exchanges = exchanges;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean optionsMenuEnabled = false;
        super.onCreate(savedInstanceState);
        // A restored sheet has neither the list nor the listener, so it closes instead.
        if (savedInstanceState != null) {
            dismiss();
        }
        Bundle arg = getArguments();
        if (arg != null) {
            optionsMenuEnabled = arg.getBoolean("options_menu", false);
        }
        // The adapter is built before any view exists. recyclerView is set in onCreateView, which
        // comes before any row can be tapped.
        this.adapter = new ExchangeAdapter(this, getContext(), new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                int position = ExchangesListFragment.this.recyclerView.getChildAdapterPosition(v);
                // getChildAdapterPosition gives a negative value for a view that is not bound to a
                // position, and such taps are ignored.
                if (position >= 0) {
                    String item = ExchangesListFragment.this.adapter.getItem(position);
                    // Nothing is reported when there is no listener or the position has no item.
                    if (!(ExchangesListFragment.this.listener == null || item == null)) {
                        ExchangesListFragment.this.listener.onExchangeSelected(item);
                    }
                }
            }
        });
        if (this.exchanges != null) {
            // Sorted in natural string order before loading. For example, "B", "A" becomes "A",
            // "B".
            Collections.sort(this.exchanges);
            ExchangeAdapter exchangeAdapter = this.adapter;
            List<String> list = this.exchanges;
            // Both lists are filled under the adapter's lock, so code that locks the same adapter
            // sees the full list and its filtered copy in step.
            synchronized (exchangeAdapter) {
                exchangeAdapter.items.clear();
                exchangeAdapter.items.addAll(list);
                exchangeAdapter.filteredItems.clear();
                exchangeAdapter.filteredItems.addAll(list);
            }
            exchangeAdapter.notifyDataSetChanged();
        }
        setHasOptionsMenu(optionsMenuEnabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131558581, container, false);
        this.recyclerView = (RecyclerView) rootView.findViewById(2131362338);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        this.recyclerView.setAdapter(this.adapter);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131623958, menu);
        ((SearchView) menu.findItem(2131361826).getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextChange(String newText) {
                ExchangesListFragment.this.adapter.filter.filter(newText);
                return true;
            }

            @Override
            public final boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }
}
