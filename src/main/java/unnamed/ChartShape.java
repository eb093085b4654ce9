/*
 * Contract for anything that can hand over its points as a ChartPoint array.
 */
package unnamed;

public interface ChartShape {
    ChartPoint[] getEntries();
}
