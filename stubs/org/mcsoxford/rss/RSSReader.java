// Stand-in for the RSS reader library org.mcsoxford.rss, which no registry here serves. It fetches a
// feed with the app's OkHttp client and reads the RSS 2.0 items (title, link, description, content,
// publication date, enclosure) with the platform's XML pull parser.
package org.mcsoxford.rss;

import android.net.Uri;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads only item-level fields and skips every channel element, whereas the real library's feed
 * also carries the channel's title, link and description; a failed response or malformed XML
 * surfaces here as IOException, where the real reader reports failures through its own
 * RSSReaderException.
 */
public class RSSReader {
    private final OkHttpClient client;
    private final RSSConfig config;

    public RSSReader(OkHttpClient client, RSSConfig config) {
        this.client = client;
        this.config = config;
    }

    /** Fetches the feed at uri and parses it. */
    public RSSFeed load(String uri) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(uri).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Feed " + uri + " answered " + response.code());
            }
            return parse(response.body().byteStream());
        }
    }

    RSSFeed parse(InputStream in) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, null);
            RSSFeed feed = new RSSFeed();
            RSSItem item = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("item".equals(name)) {
                        item = new RSSItem();
                    } else if (item != null) {
                        readField(parser, name, item);
                    }
                } else if (event == XmlPullParser.END_TAG && "item".equals(parser.getName()) && item != null) {
                    feed.items.add(item);
                    item = null;
                }
            }
            return feed;
        } catch (XmlPullParserException e) {
            throw new IOException("Malformed feed", e);
        }
    }

    private void readField(XmlPullParser parser, String name, RSSItem item) throws IOException, XmlPullParserException {
        switch (name) {
            case "title": item.title = parser.nextText().trim(); break;
            case "link": item.link = Uri.parse(parser.nextText().trim()); break;
            case "description": item.description = parser.nextText(); break;
            // content:encoded, the full text of the item.
            case "encoded": item.content = parser.nextText(); break;
            case "pubDate": item.pubDate = config.parseDate(parser.nextText().trim()); break;
            case "enclosure": {
                String url = parser.getAttributeValue(null, "url");
                if (url != null) item.enclosure = new MediaEnclosure(Uri.parse(url));
                break;
            }
            default: break;
        }
    }
}
