/*
 * Immutable description of an image request: a Uri, an optional read-only transformation list, a
 * resize width and height, a centerInside flag and a priority. toString renders them as text.
 */
package unnamed;

import android.net.Uri;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ImageRequest2 {

    static {
        TimeUnit.SECONDS.toNanos(5L);
    }

    public final Uri uri;

    public final List transformations;

    public final int resizeWidth;

    public final int resizeHeight;

    public final boolean centerInside;

    public final int priority;

    public ImageRequest2(Uri u, ArrayList implementationClass, int w, int h, boolean doFilter, int p) {
        uri = u;
        // A null list stays null instead of becoming empty; toString treats null and empty alike.
        if(implementationClass == null) {
            transformations = null;
        }
        else {
            transformations = DesugarCollections.unmodifiableList(implementationClass);
        }
        resizeWidth = w;
        resizeHeight = h;
        centerInside = doFilter;
        priority = p;
    }

    public boolean hasResize() {
        // Either dimension being non-zero counts as a resize, so 0x200 qualifies.
        return resizeWidth != 0 || resizeHeight != 0;
    }

    public boolean isResizing() {
        if(!hasResize()) {
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public String toString() {
        final StringBuilder s = new StringBuilder("Request{");
        s.append(uri);
        List x = transformations;
        if(x != null && !x.isEmpty()) {
            for(Object m : x) {
                s.append(' ');
                // Each element must be a g0; any other type makes toString throw
                // ClassCastException.
                com.freshchat.consumer.sdk.util.g0 i = (com.freshchat.consumer.sdk.util.g0)m;
                s.append(i.key());
            }
        }
        // Only a positive width prints the resize part. A 0x200 request prints none even though
        // hasResize is true, while 100x0 prints resize(100,0).
        if(resizeWidth > 0) {
            s.append(" resize(").append(resizeWidth).append(',')
                    .append(resizeHeight).append(')');
        }
        if(centerInside) {
            s.append(" centerInside");
        }
        return s.append('}').toString();
    }

}
