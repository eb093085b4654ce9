/*
 * Class-load lookup from nine font-size keywords to FontSize values; the seven absolute keywords
 * share second argument 7, while smaller and larger share 9.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontSizeTable {
    /**
     * Capacity 9 becomes a 16-slot table, so all nine entries fit without resizing.
     */
    public final static HashMap fontSizes = new HashMap(9);

    static {
        fontSizes.put("xx-small", new FontSize(0.694F, 7));
        fontSizes.put("x-small", new FontSize(0.833F, 7));
        fontSizes.put("small", new FontSize(10.0F, 7));
        fontSizes.put("medium", new FontSize(12.0F, 7));
        fontSizes.put("large", new FontSize(14.4F, 7));
        fontSizes.put("x-large", new FontSize(17.3F, 7));
        fontSizes.put("xx-large", new FontSize(20.7F, 7));
        fontSizes.put("smaller", new FontSize(83.33F, 9));
        fontSizes.put("larger", new FontSize(120.0F, 9));
    }
}
