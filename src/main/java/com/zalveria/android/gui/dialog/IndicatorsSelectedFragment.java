/*
 * Shows the indicators added to one exchange instrument as a RecyclerView list, and lets the user
 * add more from a picker dialog opened by the floating button. The instrument id travels as a
 * string argument written by newInstance and parsed in onCreate, so onCreateView can then load
 * that instrument's indicators from IndicatorManager. Additions go into the adapter's list under a
 * lock on that list and are reported to the parent's OnIndicatorSelectedListener. Removal is
 * handled by the action mode callback in IndicatorsSelectedFragment$1, which reaches private state
 * through the static accessors here.
 */
package com.zalveria.android.gui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elrozo.lachesis.common.model.ExchangeInstrumentId;
import com.zalveria.android.R;
import com.zalveria.android.activity.BaseFragment;

import java.util.Collection;

import unnamed.Analytics;
import unnamed.DividerItemDecoration;
import unnamed.Indicator;
import unnamed.IndicatorManager;
import unnamed.IndicatorsAdapter;
import unnamed.FragmentUtils;
import unnamed.InstrumentCache;
import unnamed.Instrument;
import unnamed.OnIndicatorSelectedListener;

/**
 * It shows a list of added technical indicators to current instrument.
 * The parent activity of this fragment must implement OnIndicatorSelectedListener or exception will be thrown.
 */
public class IndicatorsSelectedFragment extends BaseFragment {

    FloatingActionButton fab;
    IndicatorsAdapter adapter;
    /**
     * The action mode currently shown, or null when none; the callback's onDestroyActionMode
     * resets it to null.
     */
    private ActionMode actionMode;
    private OnIndicatorSelectedListener listener;
    private ExchangeInstrumentId instrumentId;

    public IndicatorsSelectedFragment() {
    }

    /**
     * These static accessors let IndicatorsSelectedFragment$1, a separate class, read and write
     * this fragment's private fields. setActionMode returns the value it stored.
     */
    public static ActionMode setActionMode(IndicatorsSelectedFragment fragment, ActionMode actionMode) {
        fragment.actionMode = actionMode;
        return actionMode;
    }

    public static ExchangeInstrumentId getInstrumentId(IndicatorsSelectedFragment fragment) {
        return fragment.instrumentId;
    }

    public static ActionMode getActionMode(IndicatorsSelectedFragment fragment) {
        return fragment.actionMode;
    }

    public static ActionMode.Callback getActionModeCallback(IndicatorsSelectedFragment fragment) {
        return fragment.actionModeCallback;
    }

    public static OnIndicatorSelectedListener getListener(IndicatorsSelectedFragment fragment) {
        return fragment.listener;
    }

    /**
     * The id is stored in string form because onCreate rebuilds it with the ExchangeInstrumentId
     * string constructor.
     */
    public static IndicatorsSelectedFragment newInstance(ExchangeInstrumentId instrumentId) {
        Bundle args = new Bundle();
        args.putString("key_exchange_instrument_id", instrumentId.toString());
        IndicatorsSelectedFragment fragment = new IndicatorsSelectedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An attach under a parent that does not implement the listener fails at once with
        // IllegalArgumentException, rather than later when an indicator is added.
        OnIndicatorSelectedListener listener = FragmentUtils.findParent(this, OnIndicatorSelectedListener.class);
        if (listener == null) {
            throw new IllegalArgumentException("IndicatorsSelectedFragment requires parent implemented OnIndicatorSelectedListener");
        }

        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments carry no id string, creation stops with IllegalArgumentException.
        String id = getArguments().getString("key_exchange_instrument_id");
        if (id == null) {
            throw new IllegalArgumentException("IndicatorsSelectedFragment requires exchangeInstrumentId argument");
        }
        instrumentId = new ExchangeInstrumentId(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131558474, container, false);

        fab = root.findViewById(R.id.fab);
        fab.setOnClickListener(this::showIndicatorPicker);

        adapter = new IndicatorsAdapter(this);

        RecyclerView rv = root.findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext()));
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);

        // Rows are filled only when IndicatorManager returns a collection for this instrument;
        // otherwise the list starts empty.
        if (instrumentId != null) {
            Collection<Indicator> indicators = IndicatorManager.getInstance().getIndicators(instrumentId);
            if (indicators != null) {
                // replace the adapter contents with the stored indicators
                synchronized (adapter.items) {
                    adapter.items.clear();
                    adapter.items.addAll(indicators);
                }
                adapter.notifyDataSetChanged();
            }
        }

        setHasOptionsMenu(true);

        return root;
    }

    private void showIndicatorPicker(View v) {
        final ArrayAdapter<Indicator> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        // Tries each type code from 10 to 18 inclusive, nine in all, and skips any for which
        // Indicator.fromType returns null. The entries are then sorted by String.compareTo on
        // their names, which is case-sensitive.
        for (int type = 10; type <= 18; type++) {
            Indicator indicator = Indicator.fromType(getActivity(), type);
            if (indicator != null) {
                arrayAdapter.add(indicator);
            }
        }
        arrayAdapter.sort(IndicatorsSelectedFragment::compareIndicators);

        new AlertDialog.Builder(getActivity(), 2131886324)
                .setNegativeButton(2131820676, null)
                .setAdapter(arrayAdapter, (dialog, which) -> addIndicator(arrayAdapter, dialog, which))
                .create()
                .show();
    }

    private static int compareIndicators(Indicator lhs, Indicator rhs) {
        return lhs.getName().compareTo(rhs.getName());
    }

    /**
     * Here which is the tapped row's position in the sorted adapter, so getItem returns the
     * indicator shown on that row. Nothing here stops the same indicator from being added twice.
     */
    private void addIndicator(ArrayAdapter<Indicator> arrayAdapter, DialogInterface dialog, int which) {
        Indicator indicator = arrayAdapter.getItem(which);
        if (indicator != null) {
            Analytics.track("indicator", "added", indicator.getCode());

            synchronized (adapter.items) {
                adapter.items.add(indicator);
            }
            adapter.notifyDataSetChanged();

            listener.onIndicatorAdded(indicator);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Finishing the mode leads to the callback's onDestroyActionMode, which clears the
        // selection and the stored mode before the fragment stops.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is an AppCompatActivity with a support action bar. The subtitle,
        // exchange and name joined by a space, is set only when InstrumentCache already holds the
        // instrument; otherwise the previous subtitle stays.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(2131820894));

        Instrument instrument = InstrumentCache.getInstance().getInstrument(instrumentId);
        if (instrument != null) {
            actionBar.setSubtitle(instrument.getExchange() + " " + instrument.getName());
        }
    }

    /**
     * Built along with the fragment, so the callback always refers to this instance.
     */
    private ActionMode.Callback actionModeCallback = new IndicatorsSelectedFragment$1(this);
}
