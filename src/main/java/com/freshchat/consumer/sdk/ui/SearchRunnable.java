/*
 * When run, this delivers the watcher's lastQuery to the fragment's queryListener. Because it
 * reads the query at run time, only the latest text is sent.
 */
package com.freshchat.consumer.sdk.ui;

class SearchRunnable implements Runnable {

    final SearchTextWatcher textWatcher;

    public SearchRunnable(SearchTextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    @Override
    public void run() {
        textWatcher.fragment.queryListener.onQueryChanged(textWatcher.lastQuery);
    }
}
