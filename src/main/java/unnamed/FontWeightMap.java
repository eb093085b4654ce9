/*
 * Maps font-weight strings to Integer values. Normal and bold share values with their numeric
 * forms 400 and 700. The nine strings 100 to 900 map to themselves. Bolder and lighter are stored
 * as 1 and -1 rather than as a weight.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontWeightMap {
    public static final HashMap weights;

    static {
        // The map is filled once in the static initialiser. Keys are exact strings, so lookups are
        // case- and whitespace-sensitive, and an unknown key returns null.
        HashMap hashMap = new HashMap(13);
        weights = hashMap;
        hashMap.put("normal", 400);
        hashMap.put("bold", 700);
        hashMap.put("bolder", 1);
        hashMap.put("lighter", -1);
        hashMap.put("100", 100);
        hashMap.put("200", 200);
        hashMap.put("300", 300);
        hashMap.put("400", 400);
        hashMap.put("500", 500);
        hashMap.put("600", 600);
        hashMap.put("700", 700);
        hashMap.put("800", 800);
        hashMap.put("900", 900);
    }
}
