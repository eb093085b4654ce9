/*
 * A list adapter implements this so StickyHeaderDecoration can tell which positions are headers,
 * find each item's header, and inflate and bind a copy of it.
 */
package com.freshchat.consumer.sdk.ui;

import android.view.View;

public interface StickyHeaderAdapter {

    boolean isHeader(int position);

    int getHeaderPosition(int itemPosition);

    int getHeaderLayoutRes(int headerPosition);

    void bindHeader(View headerView, int headerPosition);
}
