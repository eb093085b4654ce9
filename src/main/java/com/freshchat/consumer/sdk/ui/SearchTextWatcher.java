/*
 * This watches the search field. On each edit it toggles the clear button and the results list,
 * then debounces: the pending SearchRunnable is cancelled and reposted 200 ms later on the main
 * thread. Only text left unchanged for 200 ms reaches the fragment's queryListener.
 */
package com.freshchat.consumer.sdk.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import com.freshchat.consumer.sdk.common.SystemBarUtils;
import com.freshchat.consumer.sdk.util.StringUtils2;

class SearchTextWatcher implements TextWatcher {

    final SearchBottomSheetFragment fragment;
    String lastQuery;
    final Handler handler;
    final Runnable searchRunnable;

    public SearchTextWatcher(SearchBottomSheetFragment fragment) {
        this.fragment = fragment;
        // The main looper makes the query callback run on the UI thread, where the listener can
        // update views.
        handler = new Handler(Looper.getMainLooper());
        searchRunnable = new SearchRunnable(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        lastQuery = s.toString();
        // Empty text hides the clear button and restores the results list, which showResults(true)
        // may have hidden.
        if (StringUtils2.isEmpty(lastQuery)) {
            SystemBarUtils.hide(fragment.getClearSearchButton());
            if (!SystemBarUtils.isVisible(fragment.getResultsList())) {
                SystemBarUtils.show(fragment.getResultsList());
            }
        } else {
            if (!SystemBarUtils.isVisible(fragment.getClearSearchButton())) {
                SystemBarUtils.show(fragment.getClearSearchButton());
            }
        }
        // Debounce: deliver the query only after typing pauses
        handler.removeCallbacks(searchRunnable);
        // If "a", "ab" and "abc" are typed 100 ms apart, the first two posts are removed. Only
        // "abc" is delivered, 200 ms after the last keystroke.
        handler.postDelayed(searchRunnable, 200);
    }
}
