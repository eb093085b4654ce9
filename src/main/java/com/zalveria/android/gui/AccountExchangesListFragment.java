/*
 * Lists the exchanges a user can add an account for and sends each tap to the matching flow.
 * onStart fills the adapter from AccountRepository and leaves out hidden exchanges, and the search
 * box narrows the rows through the adapter's filter. onViewCreated attaches a header and a footer
 * around the rows, and onListItemClick maps the tapped position to a scan, an add-account screen
 * for one exchange, or a support conversation. Scan and add-account results come back through
 * onActivityResult.
 */
package com.zalveria.android.gui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.zalveria.android.activity.ScanActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountAdapter;
import unnamed.AccountItem;
import unnamed.AccountRepository;
import unnamed.AddAccountIntents;
import unnamed.Analytics;
import unnamed.BrowserLauncher;

public class AccountExchangesListFragment extends ListFragment {
    AccountAdapter adapter;
    private View footerView;
    private View headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new AccountAdapter(this, getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is rebuilt on every start, so exchanges hidden or shown since the last visit
        // are picked up. Only exchange ids are kept.
        List<String> accountItems = new ArrayList<>();
        for (AccountItem item : AccountRepository.accounts) {
            if (!AccountRepository.isHidden(item.exchangeId)) {
                accountItems.add(item.exchangeId);
            }
        }
        AccountAdapter accountAdapter = this.adapter;
        // Both lists are replaced under the adapter's lock, so code that locks the same adapter
        // never sees them out of step. Resetting filteredItems to the full list also drops any
        // earlier search result.
        synchronized (accountAdapter) {
            accountAdapter.items.clear();
            accountAdapter.items.addAll(accountItems);
            accountAdapter.filteredItems.clear();
            accountAdapter.filteredItems.addAll(accountItems);
        }
        accountAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        container.removeAllViews();
        View view = inflater.inflate(2131558483, container, false);
        ListView listView = (ListView) view.findViewById(16908298);
        // The header and footer are inflated against the ListView for its layout parameters but
        // are not attached here; onViewCreated adds them.
        this.footerView = inflater.inflate(2131558431, listView, false);
        this.headerView = inflater.inflate(2131558432, listView, false);
        // The button inside the header opens a web page. A tap on the header row itself starts a
        // scan in onListItemClick.
        this.headerView.findViewById(2131361920).setOnClickListener(v -> onScanClick(v));
        return view;
    }

    private void onScanClick(View view) {
        BrowserLauncher.open(getContext(), "http://www.app-site.example/scan");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Headers and footers are added before setListAdapter, because older ListView versions
        // reject addHeaderView once an adapter is set.
        if (this.headerView != null) {
            getListView().addHeaderView(this.headerView);
        }
        if (this.footerView != null) {
            getListView().addFooterView(this.footerView);
        }
        setListAdapter(this.adapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131623958, menu);
        ((SearchView) menu.findItem(2131361826).getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextChange(String query) {
                AccountExchangesListFragment.this.adapter.filter.filter(query);
                return true;
            }

            @Override
            public final boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    // Header starts a scan, list rows add an account, the footer opens support chat.
    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Positions count the header rows first. With one header and 3 exchanges, position 0 is
        // the header, 1 to 3 are exchanges and 4 is the footer.
        int headers = getListView().getHeaderViewsCount();
        int items = this.adapter.getCount();
        if (position < headers) {
            ScanActivity.startScan(this);
        } else if (position < headers + items) {
            // The exchange id is read from a tag the adapter sets on each row, and a row without
            // the tag is ignored.
            String exchangeId = (String) v.getTag(2131362013);
            if (exchangeId != null) {
                // Request code 12345 lets onActivityResult tell the add-account result apart from
                // a scan result.
                startActivityForResult(AddAccountIntents.createIntent(getContext(), exchangeId, null), 12345);
            }
        } else {
            List<String> tags = new ArrayList();
            tags.add("help");
            Freshchat.showConversations(getActivity(), new ConversationOptions().filterByTags(tags, "Support"));
            Analytics.logScreen("Account list");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-empty scan payload is checked first. It opens the add-account screen with the
        // payload and no exchange id, whatever the request code.
        String payload = ScanActivity.parseResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(payload)) {
            startActivityForResult(AddAccountIntents.createIntent(getContext(), null, payload), 12345);
        } else if (requestCode != 12345) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == -1 && getParentFragment() == null && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ScanActivity.onPermissionsResult(this, requestCode, grantResults);
    }
}
