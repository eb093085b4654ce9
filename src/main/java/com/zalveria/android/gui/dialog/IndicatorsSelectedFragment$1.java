/*
 * Drives the contextual action bar shown while indicators are selected in
 * IndicatorsSelectedFragment, working on that fragment's adapter, floating button and stored
 * action mode through its package fields and static accessors. Choosing delete asks for
 * confirmation, then removes the selected indicators from IndicatorManager and from the adapter's
 * list, and finishes the mode. Ending the mode, whether after a delete or from elsewhere, clears
 * the stored mode and the selection and redraws the rows that were selected.
 */
package com.zalveria.android.gui.dialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

import com.zalveria.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.Analytics;
import unnamed.Indicator;
import unnamed.IndicatorManager;
import unnamed.IndicatorsAdapter;

final class IndicatorsSelectedFragment$1 implements ActionMode.Callback {
    final IndicatorsSelectedFragment fragment;

    IndicatorsSelectedFragment$1(IndicatorsSelectedFragment indicatorsSelectedFragment) {
        this.fragment = indicatorsSelectedFragment;
    }

    /**
     * Returning true lets the action mode start with the inflated menu.
     */
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(2131623945, menu);
        this.fragment.fab.b(null, true);
        return true;
    }

    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    /**
     * Only the delete item is handled here, and false for any other item leaves it to other
     * handlers. Nothing is removed until the user confirms in the dialog; the negative button only
     * dismisses it.
     */
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() != R.id.menu_delete) {
            return false;
        }
        new AlertDialog.Builder(this.fragment.getActivity(), 2131886324).setMessage(2131821119).setPositiveButton(2131821122, (dialog, which) -> removeSelectedIndicators(dialog, which)).setNegativeButton(2131820994, null).create().show();
        return true;
    }

    /**
     * The selected list is read once and used for analytics, for the manager and for the adapter,
     * so all three act on the same indicators. Positions are collected under the list lock before
     * removeAll, because indexOf can no longer find the indicators once they are removed.
     */
    private void removeSelectedIndicators(DialogInterface dialog, int which) {
        List<Indicator> selected = IndicatorsAdapter.getSelected(this.fragment.adapter);
        for (Indicator indicator : selected) {
            Analytics.track("indicator", "removed", indicator.getCode());
        }
        IndicatorManager.getInstance().removeIndicators(IndicatorsSelectedFragment.getInstrumentId(this.fragment), selected);
        IndicatorsAdapter adapter = this.fragment.adapter;
        List indices = new ArrayList();
        synchronized (adapter.items) {
            for (Indicator indicator2 : selected) {
                indices.add(Integer.valueOf(adapter.items.indexOf(indicator2)));
            }
            adapter.items.removeAll(selected);
        }
        // notify from the highest position down so earlier removals don't shift later ones
        Collections.sort(indices, Collections.reverseOrder());
        Iterator it = indices.iterator();
        while (it.hasNext()) {
            adapter.notifyItemRemoved(((Integer) it.next()).intValue());
        }
        if (IndicatorsSelectedFragment.getActionMode(this.fragment) != null) {
            IndicatorsSelectedFragment.getActionMode(this.fragment).finish();
        }
    }

    /**
     * The selection is cloned before it is cleared so the old positions are still known. For
     * example, with rows 2 and 5 selected, both rows are notified and redraw as unselected.
     */
    public final void onDestroyActionMode(ActionMode mode) {
        IndicatorsSelectedFragment.setActionMode(this.fragment, null);
        IndicatorsAdapter adapter = this.fragment.adapter;
        SparseBooleanArray checked = adapter.selectedPositions.clone();
        adapter.selectedPositions.clear();
        for (int i = 0; i < checked.size(); i++) {
            adapter.notifyItemChanged(checked.keyAt(i));
        }
        this.fragment.fab.a(null, true);
    }
}
