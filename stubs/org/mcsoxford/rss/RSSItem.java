// Part of the stand-in for org.mcsoxford.rss (see RSSReader): one item of a feed; a field the item
// lacks is null.
package org.mcsoxford.rss;

import android.net.Uri;

import java.util.Date;

public class RSSItem {
    String title;
    Uri link;
    String description;
    String content;
    Date pubDate;
    MediaEnclosure enclosure;

    public String getTitle() { return title; }

    public Uri getLink() { return link; }

    public String getDescription() { return description; }

    public String getContent() { return content; }

    public Date getPubDate() { return pubDate; }

    public MediaEnclosure getEnclosure() { return enclosure; }
}
