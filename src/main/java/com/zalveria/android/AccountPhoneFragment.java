/*
 * Lists the user's accounts in an expandable list and lets a long press on an account row open a
 * contextual action bar for changing that account's mode or deleting it. While no accounts exist,
 * the list is hidden and an empty area holding an AccountExchangesListFragment is shown instead.
 * Between onStart and onStop the fragment is registered with LachesisAndroidApplication, and its
 * onEventMainThread handlers reload the adapter or close the action bar. The long-press handler,
 * the action-mode callback and the visibility hooks share actionMode, selectedAccount and
 * selectedPosition, and any of them can end the action mode.
 */
package com.zalveria.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zalveria.android.activity.BaseFragment;
import com.zalveria.android.gui.AccountExchangesListFragment;
import com.zalveria.android.gui.AddAccountActivity;
import com.zalveria.android.model.AccountModel;

import unnamed.AccountEvent;
import unnamed.AccountListAdapter;
import unnamed.AccountManager;
import unnamed.AccountPreferences;
import unnamed.AccountRepository;
import unnamed.AccountSwitchEvent;
import unnamed.ChoiceDialogs;

public class AccountPhoneFragment
    extends BaseFragment
{

    private FloatingActionButton addButton;
    private ExpandableListView listView;
    private FrameLayout emptyView;
    private AccountListAdapter adapter;
    /**
     * Non-null only while the contextual action bar is open; it is set from startSupportActionMode
     * and cleared in onDestroyActionMode.
     */
    ActionMode actionMode;
    /**
     * Flat list position of the checked row, kept so onDestroyActionMode can uncheck that same
     * row.
     */
    int selectedPosition;
    /**
     * Account the open action bar works on; onDestroyActionMode does not clear it, so it holds the
     * last selection.
     */
    AccountModel selectedAccount;
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.phone_account_root_fragment, container, false);

        emptyView = (FrameLayout) v.findViewById(R.id.tab_empty);
        listView = (ExpandableListView) v.findViewById(R.id.tab_list);
        // Single choice mode lets the long-pressed row stay highlighted through setItemChecked
        // while the action bar is open.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new AccountListAdapter(this, getActivity());
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnGroupClickListener((parent, view, groupPosition, id) -> {
            return onGroupClick(parent, view, groupPosition, id);
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            return  onItemLongClick(parent, view, position, id);
        });

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getActivity().getTheme();
        theme.resolveAttribute(R.attr.listSelectSelector, typedValue, true);
        theme.resolveAttribute(R.attr.listDivider, typedValue, true);

        addButton = (FloatingActionButton) v.findViewById(R.id.tab_addButton);
        addButton.setOnClickListener((view) -> {
            openAddAccount(view);
        });

        // On a restore, the child fragment manager brings back its own fragments, so running this
        // transaction again would add a second copy to tab_empty.
        if (savedInstanceState == null) {
            AccountExchangesListFragment fragment = new AccountExchangesListFragment();
            fragment.setHasOptionsMenu(false);
            getChildFragmentManager()
                .beginTransaction()
                .a(R.id.tab_empty, fragment)
                .d();
        }

        return v;
    }

    /**
     * While the action bar is open, a tap on a group closes it and returns true to consume the
     * click, so the group does not expand or collapse.
     */
    private boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
    {
        if (actionMode != null) {
            actionMode.finish();
            return true;
        }
        return false;
    }

    /**
     * Returning false when an action mode is already open leaves the long press unhandled, so a
     * second selection cannot start.
     */
    private boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        if (actionMode != null) {
            return false;
        }
        // The id is read as a packed position; only group rows map to an account, so long presses
        // on child rows are ignored.
        if (ExpandableListView.getPackedPositionType(id) == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            int group = ExpandableListView.getPackedPositionGroup(id);
            selectedAccount = adapter.getAccount(group);
            if (selectedAccount != null) {
                listView.setItemChecked(position, true);
                selectedPosition = position;
                actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
                adapter.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    private void openAddAccount(View view)
    {
        Intent intent = new Intent(getActivity(), AddAccountActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the list when AccountManager holds at least one account, and the empty area otherwise;
     * the add button changes state with them.
     */
    private void updateEmptyState()
    {
        if (!AccountManager.getInstance().accounts.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            addButton.a(null, true);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            addButton.b(null, true);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LachesisAndroidApplication.register(this);
        // The adapter is reloaded on every start so changes made while stopped, such as an account
        // added in AddAccountActivity, appear on return.
        adapter.setAccounts(AccountManager.getInstance().getAccountModels());
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onStop() {
        super.onStop();
        LachesisAndroidApplication.unregister(this);
        // The action bar is closed on stop so it does not outlive the visible screen with a stale
        // selection.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the nested fragments; the list can contain null slots, which are
        // skipped.
        for (Fragment f : this.getChildFragmentManager().getFragments()) {
            if (f != null)
                f.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onEventMainThread(AccountEvent accountEvent) {
        switch (accountEvent.type) {
            // A change to the account list also refreshes the empty state before falling into the
            // adapter reload; other event types are ignored.
            case ACCOUNTS_LIST_UPDATED:
                updateEmptyState();
                // falls through to refresh the adapter as well
            case ACCOUNT_UPDATED:
                // The adapter is null until onCreateView has run.
                if(adapter != null) {
                    adapter.setAccounts(AccountManager.getInstance().getAccountModels());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public void onEventMainThread(AccountSwitchEvent ase) {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.account_context_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu did not change, so the inflated items
            // stay as they are.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            if (selectedAccount == null) {
                return false;
            }

            switch (item.getItemId()) {
                case R.id.menu_temp_mode:
                    // The choice dialog opens with the account's current mode; picking an index
                    // stores it, refreshes that account and closes the action bar.
                    ChoiceDialogs.show(getContext(),
                        AccountPreferences.getMode(selectedAccount.accountExchange),
                        (index) -> {
                            AccountPreferences.setMode(selectedAccount.accountExchange, index);
                            AccountRepository.refreshAccount(selectedAccount.accountExchange);
                            mode.finish();
                        });
                    return true;

                // Deletion waits for confirmation; cancel dismisses only the dialog and leaves the
                // action bar open.
                case R.id.menu_delete: {
                    String message = getContext().getString(R.string.delete_account_confirm_message, selectedAccount.accountExchange);
                    new AlertDialog.Builder(getContext(), R.style.AlertDialogStyle)
                        .setMessage(message)
                        .setPositiveButton(R.string.button_delete, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                AccountRepository delegate = AccountRepository.getInstance();
                                // selectedAccount is read when the button is pressed, not when the
                                // dialog was built.
                                delegate.deleteAccount(selectedAccount.accountExchange);
                                mode.finish();
                            }
                        })
                        .setNegativeButton(R.string.button_cancel, null)
                        .create()
                        .show();
                    return true;
                }
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing the field is what lets the next long press start a new action mode.
            actionMode = null;
            listView.setItemChecked(selectedPosition, false);
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        FragmentActivity activity = getActivity();

        // When the fragment stops being visible, for example after paging to another tab, the
        // action bar is closed; the activity check skips this before the fragment is attached.
        if (!isVisibleToUser && activity != null) {
            if (actionMode != null) {
                actionMode.finish();
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }
}
