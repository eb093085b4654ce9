/*
 * Builds, once at class load, a lookup from the ten SVG preserveAspectRatio keywords to
 * PreserveAspectRatioAlign constants, e.g. xMidYMid to its matching value.
 */
package unnamed;

import java.util.HashMap;

public abstract class AspectRatioAlignments {
    /**
     * Keys are case-sensitive, and get returns null for any other string.
     */
    public static final HashMap<String, PreserveAspectRatioAlign> alignmentsByName;

    static {
        // Capacity 10 rounds up to a table of 16 with threshold 12, so the ten entries fit without
        // a resize.
        HashMap<String, PreserveAspectRatioAlign> hashMap = new HashMap<>(10);
        alignmentsByName = hashMap;
        hashMap.put("none", PreserveAspectRatioAlign.none);
        alignmentsByName.put("xMinYMin", PreserveAspectRatioAlign.xMinYMin);
        alignmentsByName.put("xMidYMin", PreserveAspectRatioAlign.xMidYMin);
        alignmentsByName.put("xMaxYMin", PreserveAspectRatioAlign.xMaxYMin);
        alignmentsByName.put("xMinYMid", PreserveAspectRatioAlign.xMinYMid);
        alignmentsByName.put("xMidYMid", PreserveAspectRatioAlign.xMidYMid);
        alignmentsByName.put("xMaxYMid", PreserveAspectRatioAlign.xMaxYMid);
        alignmentsByName.put("xMinYMax", PreserveAspectRatioAlign.xMinYMax);
        alignmentsByName.put("xMidYMax", PreserveAspectRatioAlign.xMidYMax);
        alignmentsByName.put("xMaxYMax", PreserveAspectRatioAlign.xMaxYMax);
    }
}
