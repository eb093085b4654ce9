/*
 * Static accessors for the four parts of a SortedMapDifference: entries whose values differ,
 * entries equal on both sides, and entries present only on the left or only on the right.
 */
package unnamed;

import com.google.common.collect.SortedMapDifference;

import java.util.Map;

public abstract class MapDifferenceEntries {
    public static Map differingEntries(SortedMapDifference diff) {
        return diff.entriesDiffering();
    }

    public static Map commonEntries(SortedMapDifference diff) {
        return diff.entriesInCommon();
    }

    public static Map leftOnlyEntries(SortedMapDifference diff) {
        return diff.entriesOnlyOnLeft();
    }

    public static Map rightOnlyEntries(SortedMapDifference diff) {
        return diff.entriesOnlyOnRight();
    }
}
