// Part of the stand-in for org.mcsoxford.rss (see RSSReader): a file attached to an item.
package org.mcsoxford.rss;

import android.net.Uri;

public class MediaEnclosure {
    private final Uri url;

    MediaEnclosure(Uri url) {
        this.url = url;
    }

    public Uri getUrl() { return url; }
}
