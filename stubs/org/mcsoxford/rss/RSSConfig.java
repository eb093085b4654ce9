// Part of the stand-in for org.mcsoxford.rss (see RSSReader): how a feed's dates are read.
package org.mcsoxford.rss;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RSSConfig {
    private final SimpleDateFormat pubDateFormat;

    /** Publication dates in the RSS 2.0 form (RFC 822), e.g. "Mon, 14 Dec 2026 10:00:00 +0000". */
    public RSSConfig() {
        this(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH));
    }

    public RSSConfig(SimpleDateFormat pubDateFormat) {
        this.pubDateFormat = pubDateFormat;
    }

    /** The date, or null when the text isn't in the configured form. */
    Date parseDate(String text) {
        synchronized (pubDateFormat) {
            try {
                return pubDateFormat.parse(text);
            } catch (ParseException e) {
                return null;
            }
        }
    }
}
