// Part of the stand-in for org.mcsoxford.rss (see RSSReader): a parsed feed.
package org.mcsoxford.rss;

import java.util.ArrayList;
import java.util.List;

public class RSSFeed {
    final List<RSSItem> items = new ArrayList<>();

    /** The feed's items in document order. */
    public List<RSSItem> getItems() {
        return items;
    }
}
