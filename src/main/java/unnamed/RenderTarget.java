/*
 * Holds a list of CssSelector items and an offset that shiftOffset raises by 1000 per call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class RenderTarget {
    public ArrayList items;
    public int offset;

    public RenderTarget() {
        this.items = null;
        this.offset = 0;
    }

    public final void shiftOffset() {
        this.offset += 1000;
    }

    /**
     * items must be non-null first. With two selectors and offset 2000, the result is each
     * selector's text plus a space, then [2000].
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            CssSelector selector = (CssSelector)iterator.next();
            sb.append(selector).append(' ');
        }

        sb.append('[').append(this.offset).append(']');
        return sb.toString();
    }
}
